/*
 * Handles keys for a digit box in an InputPanel: handleKey sends the clear key to onClear, then
 * tries handleDigit and then handleNavigation. A digit, star or pound key loads that key's label
 * from the panel overlay into text, with cursor at 0. Left and right move cursor along text. Fire
 * appends the char under cursor to the overlay, copies the overlay text into the panel's
 * inputField, resets, and hands focus to the word field when it holds characters.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import src.XDict;

/**
 * Keypad input handler: digit, * and # keys select a candidate label from the
 * overlay, the cursor moves over it, and the selected character is appended.
 */
public final class WordInputHandler extends DigitInputBox {

    public WordInputHandler(int left, int top, int right, int bottom,
                             WidgetOwner controller, InputPanel panel) {
        super(left, top, right, bottom, controller, panel);
    }

    /**
     * Focus goes to the word field only when it holds characters; otherwise the active panel stays
     * as it was.
     */
    private void commitSlot() {
        WordField wf = panel.wordField;
        if (wf.characters.length() != 0) {
            panel.activePanel = wf;
            wf.cursor = -1;
            wf.moveCursorRight();
        }
    }

    /**
     * Clear works in two steps: a loaded label is dropped first, and only when none is loaded does
     * it remove from the overlay and copy the overlay text back into inputField. The panel hides
     * once both are empty.
     */
    public final void onClear() {
        DigitInputBox digitBox = panel.inputField;
        String overlayText = panel.overlay.getText();
        if (text.length() > 0) {
            text = "";
            owner.refresh();
        } else {
            if (overlayText.length() > 0) {
                panel.overlay.backspace();
            }
            // This is read again after backspace so that setText and the hide check below see the
            // shorter text.
            overlayText = panel.overlay.getText();
            digitBox.setText(overlayText);
        }
        commitSlot();
        if (text.length() == 0 && overlayText.length() == 0) {
            panel.hide();
        }
    }

    public final boolean handleNavigation(int keyCode) {
        if (keyCode == XDict.keyLeft) {
            // A cursor of -1 means no label is loaded, and at 0 left has no effect.
            if (cursor != 0 && cursor != -1) {
                cursor--;
                owner.refresh();
            }
            return true;
        }
        if (keyCode == XDict.keyRight) {
            if (cursor == -1) {
                return true;
            }
            // Right stops at the last char, so for a 3-char label cursor goes up to 2 at most.
            if (cursor < text.length() - 1) {
                cursor++;
                owner.refresh();
            }
            return true;
        }
        if (keyCode == XDict.keyFire) {
            if (text.length() != 0) {
                int len;
                // The overlay holds at most 6 chars; when it already has 6, fire still resets but
                // appends nothing.
                if ((len = panel.overlay.getText().length()) >= 0 && len < 6) {
                    insertChar();
                }
                reset();
                commitSlot();
            }
            return true;
        }
        return false;
    }

    public final boolean handleDigit(int keyCode) {
        String pattern = null;
        int digit = -1;
        switch (keyCode) {
            case Canvas.KEY_NUM0: digit = 0;  break;
            case Canvas.KEY_NUM1: digit = 1;  break;
            case Canvas.KEY_NUM2: digit = 2;  break;
            case Canvas.KEY_NUM3: digit = 3;  break;
            case Canvas.KEY_NUM4: digit = 4;  break;
            case Canvas.KEY_NUM5: digit = 5;  break;
            case Canvas.KEY_NUM6: digit = 6;  break;
            case Canvas.KEY_NUM7: digit = 7;  break;
            case Canvas.KEY_NUM8: digit = 8;  break;
            case Canvas.KEY_NUM9: digit = 9;  break;
            case Canvas.KEY_STAR: digit = 10; break;
            case Canvas.KEY_POUND: digit = 11; break;
        }
        if (digit != -1) {
            if (panel.wordField.cursor != -1) {
                panel.wordField.resetCursor();
            }
            if (panel.overlay != null) {
                pattern = panel.overlay.getLabel(digit);
            }
            // When there is no overlay or no label for the key, text and cursor stay as they were,
            // yet the key still counts as handled.
            if (pattern != null) {
                text = pattern;
                cursor = 0;
                owner.refresh();
            }
            return true;
        }
        return false;
    }

    public final void handleKey(int keyCode) {
        if (keyCode == XDict.keyClear) {
            onClear();
            return;
        }
        if (handleDigit(keyCode)) return;
        if (handleNavigation(keyCode)) return;
    }

    private void insertChar() {
        // cursor must be a valid index into text; fire only reaches this when text is not empty.
        char ch = text.charAt(cursor);
        owner.refresh();
        if (panel.overlay != null) {
            panel.overlay.append(ch);
            DigitInputBox digitBox = panel.inputField;
            digitBox.setText(panel.overlay.getText());
        }
    }
}
