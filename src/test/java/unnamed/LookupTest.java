package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import src.XDict;

public class LookupTest extends Phone {
    @BeforeClass
    public static void begin() {
        start();
    }

    static int group() {
        return list().items[list().selectedIndex].x;
    }

    /** The entry's senses: number and text of each. */
    static String senses(EntryListScreen entry) {
        StringBuilder senses = new StringBuilder();
        Vector items = layout(entry).items;
        for (int i = 0; i < items.size(); i++) {
            Token token = (Token) items.elementAt(i);
            if (token.kind == 1) {
                senses.append(token.flags).append('.').append(token.text).append('|');
            }
        }
        return senses.toString();
    }

    static void back(EntryListScreen entry) {
        command(entry, 0);
        waitFor(MainScreen.class);
    }

    @Test
    public void typingPutsTheListAtTheWordOrTheNearestAfterInOrder() {
        type("acquaintanc");
        assertEquals("acquaintance", selected());
        type("zzz");
        assertEquals("zucchini", selected());
        type("中");
        assertEquals("中", selected());
        type("good");
        assertEquals("good", selected());
        for (int i = 1; i < list().items.length; i++) {
            String before = list().items[i - 1].text.replace(' ', '_'), after = list().items[i].text.replace(' ', '_');
            assertTrue(before + " " + after, before.toUpperCase().compareTo(after.toUpperCase()) < 0);
        }
    }

    @Test
    public void upAndDownCrossGroupEdgesBothWaysAndStopAtTheEnds() {
        type("acquaintance");
        press(XDict.keyDown);
        assertEquals("acquire", selected());
        assertEquals(1, group());
        press(XDict.keyUp);
        assertEquals("acquaintance", selected());
        assertEquals(0, group());
        type("zucchini");
        press(XDict.keyDown);
        assertEquals("zucchini", selected());
        press(XDict.keyUp);
        assertEquals("Zoroastrianism", selected());
        type("a");
        press(XDict.keyUp);
        assertEquals("a", selected());
        type("中等");
        press(XDict.keyDown);
        assertEquals(117, group());
        press(XDict.keyUp);
        assertEquals("中等", selected());
        type("一");
        press(XDict.keyUp);
        assertEquals("一", selected());
        type("龜裂");
        press(XDict.keyDown);
        assertEquals("龤", selected());
        press(XDict.keyDown);
        assertEquals("龤", selected());
    }

    @Test
    public void selectOrATapOpensTheEntryWithItsNumberedSenses() {
        type("acquaintance");
        EntryListScreen entry = open();
        assertEquals("acquaintance", EntryLayout.getBlankItem().text);
        assertEquals("1.相識|2.熟人|", senses(entry));
        back(entry);
        ItemListPanel list = list();
        main.pointerPressed(5, list.top + 2 * list.rowHeight + 1);
        main.pointerReleased(5, list.top + 2 * list.rowHeight + 1);
        waitFor(EntryListScreen.class);
        assertEquals(list.items[2].text, EntryLayout.getBlankItem().text);
        back((EntryListScreen) shown());
    }

    @Test
    public void upAndDownPageALongEntry() {
        type("中");
        EntryListScreen entry = open();
        EntryLayout layout = layout(entry);
        entry.keyReleased(XDict.keyDown);
        assertEquals(EntryLayout.getScrollUnit(), layout.offset);
        entry.keyReleased(XDict.keyDown);
        assertEquals(EntryLayout.getScrollUnit(), layout.offset);
        entry.keyReleased(XDict.keyUp);
        assertEquals(0, layout.offset);
        back(entry);
    }

    @Test
    public void aHighlightedSenseIsLookedUpOnTheMainScreen() {
        type("good");
        EntryListScreen entry = open();
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyLeft);
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyFire);
        waitFor(MainScreen.class);
        assertEquals("好", box());
        assertEquals("好", selected());
        entry.showLookup("concrete @ concrete【建】混凝土");
        entry.paint(Image.createImage(entry.getWidth(), entry.getHeight()).getGraphics());
        Token sense = (Token) layout(entry).items.elementAt(0);
        int y = (Integer) get(entry, "headerHeight") + 1;
        entry.pointerPressed((sense.startX + sense.endX) / 2, y);
        entry.pointerReleased((sense.startX + sense.endX) / 2, y);
        waitFor(MainScreen.class);
        assertEquals("混凝土", box());
    }

    @Test
    public void selectWithNoSenseHighlightedOrBackReturnsToTheListAsItWas() {
        type("good");
        String rows = rows();
        EntryListScreen entry = open();
        entry.keyReleased(XDict.keyFire);
        waitFor(MainScreen.class);
        assertEquals("good", box());
        assertEquals(rows, rows());
        entry = open();
        back(entry);
        assertEquals("good", box());
        assertEquals(rows, rows());
    }

    @Test
    public void rewrittenEntriesShowTheirRewrittenText() {
        type("advisor");
        EntryListScreen entry = open();
        assertEquals("1.顧問|2.勸告者|3.指導教授|", senses(entry));
        back(entry);
        type("frankfurter");
        assertTrue(senses(entry = open()).startsWith("1.牛肉豬肉混製的香腸"));
        back(entry);
        type("PC");
        assertTrue(senses(entry = open()).contains("2.personal computer個人電腦|"));
        back(entry);
        type("龜裂");
        assertEquals("1.chap|", senses(entry = open()));
        back(entry);
    }
}
