/*
 * Shows a paged list of the bookmarks in XDict.bookmarks (always list 0) and lets the user open,
 * delete or clear them. pageOffset is the absolute index of the first row shown and cursor is the
 * row within that page, so cursor + pageOffset addresses a bookmark. keyPressed moves both values
 * and calls refreshList, which rebuilds the page's Cells from the store. commandAction maps the
 * soft commands onto the same actions, and the compact flag records whether the delete commands
 * are present. Opening a bookmark passes its group, sub-index and text to the parent page's
 * showEntry and then returns to that page.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class BookmarkScreen
    extends BaseScreen
    implements CommandListener, WidgetOwner {
    /**
     * Row of the selection within the current page, not an absolute bookmark index.
     */
    public int cursor;
    public ItemListPanel list;

    /**
     * Absolute index of the bookmark in the first row; row r shows bookmark pageOffset + r.
     */
    public int pageOffset = 0;

    /**
     * True while commands 2 and 3 (delete one, delete all) are absent; refreshList compares it
     * with the bookmark count so the command set is rebuilt only when it has to change.
     */
    private boolean compact;

    public BookmarkScreen(WidgetOwner previousPage) {
        super(previousPage);
        this.cursor = 0;
        this.compact = true;
        // Command 1 opens the selection (commandAction routes it to the fire key), so it is added
        // only when there is something to open.
        if (XDict.bookmarks.size(0) > 0) {
            UiText.addCommand(this, 1);
        }
        UiText.addCommand(this, 0);
        if (XDict.bookmarks.size(0) > 0) {
            // In read-only mode the delete commands are skipped and compact stays true, so
            // refreshList never adds them either.
            if (!XDict.readOnly) {
                UiText.addCommand(this, 2);
                UiText.addCommand(this, 3);
                this.compact = false;
            }
        }
        UiText.addCommand(this, 4);
        UiText.addCommand(this, 5);
        UiText.addCommand(this, 6);
        this.setCommandListener(this);

        int lineHeight = Font.getDefaultFont().getHeight();

        try {
            // The list's top is one font line plus 5 pixels down, which leaves room for the label
            // that paint draws at (3,3); if construction throws, list stays unassigned.
            this.list = new ItemListPanel(3,
                                          lineHeight + 5,
                                          this.getWidth() - 3,
                                          this.getHeight() - 7,
                                          this);
            this.addWidget(this.list);
        }
        catch (CodecException e) {
            e.printStackTrace();
        }

        // Fills the first page and then makes this screen current, so constructing the screen also
        // displays it.
        this.refreshList();
        XDict.show(this);
    }

    /**
     * Called by the list when a row is chosen; the row's group becomes the cursor, and the
     * fire-key path then opens that bookmark.
     */
    public final void onSelect(Cursor cursor) {
        this.cursor = cursor.group;
        this.keyPressed(XDict.keyFire);
    }

    /**
     * First rebuilds the command set if the bookmark count crossed zero, then creates one Cell per
     * visible bookmark starting at pageOffset.
     */
    private void refreshList() {
        int total = XDict.bookmarks.size(0);

        if (!XDict.readOnly) {
            // All commands are removed first, so the re-added ones keep a fixed order: delete,
            // delete all, open, then the four basic ones.
            if (total == 0 && !this.compact) {
                this.removeCommands();
                this.setBasicCommands();
                this.compact = true;
            }
            else if (total > 0 && this.compact) {
                this.removeCommands();
                UiText.addCommand(this, 2);
                UiText.addCommand(this, 3);
                UiText.addCommand(this, 1);
                this.setBasicCommands();
                this.compact = false;
            }
        }

        int size;

        // The row count is the number of bookmarks remaining from pageOffset, capped at the
        // panel's pageSize; e.g. 12 bookmarks, pageOffset 8 and pageSize 6 give 4 rows.
        if ((size = total - this.pageOffset)
            > list.pageSize) {
            size = list.pageSize;
        }

        Cell cells[] = new Cell[size];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell();
            cells[i].visible = true;
            cells[i].text = XDict.bookmarks.getText(0, this.pageOffset + i);
            cells[i].x = i;
        }

        // Keeps the selection inside the new row count; with 0 rows it becomes -1.
        if (this.list.selectedIndex >= size) {
            this.list.setSelectedIndex(size - 1);
        }

        this.list.setItems(cells);
    }

    private void setBasicCommands() {
        UiText.addCommand(this, 0);
        UiText.addCommand(this, 4);
        UiText.addCommand(this, 5);
        UiText.addCommand(this, 6);
    }

    /**
     * Matches by identity against the shared Command objects from UiText; 15 and 16 arrive from
     * the delete-all confirmation alert, which reports to this listener too.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == UiText.getCommand(1)) {
            this.keyPressed(XDict.keyFire);
        }
        else if (command == UiText.getCommand(0)) {
            parent.reset();
            XDict.show(parent);
        }
        else if (command == UiText.getCommand(2)) {
            if (XDict.bookmarks.size(0) == 0)
                return;

            // The bookmark addressed is cursor + pageOffset; stepBack repositions the page before
            // it is rebuilt from the shorter store.
            XDict.bookmarks.removeFromEnd(0, this.cursor + this.pageOffset);
            this.stepBack();
            this.refreshList();
            this.refresh();
        }
        else if (command == UiText.getCommand(3)) {
            if (XDict.bookmarks.size(0) == 0)
                return;
            // Deleting everything needs confirmation: the alert stays up until command 15
            // (confirm) or 16 (cancel) comes back here.
            Alert alert = new Alert(UiText.warningTitles[XDict.language],
                                    UiText.deleteAllBookmarkPrompts[
                                   XDict.language],
                                    null,
                                    AlertType.ERROR);
            UiText.addCommand(alert, 16);
            UiText.addCommand(alert, 15);
            alert.setTimeout(Alert.FOREVER);
            alert.setCommandListener(this);
            XDict.show(alert);
        }
        else if (command == UiText.getCommand(15)) {
            if (XDict.bookmarks.size(0) == 0)
                return;

            // After clearing, the page restarts at 0, and stepBack sets the selection to -1
            // because the count is now 0.
            XDict.bookmarks.clear(0);
            this.pageOffset = 0;
            this.stepBack();
            this.refreshList();
            XDict.show(this);
        }
        else if (command == UiText.getCommand(16)) {
            XDict.show(this);
        }
        else if (command == UiText.getCommand(4)) {
            XDict.show(new HelpScreen(this, 3));
        }
        else if (command == UiText.getCommand(5)) {
            XDict.show(new AboutScreen(this));
        }
        else if (command == UiText.getCommand(6)) {
            XDict.exit();
        }
    }

    /**
     * Arrows are drawn only when bookmarks exceed the visible rows; each is grey when no scrolling
     * is possible that way and blue otherwise. E.g. 10 bookmarks, 4 rows and pageOffset 6 give a
     * blue up arrow and a grey down arrow, since 4 + 6 == 10.
     */
    private void paintNavigation(Graphics g) {
        int total;
        int upPath;
        int downPath;

        if ( (total = XDict.bookmarks.size(0)) <= this.list.visibleRows) {
            return;
        }

        if (this.pageOffset == 0) {
            upPath = 0xc0c0c0;
        }
        else {
            upPath = 0x0000ff;
        }
        if (this.list.visibleRows + this.pageOffset == total) {
            downPath = 0xc0c0c0;
        }
        else {
            downPath = 0x0000ff;
        }

        this.drawArrow(g,
                         this.getWidth() / 2 - 11,
                         this.getHeight() - 7,
                         10, 5, upPath, UP);
        this.drawArrow(g,
                         this.getWidth() / 2 + 1,
                         this.getHeight() - 3,
                         10, 5, downPath, DOWN);

    }

    /**
     * Fire opens the bookmark at cursor + pageOffset in the parent page and switches back to it.
     */
    public final void keyPressed(int keyCode) {
        int total = XDict.bookmarks.size(0);

        if (keyCode == XDict.keyFire) {
            if (total == 0)
                return;

            int index;
            parent.showEntry(XDict.bookmarks.getGroup(0, (index = this.cursor + this.pageOffset)),
                            XDict.bookmarks.getSubIndex(0, index),
                            XDict.bookmarks.getText(0, index));
            XDict.show(parent);
        }
        else if (keyCode == XDict.keyDown) {
            if (total == 0)
                return;

            int max;
            int lastVisible;

            // Down moves the cursor within the page; on the last row it shifts pageOffset by one
            // while bookmarks remain below. E.g. 7 bookmarks, 5 rows, pageOffset 1, cursor 4:
            // lastVisible is 5 < 6, so pageOffset becomes 2 and bookmarks 2..6 are shown.
            if (total <= (max = this.list.visibleRows)) { // no scrolling needed
                if (this.cursor >= total - 1) { // cursor at last line
                    return;
                }
                else {
                    list.setSelectedIndex(++this.cursor);
                }
            }
            else { // scrolling needed
                if ( (lastVisible = this.pageOffset + max - 1) >= total - 1) { // scrolled to end
                    if (this.cursor >= max - 1) { // cursor at last line
                        return;
                    }
                    else {
                        list.setSelectedIndex(++this.cursor);
                    }
                }
                else {
                    if (this.cursor >= max - 1) {
                        this.pageOffset++;
                        this.refreshList();
                    }
                    else {
                        list.setSelectedIndex(++this.cursor);
                    }
                }
            }
            this.refresh();
        }
        else if (keyCode == XDict.keyUp) {
            // Up mirrors down: on the top row the page shifts back by one bookmark instead of the
            // cursor moving, and at the very first bookmark nothing happens.
            if (this.pageOffset == 0 && this.cursor == 0) {
                return;
            }
            else {
                if (this.cursor == 0) {
                    this.pageOffset--;
                    this.refreshList();
                }
                else {
                    list.setSelectedIndex(--this.cursor);
                }
            }
            this.refresh();
        }
    }

    /**
     * Draws the header label first, then the arrows, then lets super.paint draw the widgets,
     * including the list.
     */
    public final void paint(Graphics g) {
        this.fillBackground(g);
        g.setColor(0x0000FF);
        g.drawString(UiText.bookmarkLabels[XDict.language], 3, 3,
                      Graphics.TOP | Graphics.LEFT);
        this.paintNavigation(g);
        super.paint(g);
    }

    /**
     * Removes every command this screen can add, so refreshList can rebuild the set from empty.
     */
    private void removeCommands() {
        UiText.removeCommand(this, 2);
        UiText.removeCommand(this, 3);
        UiText.removeCommand(this, 1);
        UiText.removeCommand(this, 0);
        UiText.removeCommand(this, 4);
        UiText.removeCommand(this, 5);
        UiText.removeCommand(this, 6);
    }

    /**
     * Repositions the selection after the store shrank. E.g. with 5 visible rows, 10 bookmarks
     * reduced to 9 and pageOffset 5: 9 - 5 + 1 = 5 ≤ 5, so pageOffset drops to 4 and the page
     * stays full. With pageOffset 0 the cursor moves up one row instead, never below 0.
     */
    private void stepBack() {
        int total = XDict.bookmarks.size(0);
        try {
            if (total == 0) {
                this.list.setSelectedIndex( -1);
                return;
            }
            if (total - this.pageOffset + 1 <= this.list.visibleRows
                || this.cursor + this.pageOffset == total) {
                if (this.pageOffset > 0) {
                    this.pageOffset--;
                }
                else {
                    this.cursor--;
                    if (this.cursor < 0) {
                        this.cursor = 0;
                    }
                }
                this.list.setSelectedIndex(this.cursor);
            }
        }
        catch (IndexOutOfBoundsException e) {}
    }

}
