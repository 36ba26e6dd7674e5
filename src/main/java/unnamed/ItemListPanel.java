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

    public ItemListPanel(int paramInt1, int paramInt2, int paramInt3, int paramInt4, WidgetOwner paramGameListener) throws CodecException, IllegalArgumentException {
        super(paramInt1, paramInt2, paramInt3, paramInt4, paramGameListener);
        this.width = (paramInt3 - paramInt1);
        this.totalHeight = (paramInt4 - paramInt2);
        this.rowHeight = (Font.getDefaultFont().getHeight() + 1);
        this.visibleRows = ((paramInt4 - paramInt2 + 1) / this.rowHeight);
        this.pageSize = this.visibleRows;
    }

    public final void paint(Graphics paramGraphics) {
        if ((this.items == null) || (this.items.length == 0)) {
            return;
        }
        paramGraphics.setClip(this.left, this.top, this.width, this.totalHeight);

        paramGraphics.setColor(bgColor);
        paramGraphics.fillRect(this.left, this.top, this.width, this.totalHeight);
        Graphics target;
        String label;
        int textX, textY;
        for (int i = 0; i < this.items.length; i++) {
            if ((this.items[i] == null) || (!this.items[i].visible)) continue;
            if (i == this.selectedIndex) {
                paramGraphics.setColor(selectColor);
                paramGraphics.fillRect(this.left, this.top + this.rowHeight * i, this.width, this.rowHeight);
                paramGraphics.setColor(bgColor);
                target = paramGraphics;
                label = this.items[i].text;
                textX = 2 + this.left;
                textY = this.top + this.rowHeight * i;
                target.drawString(label, textX, textY, Graphics.TOP | Graphics.LEFT);
            } else {
                paramGraphics.setColor(bgColor);
                paramGraphics.fillRect(this.left, this.top + this.rowHeight * i, this.width, this.rowHeight);
                paramGraphics.setColor(0);
                target = paramGraphics;
                label = this.items[i].text;
                textX = 2 + this.left;
                textY = this.top + this.rowHeight * i;
                target.drawString(label, textX, textY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void keyPressed(int paramInt) {
        Cell localCell;
        switch (paramInt) {
            case Canvas.KEY_STAR:
                if (this.selectedIndex > 0) {
                    this.selectedIndex -= 1;
                    return;
                }
                Cursor localCursor = new Cursor(this.items[0].x, this.items[0].y);
                localCell = this.owner.getPreviousCell(localCursor);
                if (localCell != null) {
                    for (int i = this.visibleRows - 1; i > 0; i--) {
                        this.items[i] = this.items[(i - 1)];
                    }
                    this.items[0] = localCell;
                }
                break;
            case Canvas.KEY_POUND:
                if (this.selectedIndex < this.visibleRows - 1) {
                    this.selectedIndex += 1;
                    return;
                }
                localCursor = new Cursor(this.items[(this.visibleRows - 1)].x, this.items[(this.visibleRows - 1)].y);
                localCell = this.owner.getNextCell(localCursor);
                if (localCell != null) {
                    this.items[0] = null;
                    for (int j = 0; j < this.visibleRows - 1; j++) {
                        this.items[j] = this.items[(j + 1)];
                    }
                    this.items[(this.visibleRows - 1)] = localCell;
                }
                break;
        }
    }

    public final void onPress(int paramInt1, int paramInt2) {
        if (contains(paramInt1, paramInt2)) {
            int i = (paramInt2 - this.top) / this.rowHeight;
            if (i >= this.visibleRows) {
                return;
            }
            if (this.selectedIndex == i) {
                return;
            }
            this.selectedIndex = i;
        }
    }

    public final void onDrag(int paramInt1, int paramInt2) {
        onPress(paramInt1, paramInt2);
    }

    public final void onRelease(int paramInt1, int paramInt2) {
        if (contains(paramInt1, paramInt2)) {
            int i = (paramInt2 - this.top) / this.rowHeight;
            if (i >= this.visibleRows) {
                return;
            }
            this.selectedIndex = i;

            Cursor localCursor = new Cursor(this.items[i].x, this.items[i].y);
            this.owner.onSelect(localCursor);
        }
    }

    public final void setSelectedIndex(int paramInt) throws IndexOutOfBoundsException {
        if ((paramInt < -2) || (paramInt >= this.visibleRows)) {
            throw new IndexOutOfBoundsException("out of boundry");
        }
        this.selectedIndex = paramInt;
    }

    public final void setItems(Cell[] cells) {
        this.items = cells;
        this.visibleRows = this.items.length;
    }
}
