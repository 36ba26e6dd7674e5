package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Base Canvas that paints its widgets and dispatches pointer events to them.
 */
public class WidgetCanvas extends Canvas {

    public WidgetOwner controller;
    private Vector widgets;

    /**
     * Reference the master listener and initialize the widget list.
     */
    public WidgetCanvas(WidgetOwner parent) {
        this.controller = parent;
        this.widgets = new Vector();
    }

    public void onUpdate() {}

    public void onMessage(int line, int page, String text) {
    }

    public void onText(String msg) {
    }

    public Cell getNextCell(Cursor cursor) {
        return null;
    }

    public Cell getPreviousCell(Cursor cursor) {
        return null;
    }

    public void onClose() {
    }

    public void onNotify(int type, int value, String message) {}

    public void onSelect(Cursor cursor) {}

    /**
     * Append a widget to be painted and dispatched input.
     */
    public final void addWidget(Widget widget) {
        widgets.addElement(widget);
    }

    public final void fillBackground(Graphics g) {
        // The clip is set to the whole canvas first, so the white fill covers it even if an
        // earlier draw narrowed the clip.
        g.setColor(0xffffff);
        g.setClip(0, 0, getWidth(), getHeight());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /**
     * Draws a filled triangle as lines with its tip at (x, y). Each line starts one step further
     * by (deltaX, deltaY) and is 2 px longer. UP with width 5 draws rows of 1, 3 and 5 px at y,
     * y+1 and y+2. The colour is restored on return.
     */
    public static void drawArrow(Graphics g, int x, int y, int width, int height, int color, int direction) {
        int saved = g.getColor();
        g.setColor(color);
        // An odd width keeps the rows centred on the tip and makes the last row exactly width; 10
        // becomes 9. For LEFT and RIGHT only height limits the length, and it is not made odd.
        if (width % 2 == 0) {
            width--;
        }
        int deltaX = 0, deltaY = 0, growX, growY, startX, startY;
        switch (direction) {
            case UP:    deltaX = -1;  deltaY = 1;  growX = 2; growY = 0; startX = x; startY = y; break;
            case RIGHT: deltaX = -1;  deltaY = -1; growY = 2; growX = 0; startX = x; startY = y; break;
            case DOWN:  deltaX = -1;  deltaY = -1; growX = 2; growY = 0; startX = x; startY = y; break;
            case LEFT:  deltaX = 1;   deltaY = -1; growY = 2; growX = 0; startX = x; startY = y; break;
            case 0: case 3: case 4: default:
                // no direction: nothing grows, so there is nothing to draw
                g.setColor(saved);
                return;
        }
        int lineX = 0, lineY = 0;
        while (lineX <= width && lineY <= height) {
            g.drawLine(startX, startY, startX + lineX, startY + lineY);
            startX += deltaX;
            startY += deltaY;
            lineX += growX;
            lineY += growY;
        }
        g.setColor(saved);
    }

    /**
     * Default keyPressed handler; does nothing.
     */

    public void keyPressed(int keyCode) {}

    /**
     * Default keyReleased handler; does nothing.
     */
    public void keyReleased(int keyCode) {
    }

    /**
     * Default keyRepeated handler; does nothing.
     */
    public void keyRepeated(int keyCode) {
    }

    /**
     * Paints all widgets in the order they were added.
     */
    public void paint(Graphics g) {
        // Later widgets paint over earlier ones.
        for (int i = 0; i < this.widgets.size(); i++) {
            ((Widget)this.widgets.elementAt(i)).paint(g);
        }
    }

    /**
     * Dispatch pointer drag events to all widgets.
     */
    public void pointerDragged(int x, int y) {
        // Every widget gets every pointer event whatever its position; the canvas repaints once
        // afterwards.
        for (int i = 0; i < this.widgets.size(); i++) {
            ((Widget)this.widgets.elementAt(i)).onDrag(x, y);
        }
        refresh();
    }

    /**
     * Dispatch pointer press events to all widgets.
     */
    public void pointerPressed(int x, int y) {
        for (int i = 0; i < this.widgets.size(); i++) {
            ((Widget)this.widgets.elementAt(i)).onPress(x, y);
        }
        refresh();
    }

    /**
     * Dispatch pointer release events to all widgets.
     */
    public void pointerReleased(int x, int y) {
        for (int i = 0; i < this.widgets.size(); i++) {
            ((Widget)this.widgets.elementAt(i)).onRelease(x, y);
        }
        refresh();
    }

    public void refresh() {
        repaint();
    }

    public void onStatus(String name) {}
}
