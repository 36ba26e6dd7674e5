/*
 * Abstract widget contract for text entry: callers feed characters and backspaces, read the
 * pending text, convert text, draw it with a cursor, fetch per-index labels and clear it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class InputMethod extends Widget {
  public InputMethod(int left, int top, int right, int bottom, WidgetOwner owner) {
    super(left, top, right, bottom, owner);
  }

  public abstract void append(char ch);

  public abstract void backspace();

  public abstract void drawText(Graphics g, String text, int cursorIndex);

  public abstract String convert(String text);

  public abstract String getText();

  public abstract String getLabel(int index);

  public abstract void clear();
}
