/*
 * Shows one parsed lookup result as a scrolling list of tokens under a title band, and lets the
 * user follow a linked entry into a new search. showLookup fills the layout and shows the screen.
 * paint draws the title first, which stores the band height in a static field; paintList and
 * findEntryAt both offset by that field. paintList passes the range of tokens it reached to the
 * layout, and findEntryAt scans tokens up to the layout's lineIndex, so hit-testing depends on an
 * earlier paint. Keys and pointer release end in activateSelected, and the command handler adds
 * the title to bookmark group 0 at the anchor given by setAnchor.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class EntryListScreen
        extends WidgetCanvas
        implements CommandListener, WidgetOwner {

    /**
     * Layout of the current result: token list, scroll offset, selected index and total height,
     * all compared here in line units.
     */
    private EntryLayout list;
    private int listWidth;
    /**
     * Pixel height of the title band, rewritten by every drawTitle; being static, it is shared by
     * all instances.
     */
    private static int headerHeight;
    private Alert alert;
    /**
     * Bookmark anchor set by setAnchor and stored as a Cursor with every bookmark added from this
     * screen.
     */
    private int posY;
    private int posX;
    private int textOffset = 0;

    public EntryListScreen(WidgetOwner host) {
        super(host);
        this.posX = 0;
        this.posY = 0;
        // The layout width is listWidth - 2, which matches the 2-pixel left shift applied in
        // paintList; its height is the canvas height minus 21.
        this.listWidth = (getWidth() - 5);
        int i = getHeight() - 14;
        int j = i - 7;
        this.list = new EntryLayout(this.listWidth - 2, j);
        // Commands 0, 10, 4, 5 and 6 match the clear, bookmark, help, about and exit branches of
        // commandAction.
        UiText.addCommand(this, 0);
        UiText.addCommand(this, 10);
        UiText.addCommand(this, 4);
        UiText.addCommand(this, 5);
        UiText.addCommand(this, 6);
        setCommandListener(this);
    }

    /**
     * Moves the selection in the layout, then repaints.
     */
    private void selectNext() {
        this.list.moveToNextItem();
        refresh();
    }

    private void selectPrevious() {
        this.list.moveToPrevItem();
        refresh();
    }

    private void activateSelected() {
        // Index -1 means nothing is selected, so the current result is cleared instead of
        // searched.
        if (this.list.currentIndex == -1) {
            clearCurrent();
            return;
        }
        Token localToken = (Token) this.list.items.elementAt(this.list.currentIndex);
        SearchResult.search(localToken.text);
    }

    public final void showLookup(String c) {
        // parse replaces the layout's tokens before the screen is shown, so the next paint lays
        // out the new text.
        this.list.parse(c);
        XDict.show(this);
    }

    private void paintList(Graphics paramGraphics) {
        // i is the first visible line and k is one past the last; each token carries its line span
        // in startY..endY.
        int i = this.list.offset;
        int j = EntryLayout.getScrollUnit();
        int k = i + j;
        int m = this.list.currentIndex;
        paramGraphics.setColor(16777215);
        int n = getWidth();
        // Clears only the area below the band that drawTitle has just painted.
        paramGraphics.setClip(0, headerHeight, n, getHeight() - headerHeight);
        paramGraphics.fillRect(0, headerHeight, n, getHeight() - headerHeight);
        drawScrollArrows(paramGraphics);
        // The arrows are drawn before this tighter clip; the tokens themselves are limited to j +
        // 1 lines below the band.
        paramGraphics.setClip(0, headerHeight, n, EntryLayout.getLineHeight() * (j + 1));

        paramGraphics.setColor(0);
        Vector localVector = this.list.items;
        int i1 = -1;
        // Token coordinates are relative to a 2-pixel left margin and the bottom of the band; the
        // shift is undone after the loop.
        paramGraphics.translate(2, headerHeight);

        int i2;
        int i3;
        int i4;
        for (i4 = 0; i4 < localVector.size(); i4++) {
            Token localToken = (Token) localVector.elementAt(i4);
            i2 = localToken.startY;
            i3 = localToken.endY;
            // Tokens ending above the window are skipped; the first token that both starts and
            // ends at or below k stops the loop, so later tokens are never examined.
            if (i3 >= i) {
                if ((i2 >= k) && (i3 >= k)) {
                    break;
                }
                // i1 keeps the index of the first token that reaches the window.
                if (i1 == -1) {
                    i1 = i4;
                }
                boolean bool = m == i4;
                // Kind 3 goes to PhoneticRenderer and is dropped entirely once its first line
                // scrolls above the top; kind 1 gets wrapped, selectable drawing; kind 2 is a
                // single plain line.
                if (localToken.kind == 3) {
                    if (i > localToken.startY) {
                        continue;
                    }
                    PhoneticRenderer.drawPhonetic(paramGraphics, localToken.text, localToken.startX, localToken.startY - i, 0, this.listWidth - 2);
                } else if (localToken.kind == 1) {
                    if (i == 0) {
                        this.textOffset = 0;
                    }
                    // Each kind 1 entry narrows the clip to j lines, so it cannot spill into the
                    // extra line the earlier clip allowed.
                    paramGraphics.setClip(0, 0, n, j * EntryLayout.getLineHeight() + this.textOffset);
                    drawEntry(paramGraphics, localToken, 0, bool);
                } else if (localToken.kind == 2) {
                    drawPlainEntry(paramGraphics, localToken);
                }
            }
        }
        // Hands the layout the first index reached and i4 - 1; when the loop runs to the end, that
        // second value is size - 1.
        this.list.setLineIndex(i1, i4 - 1);
        paramGraphics.translate(-2, -headerHeight);
    }

    /**
     * Empties the search result and its query; used by command 0 and by fire when nothing is
     * selected.
     */
    private void clearCurrent() {
        SearchResult.clear();
        SearchResult.setQuery(null);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Bookmark branch: i becomes 1 when the title text already appears in group 0.
        if (command == UiText.getCommand(10)) {
            int i = 0;
            int j = 0;
            while (j < XDict.bookmarks.size(0)) {
                if (EntryLayout.getTitle().text.equals(XDict.bookmarks.getText(0, j))) {
                    i = 1;
                    break;
                }
                j++;
            }
            // Low storage ends the command with a warning and adds nothing.
            if (XDict.lowStorage) {
                this.alert = new Alert(UiText.warningTitles[XDict.language], UiText.memoryFullMessages[XDict.language], null, AlertType.INFO);
                UiText.addCommand(this.alert, 0);
                this.alert.setTimeout(Alert.FOREVER);
                XDict.showAlert(this.alert, this);
                return;
            }
            // A full group with a new title shows a prompt whose commands 11 and 1 either return
            // to this screen or add the bookmark anyway; the code below then returns without
            // adding.
            if ((XDict.bookmarks.isFull(0)) && (i == 0)) {
                Alert localAlert3 = new Alert(UiText.bookmarkTitles[XDict.language], UiText.bookmarkFullMessages[XDict.language], null, AlertType.INFO);
                UiText.addCommand(localAlert3, 11);
                UiText.addCommand(localAlert3, 1);
                localAlert3.setCommandListener(this);
                // A failure while showing the prompt is ignored and the command goes on.
                try {
                    XDict.show(localAlert3);
                } catch (Throwable localThrowable) {
                }
            }

            Alert localAlert1;
            // With room left, the title is added and the alert reports success, or reports a
            // memory warning when PersistentStore.enabled is false.
            if (!XDict.bookmarks.isFull(0)) {
                XDict.bookmarks.add(0, new Cursor(this.posX, this.posY), EntryLayout.getTitle().text);
                if (PersistentStore.enabled) {
                    localAlert1 = new Alert(UiText.bookmarkTitles[XDict.language], UiText.bookmarkAddSuccess[XDict.language], null, AlertType.INFO);
                    UiText.addCommand(localAlert1, 0);
                } else {
                    localAlert1 = new Alert(UiText.warningTitles[XDict.language], UiText.memoryFullMessages[XDict.language], null, AlertType.ERROR);
                    UiText.addCommand(localAlert1, 0);
                }
            } else {
                // A full group returns here unless the title is already present; in that case it
                // is added again and success is reported.
                if ((!XDict.bookmarks.isFull(0)) || (i == 0)) {
                    return;
                }
                XDict.bookmarks.add(0, new Cursor(this.posX, this.posY), EntryLayout.getTitle().text);
                localAlert1 = new Alert(UiText.bookmarkTitles[XDict.language], UiText.bookmarkAddSuccess[XDict.language], null, AlertType.INFO);
                UiText.addCommand(localAlert1, 0);
            }
            // FOREVER keeps the alert up until the user picks one of its commands, which come back
            // to commandAction through this listener.
            localAlert1.setTimeout(Alert.FOREVER);
            localAlert1.setCommandListener(this);
            XDict.show(localAlert1);
        } else if (command == Alert.DISMISS_COMMAND) {
            XDict.show(this);
        } else if (command == UiText.getCommand(1)) {
            // Command 1 comes from the full-group prompt and adds the bookmark even though the
            // group reported full.
            XDict.bookmarks.add(0, new Cursor(this.posX, this.posY), EntryLayout.getTitle().text);
            Alert localAlert4 = null;
            if (PersistentStore.enabled) {
                localAlert4 = new Alert(UiText.bookmarkTitles[XDict.language], UiText.bookmarkAddSuccess[XDict.language], null, AlertType.INFO);
                UiText.addCommand(localAlert4, 0);
            } else {
                localAlert4 = new Alert(UiText.warningTitles[XDict.language], UiText.memoryFullMessages[XDict.language], null, AlertType.ERROR);
                UiText.addCommand(localAlert4, 0);
            }
            localAlert4.setTimeout(Alert.FOREVER);
            localAlert4.setCommandListener(this);
            XDict.showAlert(localAlert4, this);
        } else if (command == UiText.getCommand(11)) {
            XDict.show(this);
        } else if (command == UiText.getCommand(0)) {
            clearCurrent();
        } else if (command == UiText.getCommand(4)) {
            XDict.show(new HelpScreen(this, 1));
        } else if (command == UiText.getCommand(5)) {
            XDict.show(new AboutScreen(this));
        } else if (command == UiText.getCommand(6)) {
            XDict.exit();
        }
    }

    private void drawScrollArrows(Graphics paramGraphics) {
        int i = this.list.offset;
        int j = EntryLayout.getScrollUnit();
        int bottomLine = i + j;
        int i3 = 12632256;
        int i2 = 12632256;
        int arrowLeftX;
        // Fewer lines than one screen draws no arrows. Otherwise an arrow is blue when it can move
        // and grey when it cannot: with totalHeight 20 and 8 visible lines, offset 12 gives
        // bottomLine 20, which is still <= 20, so the down arrow stays blue; offset 13 greys it.
        if (this.list.totalHeight < j) return;
        if (i > 0) i3 = 255;
        else i3 = 12632256;
        if (bottomLine <= this.list.totalHeight) i2 = 255;
        else i2 = 12632256;
        arrowLeftX = getWidth() / 2 - 11;
        final int arrowHeight = 5;
        final int arrowWidth = 10;
        // Subtracting the current y translation keeps both arrows at a fixed distance from the
        // screen bottom (7 and 3 pixels), with up left of centre and down right of it.
        WidgetCanvas.drawArrow(
            paramGraphics,
            arrowLeftX,
            getHeight() - (paramGraphics.getTranslateY() + 7),
            arrowWidth,
            arrowHeight,
            i3,
            UP);
        WidgetCanvas.drawArrow(
            paramGraphics,
            getWidth() / 2 + 1,
            getHeight() - (paramGraphics.getTranslateY() + 3),
            arrowWidth,
            arrowHeight,
            i2,
            DOWN);
    }

    private void drawEntry(Graphics g, Token entry, int indentX, boolean selected) {
        drawWrappedEntry(g, entry, indentX, selected);
    }

    /**
     * Draws one kind 1 token, wrapping its text at word boundaries inside the layout width and
     * underlining each line when t is set.
     */
    private void drawWrappedEntry(Graphics g, Token entry, int indentX, boolean selected) {
        String text = entry.text;
        int textLen = text.length();
        int lineHeight = EntryLayout.getLineHeight();
        int lineWidth = this.list.width;
        int listOffset = this.list.offset;
        byte entryNum = entry.flags;
        int plus = 0;
        int t = 0;
        Font font = Font.getDefaultFont();
        if (listOffset == 0) {
            this.textOffset = 0;
        }
        // Selected and valid tokens are underlined (t = 1); all other tokens are drawn black with
        // no underline.
        if (selected) {
            g.setColor(16711872);
            t = 1;
        } else if (entry.valid) {
            g.setColor(255);
            t = 1;
        } else {
            g.setColor(0);
        }
        // Flags 0 and -1 draw no number prefix, but codeX below still reserves the width of that
        // prefix.
        if ((entryNum != 0) && (entryNum != -1)) {
            g.drawString(entry.flags + ".", entry.startX, (entry.startY - listOffset) * lineHeight + this.textOffset, Graphics.TOP | Graphics.LEFT);
        }
        int codeX = font.stringWidth(String.valueOf(entryNum) + '.') + entry.startX;
        int start = 0;
        int lineY = entry.startY;
        int underlineStart = 0;
        int fontHeight = font.getHeight();
        int lineStartY = 0;
        int textX = codeX;
        // start holds the index just past the last character that is not an ASCII letter;
        // lineStartY holds the index where the current line began.
        for (int i = 0; i < textLen; i++) {
            char ch = text.charAt(i);
            int charWidth = font.charWidth(ch);
            // Wrap example: 6-pixel characters, codeX 16, lineWidth 60, text "red apple". At i = 6
            // textX is 52, and 52 + 6 >= 58; start is 4 (past the space), so i rewinds to 4, "red
            // " is drawn, underlineStart becomes 4 and the i-- makes the loop measure 'a' again on
            // the next line. When no boundary has appeared since the line began, the line is cut
            // at i instead.
            if (textX + charWidth >= lineWidth - 2) {
                textX = entry.startX == indentX ? codeX : indentX;
                if (lineStartY < start) {
                    i = start;
                } else {
                    start = i;
                }
                lineStartY = start;
                if (lineY - listOffset >= 0) {
                    g.drawSubstring(text, underlineStart, start - underlineStart, codeX, (lineY - listOffset) * lineHeight + this.textOffset, Graphics.TOP | Graphics.LEFT);
                }
                int underlineWidth = 0;
                for (int k = underlineStart; k < start; k++) {
                    underlineWidth += font.charWidth(text.charAt(k));
                }
                // The top visible row (lineY - listOffset of 0) gets no underline.
                if ((lineY - listOffset > 0) && (t != 0)) {
                    g.drawLine(codeX, (lineY - listOffset) * lineHeight + fontHeight + this.textOffset,
                            codeX + underlineWidth, (lineY - listOffset) * lineHeight + fontHeight + this.textOffset);
                }
                // After the first line, the available width shrinks by codeX.
                if (lineY == entry.startY) {
                    lineWidth -= codeX;
                }
                lineY++;
                underlineStart = i;
                i--; // the new line starts at i: measure it again
                plus = 1;
            } else {
                plus = 1;
                textX += charWidth;
                if (((ch >= 97) && (ch <= 122)) || ((ch >= 65) && (ch <= 90))) continue;
                start = i + 1;
            }
        }
        // Draws the rest of the text on the last line and underlines it 2 pixels above the top of
        // the next line.
        if (plus != 0) {
            int endX = lineY == entry.startY ? codeX : indentX;
            g.drawSubstring(text, underlineStart, textLen - underlineStart, codeX, (lineY - listOffset) *
                    lineHeight + this.textOffset, Graphics.TOP | Graphics.LEFT);
            if (t != 0) {
                g.drawLine(codeX, (lineY - listOffset + 1) * lineHeight - 2 + this.textOffset,
                        endX + font.substringWidth(text, underlineStart, textLen - underlineStart),
                        (lineY - listOffset + 1) * lineHeight - 2 + this.textOffset);
            }
        }
    }

    /**
     * A kind 2 token is one red line at x 0, clipped to the list width and never wrapped.
     */
    private void drawPlainEntry(Graphics g, Token entry) {
        String text = entry.text;
        int lineY = entry.startY;
        int listOffset = this.list.offset;
        int lineHeight = EntryLayout.getLineHeight();

        g.setClip(0, 0, this.listWidth, getHeight());
        g.setColor(16711680);
        if (listOffset == 0) {
            this.textOffset = 0;
        }
        g.drawString(text, 0, (lineY - listOffset) * lineHeight + this.textOffset, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Returns the index of the valid kind 1 token whose box contains the point, or -1. Each box
     * spans startX..endX and the token's lines converted to screen y below the band. The scan
     * stops at the first token reaching the bottom of the window, or at the first one that starts
     * below the point.
     */
    private int findEntryAt(int x, int y) {
        int foundIdx = -1;
        int i = EntryLayout.getScrollUnit();
        int listOffset = this.list.offset;
        int k = listOffset + i;
        int lineHeight = EntryLayout.getLineHeight();
        for (int idx = 0; idx <= this.list.lineIndex; idx++) {
            Token localToken = (Token) this.list.items.elementAt(idx);
            if (localToken == null) break;
            if (localToken.endY < listOffset) continue;
            if ((localToken.startY < k) && (localToken.endY < k)) {
                if (localToken.kind != 1) continue;
                if (!localToken.valid) continue;
                int leftX = localToken.startX;
                int topY = (localToken.startY - listOffset) * lineHeight + headerHeight;
                int rightX = localToken.endX;
                int bottomY = (localToken.endY - listOffset + 1) * lineHeight + headerHeight;
                if (y < topY) break;
                if (((leftX <= x) && (rightX >= x)) && (bottomY >= y)) return idx;
            } else {
                break;
            }
        }
        return foundIdx;
    }

    public final void keyReleased(int keyCode) {
        // Fire follows the selection, left and right step through entries, and down and up scroll
        // the layout.
        if (keyCode == XDict.keyFire) {
            activateSelected();
        } else if (keyCode == XDict.keyLeft) {
            selectPrevious();
        } else if (keyCode == XDict.keyRight) {
            selectNext();
        } else if (keyCode == XDict.keyDown) {
            this.list.scrollDown();
            refresh();
        } else if (keyCode == XDict.keyUp) {
            this.list.scrollUp();
            refresh();
        }
    }

    public final void paint(Graphics g) {
        // drawTitle must run before paintList because it sets headerHeight; the clip is then
        // opened to the full canvas before the list narrows it.
        fillBackground(g);
        drawTitle(g);
        g.setClip(0, 0, getWidth(), getHeight());
        paintList(g);
        super.paint(g);
    }

    public final void pointerDragged(int x, int y) {
        int i;
        // Press and drag only move the selection; activation waits for release.
        if ((i = findEntryAt(x, y)) != -1) {
            if (i != this.list.currentIndex) {
                this.list.currentIndex = i;
            }
        }
        super.pointerDragged(x, y);
    }

    public final void pointerPressed(int x, int y) {
        int i;
        if ((i = findEntryAt(x, y)) != -1) {
            if (i != this.list.currentIndex) {
                this.list.currentIndex = i;
            }
        }
        super.pointerPressed(x, y);
    }

    public final void pointerReleased(int x, int y) {
        int i;
        if ((i = findEntryAt(x, y)) != -1) {
            this.list.currentIndex = i;
            activateSelected();
        }
        super.pointerReleased(x, y);
    }

    public final void setAnchor(int group, int subIndex) {
        this.posX = group;
        this.posY = subIndex;
    }

    /**
     * Paints a blue band tall enough for the title's lines ((endY + 1) font heights) and records
     * that height as headerHeight. A one-line title is drawn whole in white; a longer one drops
     * everything up to the first '$' and wraps by pixel width, with each new line starting at the
     * character that overflowed.
     */
    private void drawTitle(Graphics g) {
        Token title = EntryLayout.getTitle();
        int lineWidth = this.list.width;
        int lineHeight = EntryLayout.getLineHeight();
        Font font = Font.getDefaultFont();
        int cury = font.getHeight() * title.startY;
        int bottom = font.getHeight() * title.endY;
        g.setColor(255);
        g.fillRect(0, 0, getWidth() - 1, bottom + font.getHeight());
        headerHeight = bottom + font.getHeight();
        g.setColor(16777215);
        if (cury == bottom) {
            g.drawString(title.text, 2, 2, Graphics.TOP | Graphics.LEFT);
            return;
        }
        String text = title.text;
        if (text.indexOf('$') != -1) {
            text = text.substring(text.indexOf('$') + 1);
        }

        int textLen = text.length();
        short textX = title.startX;
        int start = 0;
        int i;
        for (i = 0; i < textLen; i++) {
            char ch = text.charAt(i);
            int charWidth = font.charWidth(ch);
            if (textX + charWidth >= lineWidth - 2) {
                g.drawSubstring(text, start, i - start, title.startX, cury * lineHeight, Graphics.TOP | Graphics.LEFT);
                start = i;
                cury++;
                textX = (short) charWidth;
            } else {
                textX += charWidth;
            }
        }
        if (start != i) {
            g.drawSubstring(text, start, i - start, title.startX, cury * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }
}
