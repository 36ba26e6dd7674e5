/*
 * Looks words up on one phone started for the whole class and checks the main screen's list and
 * the entry screen. Typed queries must select the expected row, with the rows in order. Up and
 * Down must cross group edges and stop at both ends. Entries open by Fire or by tap, and a long
 * entry pages. A highlighted or tapped sense is looked up on the main screen. Drawing must keep
 * the clip and the title's text, and Back must leave the list as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.j2se.J2SEDisplayGraphics;

import src.XDict;

public class LookupTest extends Phone {
    @BeforeClass
    public static void begin() {
        start();
    }

    static int group() {
        // The selected cell's x field is read as the group that the row came from.
        return list().items[list().selectedIndex].x;
    }

    /** The entry's senses: number and text of each. */
    static String senses(EntryListScreen entry) {
        StringBuilder senses = new StringBuilder();
        Vector items = layout(entry).items;
        for (int i = 0; i < items.size(); i++) {
            Token token = (Token) items.elementAt(i);
            // Only tokens of kind 1 are senses, and their flags hold the sense number, which gives
            // for example "1.相識|2.熟人|".
            if (token.kind == 1) {
                senses.append(token.flags).append('.').append(token.text).append('|');
            }
        }
        return senses.toString();
    }

    /** Graphics that keeps the text of the substrings drawn. */
    static class Drawn extends J2SEDisplayGraphics {
        final StringBuilder text = new StringBuilder();

        Drawn() {
            super(screen(), null);
        }

        static Graphics2D screen() {
            // The graphics draws onto a 176 by 176 off-screen image, clipped to its whole area, so
            // no display is needed.
            Graphics2D screen = new BufferedImage(176, 176, BufferedImage.TYPE_INT_RGB).createGraphics();
            screen.setClip(0, 0, 176, 176);
            return screen;
        }

        public void drawSubstring(String s, int offset, int length, int x, int y, int anchor) {
            text.append(s, offset, offset + length);
        }
    }

    static void paint(EntryListScreen entry) {
        entry.paint(Image.createImage(entry.getWidth(), entry.getHeight()).getGraphics());
    }

    /** Tap the middle of the sense's first line. */
    static void tap(EntryListScreen entry, Token sense) {
        int x = (sense.startX + sense.endX) / 2;
        // startY is counted in lines, so the tap lands one pixel into the sense's first line,
        // below the header. With a header of 20, a line height of 14, startY 5 and offset 3, y is
        // 20 + 2 × 14 + 1 = 49.
        int y = (Integer) get(entry, "headerHeight") + (sense.startY - layout(entry).offset) * EntryLayout.getLineHeight() + 1;
        entry.pointerPressed(x, y);
        entry.pointerReleased(x, y);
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
            // Spaces become '_' and both sides are upper-cased, so rows compare without case. '_'
            // sorts after every upper-case letter, so "GOOD_BYE" comes after "GOODNESS". The
            // strict < also means that no two rows are equal.
            String before = list().items[i - 1].text.replace(' ', '_'), after = list().items[i].text.replace(' ', '_');
            assertTrue(before + " " + after, before.toUpperCase().compareTo(after.toUpperCase()) < 0);
        }
    }

    @Test
    public void upAndDownCrossGroupEdgesBothWaysAndStopAtTheEnds() {
        // acquaintance ends group 0, so Down moves into group 1 and Up moves back. zucchini and 龤
        // are the last rows and "a" and 一 the first ones, where the keys leave the selection in
        // place.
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
        assertEquals("acquaintance", EntryLayout.getTitle().text);
        assertEquals("1.相識|2.熟人|", senses(entry));
        back(entry);
        ItemListPanel list = list();
        // The tap is one pixel below the top of the third row, so the third item opens.
        main.pointerPressed(5, list.top + 2 * list.rowHeight + 1);
        main.pointerReleased(5, list.top + 2 * list.rowHeight + 1);
        waitFor(EntryListScreen.class);
        assertEquals(list.items[2].text, EntryLayout.getTitle().text);
        back((EntryListScreen) shown());
    }

    @Test
    public void upAndDownPageALongEntry() {
        type("中");
        EntryListScreen entry = open();
        EntryLayout layout = layout(entry);
        entry.keyReleased(XDict.keyDown);
        // One Down pages by the scroll unit, and the second Down leaves the offset there, so this
        // entry has no further page.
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
        // Right, Right, Left, Right leaves the second sense highlighted, and Fire looks it up on
        // the main screen.
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyLeft);
        entry.keyReleased(XDict.keyRight);
        entry.keyReleased(XDict.keyFire);
        waitFor(MainScreen.class);
        assertEquals("好", box());
        assertEquals("好", selected());
        entry.showLookup("concrete @ concrete【建】混凝土");
        paint(entry);
        // After showLookup with this text, tapping its first token puts 混凝土 in the search box.
        tap(entry, (Token) layout(entry).items.elementAt(0));
        waitFor(MainScreen.class);
        assertEquals("混凝土", box());
        // One sense long enough for two lines plus 28 more make the entry longer than a page. Down
        // then scrolls, and the tap goes to the first token whose line is now the top one.
        StringBuilder senses = new StringBuilder("many @ a_first_sense_long_enough_to_take_two_lines");
        for (int i = 2; i < 30; i++) {
            senses.append(";sense").append(i);
        }
        entry.showLookup(senses.toString());
        entry.keyReleased(XDict.keyDown);
        paint(entry);
        Token top = null;
        for (Object item : layout(entry).items) {
            if (top == null && ((Token) item).startY == layout(entry).offset) {
                top = (Token) item;
            }
        }
        tap(entry, top);
        waitFor(MainScreen.class);
        assertEquals(top.text, box());
    }

    /**
     * The timeout fails the test instead of letting it hang if painting the two-line title never
     * ends.
     */
    @Test(timeout = 20000)
    public void theEntrysTitleAndPhoneticAreDrawnInPlace() {
        type("good");
        EntryListScreen entry = open();
        entry.showLookup("see$a_headword_long_enough_to_take_two_lines @ x");
        Drawn drawn = new Drawn();
        entry.paint(drawn);
        // The title's underscores are drawn as spaces.
        assertTrue(drawn.text.toString(), drawn.text.toString().startsWith("a headword long enough to take two lines"));
        Graphics g = Image.createImage(50, 50).getGraphics();
        g.setClip(3, 4, 40, 30);
        PhoneticRenderer.drawPhonetic(g, "gUd", 0, 0, 0, 40);
        // Drawing the phonetic must leave the clip as it was set before.
        assertEquals("3,4,40,30", g.getClipX() + "," + g.getClipY() + "," + g.getClipWidth() + "," + g.getClipHeight());
        WidgetCanvas.drawArrow(g, 10, 10, 10, 5, 0, 0);
        back(entry);
    }

    @Test
    public void selectWithNoSenseHighlightedOrBackReturnsToTheListAsItWas() {
        type("good");
        String rows = rows();
        EntryListScreen entry = open();
        // Fire with no sense highlighted goes back to the main screen as Back does, and both leave
        // the box and the rows unchanged.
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
