/*
 * Shows candidate characters in one row of cells, each the width of a CJK character. A window of
 * visibleChars cells starts at scrollStart, and the cell at cursor is highlighted. Left and right
 * move the cursor and page the window; fire takes the highlighted character, resets the whole
 * InputPanel and sends the character on through typeChar. Clear, or any other unhandled key, hands
 * focus back to the panel's suggestion box. setCharacters loads new characters with nothing
 * highlighted (cursor -1).
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class WordField extends DigitInputBox {

    private int charWidth = Font.getDefaultFont().charWidth('一');  // width of every single character.
    public String characters;
    private int visibleChars; // how many visible characters.
    private int scrollStart;  // index of the first visible character.

    public WordField(int left, int top, int right, int bottom, WidgetOwner host, InputPanel panel) {
        super(left, top, right, bottom, host, panel);
        // Example: right - left of 120 with 12-pixel characters gives 117 / 12 = 9 cells.
        visibleChars = (right - left + 1 - 4) / charWidth; // characters of width charWidth that fit in the box
        characters = "";
    }

    public final void paint(Graphics g) {
        paintBox(g);
        this.drawText(g);
    }

    private final void drawText(Graphics g) {
        if (this.characters.length() == 0) {
            return;
        }

        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int translateX = this.left + 2;
        // Draws 2 pixels inside the left edge; the translation and the caller's clip are both
        // restored at the end.
        g.translate(translateX, this.top);

        int endPos;
        // The last index drawn is capped at the final character.
        if ((endPos = scrollStart + this.visibleChars - 1) >= characters.length()) {
            endPos = this.characters.length() - 1;
        }

        for (int i = scrollStart; i <= endPos; i++) {
            int color;
            if (i == this.cursor) {
                g.setColor(InputPanel.cursorColor);
                g.fillRect((i - scrollStart) * charWidth, 1, charWidth, this.bottom - this.top - 2);
                color = InputPanel.cursorTextColor;
            } else {
                color = InputPanel.textColor;
            }

            int drawColor = color;
            g.setColor(drawColor);
            g.drawChar(this.characters.charAt(i), (i - scrollStart) * charWidth, 1, Graphics.TOP | Graphics.LEFT);
        }

        g.translate(-translateX, -this.top);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void paintBox(Graphics g) {
        // Saves the colour and clip, fills and borders the box, then restores both.
        int color = g.getColor();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setColor(InputPanel.backgroundColor);
        g.fillRect(this.left, this.top, this.right - this.left, this.bottom - this.top);
        g.setColor(InputPanel.borderColor);
        paintBorder(g);
        g.setColor(color);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void resetCursor() {
        this.cursor = -1;
    }

    public final void handleKey(int keyCode) {
        WordInputHandler panel = this.panel.suggestions;
        // Clear removes the highlight and returns focus to the suggestion box, which then
        // processes the clear.
        if (keyCode == XDict.keyClear) {
            deselect();
            this.panel.activePanel = panel;
            panel.onClear();
            return;
        }

        if ((keyCode == XDict.keyUp) || (keyCode == XDict.keyDown)) return;
        // Takes the character before reset empties the string, then clears the overlay and both
        // other boxes before hiding the panel and typing the character.
        if (keyCode == XDict.keyFire) {
            char selected = characters.charAt(this.cursor);
            reset();
            this.panel.overlay.clear();
            panel.reset();
            DigitInputBox inputBox = this.panel.inputField;
            inputBox.reset();
            this.panel.activePanel = panel;
            this.panel.hide();
            this.panel.typeChar(selected);
            return;
        }
        if (keyCode == XDict.keyLeft) {
            moveCursorLeft();
            this.owner.refresh();
            return;
        }
        if (keyCode == XDict.keyRight) {
            moveCursorRight();
            this.owner.refresh();
            return;
        }
        // Any other key moves focus to the suggestion box, which tries it first as a digit and
        // then as navigation.
        this.panel.activePanel = panel;
        if (keyCode == XDict.keyClear) {
            panel.onClear();
            return;
        }
        if (panel.handleDigit(keyCode)) {
            return;
        }
        if (panel.handleNavigation(keyCode)){
            return;
        }
    }

    private void deselect() {
        this.cursor = -1;
        this.owner.refresh();
    }

    private void moveCursorLeft() {
        // Leaving the window on the left pages back a whole window, clamped at 0: with 5 cells,
        // scrollStart 5 and cursor 5, the cursor moves to 4 and scrollStart to 0.
        if (this.cursor == 0) {
            return;
        }
        this.cursor -= 1;
        if (this.cursor < this.scrollStart) {
            this.scrollStart -= visibleChars;
            if (scrollStart < 0) {
                scrollStart = 0;
            }
        }
    }

    /**
     * i is the last visible index. Passing it moves the window to start at the cursor, pulled back
     * so the last character sits at the right edge: with 12 characters, 5 cells and scrollStart 5,
     * moving the cursor from 9 to 10 gives scrollStart 10, then 12 - 5 = 7.
     */
    public final void moveCursorRight() {
        int i;
        if ((i = this.scrollStart + visibleChars - 1) >= this.characters.length()) {
            i = this.characters.length() - 1;
        }
        if (this.cursor >= this.characters.length() - 1) {
            return;
        }
        this.cursor++;
        if (this.cursor == this.characters.length()) {
            return;
        }
        if (this.cursor > i) {
            this.scrollStart = (i + 1);
            if (this.characters.length() - this.scrollStart < this.visibleChars) {
                this.scrollStart = (this.characters.length() - this.visibleChars);
                if (this.scrollStart < 0) {
                    this.scrollStart = 0;
                }
            }
        }
    }

    /**
     * Unlike setCharacters, reset puts the cursor on the first cell.
     */
    public final void reset() {
        this.characters = "";
        this.cursor = 0;
        this.scrollStart = 0;
    }

    public final void setCharacters(String characters) {
        this.characters = characters;
        this.cursor = -1;
        this.scrollStart = 0;
        this.owner.refresh();
    }
}
