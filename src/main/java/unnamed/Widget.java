/*
 * Base for rectangular screen elements: it holds the edges and the owner, requires paint, and
 * gives empty press, drag and release handlers for subclasses to override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
  public int left;
  public int top;
  public int right;
  public int bottom;
  public WidgetOwner owner;

  public Widget(int left, int top, int right, int bottom, WidgetOwner owner) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.owner = owner;
  }

  public abstract void paint(Graphics g);

  public final boolean contains(int x, int y) {
    // Edges are inclusive, so a point on the right or bottom edge counts as inside.
    if (left <= x && top <= y && right >= x && bottom >= y) {
      return true;
    }
    return false;
  }

  public void onPress(int x, int y) {
  }

  public void onDrag(int x, int y) {
  }

  public void onRelease(int x, int y) {
  }
}
