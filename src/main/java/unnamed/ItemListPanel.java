/*
 * Shows a window of Cell rows, each one font height plus one pixel tall, with the selected row
 * drawn in white on blue. The star and pound keys move the selection; at the top or bottom edge
 * they ask the owner for the neighbouring cell by Cursor and shift the window by one row. Touch
 * selects the row under the pointer, and release also reports that cell's Cursor to the owner's
 * onSelect.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ItemListPanel extends Widget {
    private static int bgColor = 16777215;
    private static int selectColor = 255;
    public int width;
    public int totalHeight;
    public int selectedIndex;
    public Cell[] items;
    public int topIndex;
    public int rowHeight;
    public int visibleRows;
    public int pageSize;

    public ItemListPanel(int left, int top, int right, int bottom, WidgetOwner owner) throws CodecException, IllegalArgumentException {
        super(left, top, right, bottom, owner);
        this.width = (right - left);
        this.totalHeight = (bottom - top);
        this.rowHeight = (Font.getDefaultFont().getHeight() + 1);
        // Example: a panel 99 pixels tall with a 12-pixel font gives rowHeight 13 and visibleRows
        // 100 / 13 = 7; setItems later replaces visibleRows with the array length.
        this.visibleRows = ((bottom - top + 1) / this.rowHeight);
        this.pageSize = this.visibleRows;
    }

    public final void paint(Graphics g) {
        // Nothing is drawn without items, not even the background.
        if ((this.items == null) || (this.items.length == 0)) {
            return;
        }
        g.setClip(this.left, this.top, this.width, this.totalHeight);

        g.setColor(bgColor);
        g.fillRect(this.left, this.top, this.width, this.totalHeight);
        String label;
        int textX, textY;
        for (int i = 0; i < this.items.length; i++) {
            // Null and hidden cells leave their row unpainted.
            if ((this.items[i] == null) || (!this.items[i].visible)) continue;
            if (i == this.selectedIndex) {
                g.setColor(selectColor);
                g.fillRect(this.left, this.top + this.rowHeight * i, this.width, this.rowHeight);
                g.setColor(bgColor);
                label = this.items[i].text;
                textX = 2 + this.left;
                textY = this.top + this.rowHeight * i;
                g.drawString(label, textX, textY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(bgColor);
                g.fillRect(this.left, this.top + this.rowHeight * i, this.width, this.rowHeight);
                g.setColor(0);
                label = this.items[i].text;
                textX = 2 + this.left;
                textY = this.top + this.rowHeight * i;
                g.drawString(label, textX, textY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void keyPressed(int keyCode) {
        Cell cell;
        switch (keyCode) {
            case Canvas.KEY_STAR:
                if (this.selectedIndex > 0) {
                    this.selectedIndex -= 1;
                    return;
                }
                // At the first row, the owner supplies the cell before the first item; rows shift
                // down one place, the last row is dropped and the selection stays on row 0. A null
                // reply leaves the list unchanged.
                Cursor cursor = new Cursor(this.items[0].x, this.items[0].y);
                cell = this.owner.getPreviousCell(cursor);
                if (cell != null) {
                    for (int i = this.visibleRows - 1; i > 0; i--) {
                        this.items[i] = this.items[(i - 1)];
                    }
                    this.items[0] = cell;
                }
                break;
            case Canvas.KEY_POUND:
                if (this.selectedIndex < this.visibleRows - 1) {
                    this.selectedIndex += 1;
                    return;
                }
                // At the last row, the owner supplies the cell after the last item; rows shift up
                // one place, the first row is dropped and the selection stays on the bottom row.
                cursor = new Cursor(this.items[(this.visibleRows - 1)].x, this.items[(this.visibleRows - 1)].y);
                cell = this.owner.getNextCell(cursor);
                if (cell != null) {
                    this.items[0] = null;
                    for (int j = 0; j < this.visibleRows - 1; j++) {
                        this.items[j] = this.items[(j + 1)];
                    }
                    this.items[(this.visibleRows - 1)] = cell;
                }
                break;
        }
    }

    public final void onPress(int x, int y) {
        if (contains(x, y)) {
            // Row from y: with top 40 and rowHeight 13, y = 70 gives row 2. Rows at or past
            // visibleRows are ignored.
            int i = (y - this.top) / this.rowHeight;
            if (i >= this.visibleRows) {
                return;
            }
            if (this.selectedIndex == i) {
                return;
            }
            this.selectedIndex = i;
        }
    }

    public final void onDrag(int x, int y) {
        onPress(x, y);
    }

    public final void onRelease(int x, int y) {
        if (contains(x, y)) {
            int i = (y - this.top) / this.rowHeight;
            if (i >= this.visibleRows) {
                return;
            }
            // Release both selects the row and reports its cell to the owner.
            this.selectedIndex = i;

            Cursor cursor = new Cursor(this.items[i].x, this.items[i].y);
            this.owner.onSelect(cursor);
        }
    }

    public final void setSelectedIndex(int index) throws IndexOutOfBoundsException {
        // Accepts -2 and -1 as well as any visible row; any other value throws.
        if ((index < -2) || (index >= this.visibleRows)) {
            throw new IndexOutOfBoundsException("out of boundry");
        }
        this.selectedIndex = index;
    }

    public final void setItems(Cell[] cells) {
        this.items = cells;
        this.visibleRows = this.items.length;
    }
}
