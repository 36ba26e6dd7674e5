/*
 * Mutable pair of short values, both overwritten together by set.
 */
package unnamed;

public final class ShortPair {
    public short x;
    public short y;

    public final void set(short newX, short newY) {
        this.x = newX;
        this.y = newY;
    }
}
