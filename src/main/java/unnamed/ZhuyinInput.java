/*
 * Collects up to four coding keys for a phonetic input method and places each key in the slot that
 * KeyMapper.indexOf assigns. convert joins the slots through KeyMapper.join, and getText lists the
 * filled slots. drawText paints text as 16-pixel cells cut from one shared key-strip image, with
 * the selected position highlighted. clear empties the slots and the buffer together.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ZhuyinInput extends InputMethod {
    /**
     * Slot i holds the key for KeyMapper position i; char 0 marks an empty slot.
     */
    private char[] pressed = new char[4];//被按過的編碼鍵
    /**
     * Static and shared by all instances; the constructor loads it, and loadImage loads it again
     * if it is still null.
     */
    public static Image keyImage;//編碼鍵影像

    private static final String[] keyLabels = UiText.keyLetters;    //按鍵提示字母

    public ZhuyinInput(final int x, final int y, final int w, final int h, final WidgetOwner parent) {//constructor
        super(x, y, w, h, parent);
        try {
            keyImage = Image.createImage("/res/ime/gunyin_keys.png");
            Image.createImage("/res/ime/gunyin_keysr.png");
        }
        catch (IOException e) {
            System.err.println("找不到輸入法key影像檔aaa");
        }
    }

    public final void append(final char c) {
        int i;
        // Keys KeyMapper does not know are ignored; a second key for the same slot replaces the
        // first.
        if ((i = KeyMapper.indexOf(c)) == -1) return;
        pressed[i] = c;//開始編碼
    }
    /**
     * Empties the highest filled slot, so deletion follows slot order rather than typing order.
     */
    public final void backspace() {
        for (int i = 3; i >= 0; --i) {
            if (pressed[i] != (char) 0) {
                pressed[i] = (char) 0;
                return;
            }
        }
    }

    public final void paint(final Graphics graphics) {}//沒事做

    /**
     * 依序畫出各字元對應的按鍵影像
     */
    public final void drawText(final Graphics graphics, final String text, final int inputMethodSelected) {//inputMethodSelected:被選取者的位置
        if (text.length() == 0) return;
        final int x = graphics.getClipX();
        final int y = graphics.getClipY();
        final int w = graphics.getClipWidth();
        final int h = graphics.getClipHeight();
        final int origColor = graphics.getColor();

        keyImage = loadImage();

        // bump advances for every character, so a character with no key leaves a blank 16-pixel
        // gap.
        for (int i = 0, bump = 0, k; i < text.length(); ++i) {
            if ((k = keyIndex(text.charAt(i))) != -1) {
                // Drawing the strip at (bump-k)*16 puts key column k into this cell. With bump 2
                // and k 5, the image starts at -48, so the cell at 32 shows strip pixels 80 to 95.
                graphics.setClip(x + 16 * bump, y, 16, h);

                // The highlight is filled before the image so the key is drawn over it.
                if (inputMethodSelected == bump) {
                    graphics.setColor(InputPanel.cursorColor);
                    graphics.fillRect(16 * bump, 0, 16, 14);
                    graphics.setColor(origColor);
                }

                // get the image of the index
                graphics.drawImage(keyImage, ((bump - k) * 16), 0, Graphics.TOP | Graphics.LEFT);//改畫影像
            }
            ++bump;
        }

        // Restores the clip that each cell narrowed.
        graphics.setClip(x, y, w, h);
    }
    private static int keyIndex(final char ch) {
        // A character's position in this string is its column in the key strip; '1' gives column 0
        // and 'q' column 1.
        return "1qaz2wsxedcrfv5tgbyhn8ik,9ol.0p;/-3467ujm".indexOf(ch);
    }

    /**
     * The argument is only checked for emptiness; the result comes from the slots, and any
     * exception from join yields "".
     */
    public final String convert(final String str) {
        if (str.length() == 0) return "";
        String word;
        try {
            word = KeyMapper.join(pressed);
        }
        catch (Exception e) {
            word = "";
        }
        return word;
    } //注音輸入處理

    public final String getText() {
        // Rebuilds from the slots in slot order, reusing the shared buffer.
        buffer.setLength(0);
        for (int i = 0; i < 4; ++i) {
            if (pressed[i] != (char) 0) buffer.append(pressed[i]);
        }

        return buffer.length() == 0 ? "" : buffer.toString();
    }

    private static Image loadImage() {//開始載入影像檔(只載入一次)
        if (keyImage == null) {
            try {
                keyImage = Image.createImage("/res/ime/gunyin_keys.png");
                Image.createImage("/res/ime/gunyin_keysr.png");
            }
            catch (IOException e) {
                System.err.println("找不到輸入法key影像檔");
            }
        }
        return keyImage;
    }

    public final String getLabel(final int keyCode) {//注音小字
        if (keyCode >= 0 && keyCode <= 11) {
            return keyLabels[keyCode];
        }

        return "";
    }

    /**
     * Shared by getText and clear; its capacity matches the four slots.
     */
    private StringBuffer buffer = new StringBuffer(4);
    public final void clear() {
        pressed[3] = pressed[2] = pressed[1] = pressed[0] = (char) 0;
        buffer.setLength(0);
    }
}
