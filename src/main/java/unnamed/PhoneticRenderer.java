/*
 * Draws a phonetic string between opening and closing bracket characters, taking each supported
 * letter's glyph from a strip image. It wraps to the margin on a new line whenever the next piece
 * would pass lineWidth. measure repeats the same layout without drawing and returns the final x
 * and line count, so the two methods must stay in step. Characters outside the supported set are
 * skipped in both.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PhoneticRenderer {
  private static final int lineHeight;
  private static char closeBracket;
  private static Image phoneticImage;
  /**
   * Start x of each glyph in the image. Glyph k spans from entry k to entry k+1, so there is one
   * more offset than there are supported characters. Example: ',' is 3 pixels wide.
   */
  private static final short[] glyphOffsets;

  static {
    lineHeight = Font.getDefaultFont().getHeight();
    closeBracket = '\u3011';
    phoneticImage = loadImage();
    glyphOffsets = new short[]{0, 3, 7, 10, 17, 24, 30, 36, 42, 50, 57, 63, 67, 72, 79, 87, 92, 99, 106, 112, 119, 123,
            130, 136, 143, 149, 154, 160, 166, 170, 176, 182, 186, 194, 200, 206, 212, 216, 221, 227, 234, 240, 248,
            254};
  }

  private static Image loadImage() {
    PrintStream out;
    try {
      if (phoneticImage == null) {
        // Loaded once; on a read failure or out-of-memory error the message is printed and null is
        // returned.
        phoneticImage = Image.createImage("/res/ui/phonetic.png");
      }
    } catch (IOException e) {
      out = System.out;
      out.println("Error: can not read phonetic.png");
    } catch (OutOfMemoryError e) {
      out = System.out;
      out.println(e.getMessage());
    }
    return phoneticImage;
  }

  public static void drawPhonetic(Graphics g, String text, int startX, int lineCount, int margin, int lineWidth) {
    if (text.length() < 1) {
      return;
    }
    int oldColor = g.getColor();
    int len = text.length();
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    g.setColor(0);
    int curX = startX;
    // Glyph rows start 2 pixels below the line top, and both brackets are drawn at curY - 2.
    int curY = lineCount * lineHeight + 2;
    int bracketW = Font.getDefaultFont().charWidth('\u3010');
    if (curX + bracketW > lineWidth) {
      curX = margin;
      curY += lineHeight;
    }
    g.drawChar('\u3010', curX, curY - 2, Graphics.TOP | Graphics.LEFT);
    curX += bracketW;
    for (int i = 0; i < len; i++) {
      int idx = ",-.ABCDEFGHILNRSTUVZ`abdefghijklmnoprstuvwz".indexOf(text.charAt(i));
      if (idx != -1) {
        int w = glyphOffsets[idx + 1] - glyphOffsets[idx];
        if (curX + w > lineWidth) {
          curX = margin;
          curY += lineHeight;
        }
        int cx = curX;
        int cy = curY;
        // The clip limits drawing to one glyph cell, and the whole image is drawn shifted left by
        // that glyph's offset, so only that glyph shows.
        g.setClip(cx, cy, w, lineHeight);
        int srcX = cx - glyphOffsets[idx];
        int srcY = cy;
        g.drawImage(phoneticImage, srcX, srcY, Graphics.TOP | Graphics.LEFT);
        curX += w;
      }
    }
    // Restores the caller's clip before the closing bracket is drawn.
    g.setClip(clipX, clipY, clipW, clipH);
    bracketW = Font.getDefaultFont().charWidth(closeBracket);
    if (curX + bracketW > lineWidth) {
      curX = margin;
      curY += lineHeight;
    }
    g.drawChar(closeBracket, curX, curY - 2, Graphics.TOP | Graphics.LEFT);
    g.setColor(oldColor);
  }

  public static ShortPair measure(String text, int startX, int lineCount, int margin, int lineWidth) {
    int len = text.length();
    int lines = lineCount;
    int curX = startX;
    int bracketW = Font.getDefaultFont().charWidth('\u3010');
    if (curX + bracketW > lineWidth) {
      curX = margin;
      lines++;
    }
    curX += bracketW;
    for (int i = 0; i < len; i++) {
      int idx = ",-.ABCDEFGHILNRSTUVZ`abdefghijklmnoprstuvwz".indexOf(text.charAt(i));
      if (idx != -1) {
        int w = glyphOffsets[idx + 1] - glyphOffsets[idx];
        if (curX + w > lineWidth) {
          curX = margin;
          lines++;
        }
        curX += w;
      }
    }
    bracketW = Font.getDefaultFont().charWidth(closeBracket);
    if (curX + bracketW > lineWidth) {
      curX = margin;
      lines++;
    }
    ShortPair result = new ShortPair();
    // Returns the x after the closing bracket and the line count, cast through byte.
    result.set((short) (curX + bracketW), (short) (byte) lines);
    return result;
  }
}
