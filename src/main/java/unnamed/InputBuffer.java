package unnamed;

import javax.microedition.lcdui.Graphics;

import src.XDict;

/**
 * The search box above the word list: the query label, then the text typed.
 * The input method is one for the whole program: 0 multi-tap letters, 1 zhuyin, 2 pinyin.
 */
public final class InputBuffer extends Widget {
    /**
     * Static, so every input box shares the same input method.
     */
    private static int mode;
    public String text = "";

    public InputBuffer(int left, int top, int right, int bottom, WidgetOwner owner) {
        super(left, top, right, bottom, owner);
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void append(char ch) {
        this.text = this.text + ch;
    }

    public final void clear() {
        this.text = "";
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }

    /**
     * Switch to the next input method.
     */
    public static void nextMode() {
        // Cycles 0 -> 1 -> 2 -> 0.
        mode = (mode + 1) % 3;
    }

    public final void paint(Graphics g) {
        // The label fills the first line; the text box begins 3 pixels below it.
        int lineY = top + UiText.fontHeight + 3;
        g.setClip(left, top, right - left, bottom - top);
        g.setColor(0xffffff);
        g.fillRect(left, top, right - left, bottom - top);
        g.setColor(0x0000ff);
        g.drawString(UiText.queryLabels[XDict.language], left + 2, top + 2, Graphics.TOP | Graphics.LEFT);
        g.drawRect(left, lineY, right - left - 1, UiText.fontHeight + 2);
        g.setColor(0);
        g.drawString(text, left + 2, lineY + 1, Graphics.TOP | Graphics.LEFT);
    }
}
