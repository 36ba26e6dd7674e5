/*
 * Checks the bookmark, history, help and about screens on one phone started for the whole class.
 * Both store categories are emptied before each test, so counts start from zero. Helpers open a
 * run of rows from a word down, bookmark a word through the entry's command 10, read the bookmark
 * list's rows, and build the text of a help topic to compare with the help form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import src.XDict;

public class ScreensTest extends Phone {
    @BeforeClass
    public static void begin() {
        start();
    }

    @Before
    public void noBookmarksNorHistory() {
        XDict.bookmarks.clear(0);
        XDict.bookmarks.clear(1);
    }

    static void back(Object screen) {
        command((javax.microedition.lcdui.Displayable) screen, 0);
    }

    /** Open the rows from the word typed down, each once. */
    static String[] openRows(String word, int count) {
        String[] opened = new String[count];
        type(word);
        for (int i = 0; i < count; i++) {
            opened[i] = selected();
            // Opening each row also adds it to the history, which the history test counts on.
            back(open());
            waitFor(MainScreen.class);
            press(XDict.keyDown);
        }
        return opened;
    }

    static EntryListScreen bookmark(String word) {
        type(word);
        EntryListScreen entry = open();
        command(entry, 10);
        return entry;
    }

    static String rowsOf(BookmarkScreen screen) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < screen.list.items.length; i++) {
            rows.append(screen.list.items[i].text).append('|');
        }
        return rows.toString();
    }

    static String text(Form form, int item) {
        return ((StringItem) form.get(item)).getText();
    }

    static String help(int topic) {
        StringBuilder text = new StringBuilder();
        String[][][] topics = {DictionaryHelpText.helpLookupTips, DictionaryHelpText.helpPagingTips,
                DictionaryHelpText.helpSelectTips, DictionaryHelpText.helpDeleteTips};
        // Column 2 is the English text, the language these tests expect the phone to run in.
        for (String line : topics[topic][2]) {
            text.append(line);
        }
        return text.toString();
    }

    /** The screen's Help shows the topic's text, and Back returns to the screen. */
    static void assertHelpAndBack(javax.microedition.lcdui.Displayable screen, int topic) {
        command(screen, 4);
        assertEquals(help(topic), text((Form) waitFor(HelpScreen.class), 0));
        back(shown());
        waitFor(screen);
    }

    @Test
    public void bookmarksAreAddedListedOpenedAndDeleted() {
        EntryListScreen entry = bookmark("good");
        assertEquals(UiText.bookmarkAddSuccess[2], ((Alert) waitFor(Alert.class)).getString());
        back(entry);
        back(bookmark("acquaintance"));
        back(bookmark("zucchini"));
        command(main, 9);
        BookmarkScreen list = (BookmarkScreen) waitFor(BookmarkScreen.class);
        // The list shows the newest bookmark first.
        assertEquals("zucchini|acquaintance|good|", rowsOf(list));
        list.keyPressed(XDict.keyDown);
        list.keyPressed(XDict.keyFire);
        waitFor(EntryListScreen.class);
        assertEquals("acquaintance", EntryLayout.getTitle().text);
        back(shown());
        command(main, 9);
        list = (BookmarkScreen) waitFor(BookmarkScreen.class);
        // One pixel below the list's top taps the first row, zucchini.
        list.pointerPressed(5, list.list.top + 1);
        list.pointerReleased(5, list.list.top + 1);
        waitFor(EntryListScreen.class);
        assertEquals("zucchini", EntryLayout.getTitle().text);
        // Command 2 removes zucchini, the row just tapped. Command 3 asks before deleting all: 16
        // declines and keeps both, while 15 agrees and empties category 0.
        command(list, 2);
        assertEquals("acquaintance|good|", rowsOf(list));
        command(list, 3);
        waitFor(Alert.class);
        command(list, 16);
        assertEquals(2, XDict.bookmarks.size(0));
        command(list, 3);
        command(list, 15);
        assertEquals(0, XDict.bookmarks.size(0));
        waitFor(list);
        back(list);
        waitFor(main);
    }

    @Test
    public void aSixteenthBookmarkAsksFirstAndThenDropsTheOldest() {
        // Sixteen rows from abandon down give sixteen different words.
        String[] words = openRows("abandon", 16);
        for (int i = 0; i < 15; i++) {
            back(bookmark(words[i]));
        }
        EntryListScreen entry = bookmark(words[15]);
        // Fifteen is the limit, so the sixteenth bookmark asks first. Declining with command 11
        // keeps words[14] as the newest. Adding again and agreeing with command 1 drops the
        // oldest, words[0], so words[15] comes first and words[1] last.
        assertEquals(UiText.bookmarkFullMessages[2], ((Alert) waitFor(Alert.class)).getString());
        command(entry, 11);
        assertEquals(words[14], XDict.bookmarks.getText(0, 0));
        command(entry, 10);
        command(entry, 1);
        assertEquals(15, XDict.bookmarks.size(0));
        assertEquals(words[15], XDict.bookmarks.getText(0, 0));
        assertEquals(words[1], XDict.bookmarks.getText(0, 14));
        back(entry);
        // Bookmarking a word already stored moves it to the front without adding a row.
        back(bookmark(words[5]));
        assertEquals(15, XDict.bookmarks.size(0));
        assertEquals(words[5], XDict.bookmarks.getText(0, 0));
    }

    @Test
    public void historyHoldsTheLastFifteenOpenedNewestFirstAndOpensThem() {
        String[] words = openRows("abandon", 16);
        command(main, 8);
        List history = (List) waitFor(HistoryScreen.class);
        // Sixteen opened words leave fifteen in the history, newest first, so row 3 holds
        // words[12] (15 − 3), which moves to the front when opened.
        assertEquals(15, history.size());
        assertEquals(words[15], history.getString(0));
        assertEquals(words[1], history.getString(14));
        history.setSelectedIndex(3, true);
        ((HistoryScreen) history).commandAction(List.SELECT_COMMAND, history);
        waitFor(EntryListScreen.class);
        assertEquals(words[12], EntryLayout.getTitle().text);
        assertEquals(words[12], XDict.bookmarks.getText(1, 0));
        back(shown());
    }

    @Test
    public void helpAndAboutShowTheirScreensTextAndBackReturns() {
        assertHelpAndBack(main, 0);
        EntryListScreen entry = bookmark("good");
        assertHelpAndBack(entry, 1);
        back(entry);
        command(main, 8);
        HistoryScreen history = (HistoryScreen) waitFor(HistoryScreen.class);
        assertHelpAndBack(history, 2);
        back(history);
        command(main, 9);
        BookmarkScreen bookmarks = (BookmarkScreen) waitFor(BookmarkScreen.class);
        assertHelpAndBack(bookmarks, 3);
        command(bookmarks, 5);
        Form about = (Form) waitFor(AboutScreen.class);
        // The about form's five text items, joined with '|'.
        assertEquals("XLex\n|Version Alpha 0.9.3 \n|Sample Software\n|All rights reserved.\n|www.vendor.example",
                text(about, 0) + "|" + text(about, 1) + "|" + text(about, 2) + "|" + text(about, 3) + "|" + text(about, 4));
        back(about);
        waitFor(bookmarks);
    }
}
