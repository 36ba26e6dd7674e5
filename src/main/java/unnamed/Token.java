/*
 * Stores a span between start and end coordinates with its text, kind and flags; initialize then
 * marks valid only short, single-row kind-1 text lacking certain characters.
 */
package unnamed;

public final class Token {
  public byte flags;
  public byte kind;
  public short startX;
  public short startY;
  public short endX;
  public short endY;
  public String text;
  public boolean valid = false;

  public final void initialize(short startX, short startY, short endX, short endY, String text, byte kind, byte flags) {
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    this.text = text;
    this.kind = kind;
    this.flags = flags;
    validate(startY, endY);
  }

  private void validate(int startY, int endY) {
    if (kind != 1) {
      return;
    } else if (text.indexOf("<") != -1) {
      return;
    } else if (text.indexOf("(") != -1) {
      return;
    }
    char begin;
    if ((begin = text.charAt(0)) == '(' || begin == '=') {
      return;
    }
    // Text beginning at or above U+00A0 gets a tighter limit: 12 characters pass, 13 fail; other
    // text passes up to 24.
    if (begin >= '\u00A0') {
      if (text.length() > 12) {
        return;
      } else if (text.indexOf(12304) != -1) {
        return;
      } else if (text.indexOf("<") != -1) {
        return;
      } else if (text.indexOf('(') != -1) {
        return;
      }
    } else if (text.length() >= 25) {
      return;
    }
    // Multi-row spans never validate.
    if (startY != endY) {
      return;
    }
    valid = true;
  }
}
