/*
 * Text-entry method that collects typed characters in a buffer and converts text through a
 * LookupTable. append adds to the buffer and runs a lookup on the whole buffer; backspace and
 * clear shorten or empty it, and getText returns it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PinyinInput extends InputMethod {
  private static final String[] labels;
  private LookupTable converter;
  private StringBuffer buffer = new StringBuffer();

  public PinyinInput(int left, int top, int right, int bottom, WidgetOwner owner) {
    super(left, top, right, bottom, owner);
    converter = new LookupTable();
  }

  public final void append(char ch) {
    buffer.append(ch);
    String match = converter.lookup(buffer.toString());
    if (match.length() > 0 && buffer.length() < 6) {
      buffer.toString();
    }
  }

  public final void backspace() {
    int len = buffer.length();
    if (len > 0) {
      buffer.setLength(len - 1);
    }
  }

  public final void paint(Graphics g) {
    owner.refresh();
  }

  public final void drawText(Graphics g, String text, int cursorIndex) {
    int len = text.length();
    if (len == 0) {
      return;
    }
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    int oldColor = g.getColor();
    Font font = g.getFont();
    for (int i = 0; i < len; i++) {
      char ch = text.charAt(i);
      // Each character's x is 2 pixels past the clip's left edge plus the width of the text before
      // it.
      int x = clipX + font.stringWidth(text.substring(0, i)) + 2;
      int y = top - 2;
      if (cursorIndex == i) {
        g.setColor(InputPanel.cursorColor);
        // The character at cursorIndex gets a filled box 16 pixels high in the cursor colour.
        g.fillRect(x, y, font.stringWidth(text.substring(i, i + 1)), 16);
        g.setColor(InputPanel.cursorTextColor);
      } else {
        g.setColor(InputPanel.textColor);
      }
      g.drawChar(ch, x, y, Graphics.TOP | Graphics.LEFT);
    }
    g.setClip(clipX, clipY, clipW, clipH);
    g.setColor(oldColor);
  }

  public final String convert(String text) {
    if (text == null || text.length() == 0) {
      // Null or empty input returns an empty string without a lookup.
      return "";
    }
    return converter.lookup(text);
  }

  public final String getText() {
    return buffer.toString();
  }

  public final String getLabel(int index) {
    // Only indexes 0 to 9 reach the label table; any other index gives an empty string.
    if (index < 0 || index > 9) {
      return "";
    }
    return labels[index];
  }

  public final void clear() {
    buffer.setLength(0);
  }

  static {
    labels = UiText.t9Letters;
  }
}
