/*
 * Mutable position with a visibility flag and text, hidden and null by default.
 */
package unnamed;

public final class Cell {
  public int x;
  public int y;
  public boolean visible = false;
  public String text = null;
}
