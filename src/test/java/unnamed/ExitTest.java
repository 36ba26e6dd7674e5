/*
 * Checks that leaving keeps what was stored. "good" is bookmarked, which also puts it in the
 * history. A pause and resume must then keep the same store object, and Exit must end the MIDlet
 * within 100 polls of 50 ms each. Finally a newly built store must read back one bookmark and one
 * history entry, both "good".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import src.XDict;

public class ExitTest extends Phone {
    @Test
    public void exitEndsTheProgramAndTheNextRunReadsBookmarksAndHistory() throws Exception {
        start();
        type("good");
        EntryListScreen entry = open();
        command(entry, 10);
        command(entry, 0);
        waitFor(MainScreen.class);
        PersistentStore store = XDict.bookmarks;
        MIDletBridge.getMIDletAccess(XDict.instance()).pauseApp();
        MIDletBridge.getMIDletAccess(XDict.instance()).startApp();
        waitFor(main);
        assertSame(store, XDict.bookmarks);
        command(main, 6);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(XDict.instance()) != null; i++) {
            sleep(50);
        }
        assertNull(MIDletBridge.getMIDletContext(XDict.instance()));
        PersistentStore next = new PersistentStore();
        assertEquals(1, next.size(0));
        assertEquals("good", next.getText(0, 0));
        assertEquals(1, next.size(1));
        assertEquals("good", next.getText(1, 0));
    }
}
