package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import src.XDict;

public class ExitTest extends Phone {
    @Test
    public void exitEndsTheProgramAndTheNextRunReadsBookmarksAndHistory() {
        start();
        type("good");
        EntryListScreen entry = open();
        command(entry, 10);
        command(entry, 0);
        waitFor(MainScreen.class);
        command(main, 6);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(XDict.c()) != null; i++) {
            sleep(50);
        }
        assertNull(MIDletBridge.getMIDletContext(XDict.c()));
        PersistentStore next = new PersistentStore();
        assertEquals(1, next.size2(0));
        assertEquals("good", next.getText(0, 0));
        assertEquals(1, next.size2(1));
        assertEquals("good", next.getText(1, 0));
    }
}
