/*
 * Works the three input methods through the main screen's keys and its candidate panel, on one
 * phone started for the whole class. The mode is one static for the whole program, so before each
 * test command 7 clears and # is pressed until zhuyin is on, whatever the previous test left. The
 * tests cover switching methods, multi-tap timing, building a zhuyin or pinyin syllable and
 * choosing its character, and Clear stepping back one level at a time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import src.XDict;

public class InputTest extends Phone {
    static InputPanel panel;

    @BeforeClass
    public static void begin() {
        start();
        panel = (InputPanel) get(main, "candidates");
    }

    @Before
    public void zhuyinAndNothingTyped() {
        command(main, 7);
        // The mode steps through 0, 1, 2 in a cycle, so from multi-tap (0) one press is needed and
        // from pinyin (2) two.
        while (InputBuffer.getMode() != 1) {
            press('#');
        }
    }

    /** Show a key's letters, move right along them, and add the one chosen. */
    static void pick(char key, int right) {
        press(key);
        for (int i = 0; i < right; i++) {
            press(XDict.keyRight);
        }
        press(XDict.keyFire);
    }

    @Test
    public void startsInZhuyinAndPoundOrTheCommandSwitchesMethodClosingThePanel() {
        assertTrue(panel.overlay instanceof ZhuyinInput);
        press('5');
        assertTrue(panel.hasInput);
        // # takes zhuyin to pinyin and pinyin to multi-tap. Each switch closes the open panel, and
        // multi-tap has no overlay at all.
        press('#');
        assertEquals(2, InputBuffer.getMode());
        assertTrue(panel.overlay instanceof PinyinInput);
        assertFalse(panel.hasInput);
        press('#');
        assertEquals(0, InputBuffer.getMode());
        assertEquals(null, panel.overlay);
        command(main, 12);
        assertEquals(1, InputBuffer.getMode());
        assertTrue(panel.overlay instanceof ZhuyinInput);
    }

    @Test
    public void multiTapTypesTheLetterAfterAPauseOrTheNextKey() {
        press('#', '#');
        press('2', '2', '2');
        // The 1300 ms wait outlasts the multi-tap pause, so c, the third letter on 2, is typed.
        // Pressing 3 right after 2 types a at once and leaves d pending until the next wait.
        sleep(1300);
        assertEquals("c", box());
        press('2', '3');
        assertEquals("ca", box());
        sleep(1300);
        assertEquals("cad", box());
        assertTrue(selected(), selected().toUpperCase().startsWith("CAD"));
        press('0');
        sleep(1300);
        assertEquals("cad ", box());
    }

    @Test
    public void zhuyinKeysMakeASyllableWhoseCharacterIsTyped() {
        press('5');
        assertEquals("5tgb", panel.suggestions.text);
        // Right, Right, Left leaves the cursor on the second candidate. The next Left and Fire
        // then choose the first one, the key 5 itself.
        press(XDict.keyRight, XDict.keyRight, XDict.keyLeft);
        assertEquals(1, panel.suggestions.cursor);
        press(XDict.keyLeft, XDict.keyFire);
        assertEquals("5", panel.overlay.getText());
        pick('0', 1);
        pick('9', 3);
        assertEquals("5j/", panel.overlay.getText());
        assertEquals(0, panel.wordField.characters.indexOf('中'));
        press(XDict.keyRight, XDict.keyLeft, XDict.keyFire);
        assertEquals("中", box());
        assertEquals("中", selected());
        assertFalse(panel.hasInput);
    }

    @Test
    public void pinyinLettersMakeASyllableOfSimplifiedCharacters() {
        press('#');
        pick('9', 3);
        assertEquals("Z", panel.overlay.getText());
        assertEquals("", panel.wordField.characters);
        pick('4', 1);
        pick('6', 2);
        pick('6', 1);
        pick('4', 0);
        assertEquals("ZHONG", panel.overlay.getText());
        assertTrue(panel.wordField.characters, panel.wordField.characters.startsWith("中"));
        assertTrue(panel.wordField.characters, panel.wordField.characters.indexOf("钟") > 0);
        press(XDict.keyFire);
        assertEquals("中", box());
        LookupTable table = new LookupTable();
        // An empty query gives an empty result both before and after a real lookup.
        assertEquals("", table.lookup(""));
        assertTrue(table.lookup("zhong").startsWith("中"));
        assertEquals("", table.lookup(""));
    }

    @Test
    public void clearStepsBackThroughThePanelThenEmptiesTheBox() {
        type("good");
        pick('5', 0);
        press('0');
        // The first Clear empties the candidates but keeps the syllable, the second closes the
        // panel and leaves the box as it was, and only the third empties the box. Command 7 does
        // the same in two steps: it closes the panel, then empties the box.
        press(XDict.keyClear);
        assertEquals("", panel.suggestions.text);
        assertEquals("5", panel.overlay.getText());
        assertTrue(panel.hasInput);
        press(XDict.keyClear);
        assertFalse(panel.hasInput);
        assertEquals("good", box());
        press(XDict.keyClear);
        assertEquals("", box());
        type("good");
        pick('5', 0);
        command(main, 7);
        assertFalse(panel.hasInput);
        assertEquals("", panel.overlay.getText());
        assertEquals("good", box());
        command(main, 7);
        assertEquals("", box());
    }
}
