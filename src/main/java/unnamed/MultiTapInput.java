/*
 * Implements multi-tap letter entry in a popup strip. Pressing a listed key opens the strip with
 * that key's characters, and pressing the same key again moves the highlight; commit hands the
 * highlighted character to the owning MainScreen. A press of another listed key commits first and
 * starts over, and '1' commits at once. Every listed press schedules a CommitTask for 1000 ms
 * later, replacing any earlier timer. Soft keys, fire and back are ignored.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class MultiTapInput extends Widget {
  /**
   * Gap in pixels before, between and after the characters in the strip.
   */
  private static int padding = 7;
  public int pressCount;
  public CommitTask pendingTask;
  private Timer timer;
  private WidgetOwner screen;
  private int textX;
  private int textY;
  public boolean active;
  private int cursorIndex;
  private int keyCode;

  public MultiTapInput(int left, int top, int right, int bottom, WidgetOwner owner) {
    super(left, top, right, bottom, owner);
    screen = owner;
    textX = left + 1;
    textY = top + 1;
    active = false;
  }

  private int computeWidth() {
    Font font = Font.getDefaultFont();
    String chars = charsForKey();
    // Example: "abcABC" takes its string width plus 7 * 7 = 49 pixels of gaps.
    return font.stringWidth(chars) + padding * (chars.length() + 1);
  }

  public final void commit() {
    cancelTimers();
    active = false;
    owner.refresh();
    String chars = charsForKey();
    ((MainScreen) screen).onCharTyped(chars.charAt(cursorIndex));
    active = false;
  }

  public final void paint(Graphics g) {
    if (!active) {
      return;
    }
    g.setColor(16777152);
    g.fillRect(left, top, right - left, bottom - top);
    g.setColor(0);
    g.drawRect(left, top, right - left, bottom - top);
    String chars = charsForKey();
    g.setColor(10526880);
    int x = textX + padding;
    for (int i = 0; i < chars.length(); i++) {
      int y = textY + 4;
      g.drawChar(chars.charAt(i), x, y, Graphics.TOP | Graphics.LEFT);
      x += UiText.defaultFont.charWidth(chars.charAt(i)) + padding;
    }
    g.setColor(16776960);
    // The highlight starts at the width of the preceding characters plus 3 plus 7 per preceding
    // character. For cursorIndex 2 that is the width of the first two characters plus 17.
    int offX = textX + UiText.defaultFont.substringWidth(chars, 0, cursorIndex) + padding / 2 + padding * cursorIndex;
    int offY = top + 2;
    int cw = UiText.defaultFont.charWidth(chars.charAt(cursorIndex)) + padding;
    int ch = bottom - top - 3;
    g.fillRect(offX, offY, cw, ch);
    g.setColor(502103);
    int tx = offX + 3;
    int ty = textY + 4;
    g.drawChar(chars.charAt(cursorIndex), tx, ty, Graphics.TOP | Graphics.LEFT);
  }

  private void advanceCursor() {
    String chars = charsForKey();
    cursorIndex++;
    if (cursorIndex >= chars.length()) {
      // Wraps to the first character. Example: the ninth press on '7' returns to 'p'.
      cursorIndex = 0;
    }
  }

  private String charsForKey() {
    switch (keyCode) {
      case '0':
        return " ";
      case '2':
        return "abcABC";
      case '3':
        return "defDEF";
      case '4':
        return "ghiGHI";
      case '5':
        return "jklJKL";
      case '6':
        return "mnoMNO";
      case '7':
        return "pqrsPQRS";
      case '8':
        return "tuvTUV";
      case '9':
        return "wxyzWXYZ";
      case '*':
        return "\',-_/.";
      default:
        return null;
    }
  }

  public final void keyPressed(int keyCode) {
    if (keyCode == XDict.keyClear) {
      // pressCount counts clear-key presses; the key is not otherwise handled here.
      pressCount++;
    }
    if (!isTextKey(keyCode)) {
      return;
    }
    switch (keyCode) {
      case '0':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
      case '*':
        cancelTimers();
        // A different key commits the active character before the new key takes over.
        if (keyCode != this.keyCode && active) {
          commit();
        }
        if (!active) {
          active = true;
          this.keyCode = keyCode;
          cursorIndex = 0;
          // The strip's width is recomputed for the new key's characters.
          right = left + computeWidth();
        } else if (keyCode == this.keyCode) {
          advanceCursor();
        }
        scheduleCommit(1000);
        break;
      case '1':
        cancelTimers();
        if (active) {
          commit();
        }
        return;
      default:
        break;
    }
  }

  private void scheduleCommit(int delay) {
    cancelTimers();
    pendingTask = new CommitTask(this);
    timer = new Timer();
    timer.schedule(pendingTask, delay);
  }

  private void cancelTimers() {
    // Both the Timer and its task are cancelled, so only the most recently scheduled task stays
    // pending.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (pendingTask != null) {
      pendingTask.cancel();
      pendingTask = null;
    }
  }

  private static boolean isTextKey(int keyCode) {
    if (keyCode == XDict.leftSoftKey) {
      return false;
    }
    if (keyCode == XDict.rightSoftKey) {
      return false;
    }
    if (keyCode == XDict.keyFire) {
      return false;
    }
    if (keyCode == XDict.backKey) {
      return false;
    }
    return true;
  }
}
