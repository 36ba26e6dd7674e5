/*
 * Shows a scrolling window of dictionary words around the best match for the input buffer's text,
 * and opens the selected word. Text that arrives through onMessage, onText or onNotify loses its
 * double quotes, is written to the buffer and is searched with mode 0. The clear key trims one
 * character and searches with mode 1. createParts must run before any other method, because it
 * builds the panel, dictionary and engine that the others use.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class LookupList extends Widget implements WidgetOwner {
    private ItemListPanel panel;
    private WordDictionary dictionary;
    /**
     * Key most recently passed to the dictionary; search compares it by reference to tell whether
     * its own call ran the lookup.
     */
    private String query = null;
    private int retries;
    private InputBuffer buffer;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Cleared by onStatus; set by onText and by any key that reaches the game-action switch.
     */
    public boolean pending;
    private EntryListScreen engine;
    /**
     * Set while search fills the cells; while it is set, search skips its body and FIRE does not
     * open the entry.
     */
    private boolean busy;

    public LookupList(int x, int y, int width, int height, InputBuffer buffer, WidgetOwner owner) {
        super(x, y, width, height, owner);
        pending = false;
        busy = false;
        retries = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buffer = buffer;
    }
    
    public final void onUpdate() {
        onClose();
    }

    public final void onMessage(int code, int index, String text) {
        addFiltered(text);
    }
    
    public final void onText(String text) {
        addFiltered(text);
        // Set after the search, because the search's onStatus call has just cleared it.
        pending = true;
    }

    public final Cell getNextCell(Cursor cursor) {
        if (cursor.next() == -1) {
            return null;
        } else {
            Cell cell;
            (cell = new Cell()).visible = true;
            cell.text = dictionary.getWordText(cursor, true);
            // The cell keeps the cursor position so lookupCurrent can rebuild a cursor for the
            // entry.
            cell.x = cursor.group;
            cell.y = cursor.subIndex;
            return cell;
        }
    }

    public final Cell getPreviousCell(Cursor cursor) {
        if (cursor.previous() == -1) {
            return null;
        } else {
            Cell cell;
            (cell = new Cell()).visible = true;
            cell.text = dictionary.getWordText(cursor, true);
            cell.x = cursor.group;
            cell.y = cursor.subIndex;
            return cell;
        }
    }

    public final void onClose() {
        refresh();
        onStatus(null);
    }

    public final void onNotify(int code, int index, String text) {
        addFiltered(text);
        XDict.redraw(this);
    }

    public final void onSelect(Cursor cursor) {
        lookupCurrent();
    }

    public final void search(byte mode) {
        int rows = panel.visibleRows;
        String input = buffer.text;
        boolean isEmpty = false;
        Cell[] cells = panel.items;
        if (cells == null) {
            cells = new Cell[rows];
            for (int index = 0; index < rows; index++) {
                cells[index] = new Cell();
            }
            panel.setItems(cells);
        }
        String key = normalize(input, mode);
        // An empty key is searched as "A", but the status written back is empty.
        if (key.length() == 0) {
            isEmpty = true;
            key = "A";
        }
        do {
            if (!busy) {
                query = key;
                busy = true;
                SearchResult result = dictionary.lookup(query);
                Cursor cursor = new Cursor(result.group, result.word.index);

                int i;
                for (i = 0; i < rows && cursor.next() != -1; i++) {
                }

                cursor.set(result.group, result.word.index);

                // When fewer than rows words follow the match, the cursor steps back so the window
                // stays full. Example: rows 5 and i 2 give ahead 2 and three backward steps, and
                // the match lands in cell 3, which is rows - ahead.
                int ahead = i != 0 ? i : 1;
                if (ahead != rows) {
                    for (int index = ahead; index < rows; index++) {
                        cursor.previous();
                    }
                }

                for (int index = 0; index < rows; index++) {
                    cells[index].visible = true;
                    cells[index].text = dictionary.getWordText(cursor, true);
                    cells[index].x = cursor.group;
                    cells[index].y = cursor.subIndex;
                    cursor.next();
                }

                // Selects the cell holding the match; when i equals rows, that is cell 0.
                panel.setSelectedIndex(rows - ahead);
                if (isEmpty) {
                    onStatus("");
                } else {
                    onStatus(query);
                }
                busy = false;
            }

            retries++;
            // query == key is a reference test that holds only when this call assigned query. If
            // busy was already set, the loop runs until retries reaches 50 and returns without
            // searching.
            if (query == key || retries >= 50) {
                break;
            }
        } while (true);
        retries = 0;
    }

    private static String normalize(String text, byte mode) {
        StringBuffer trimmed = new StringBuffer();
        boolean leading = true;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Characters below 'A', and also '_' and '`', are dropped until the first other
            // character; after that everything is kept. Example: "  12ab" becomes "ab".
            if (ch >= 'A' && ch != '_' && ch != '`') {
                leading = false;
                trimmed.append(text.charAt(i));
            } else if (!leading) {
                trimmed.append(text.charAt(i));
            }
        }
        String result;
        // Mode 0 keeps only the text after the first delimiter found in chars. Example: "foo)bar"
        // becomes "bar".
        if (mode == 0) {
            result = trimmed.toString();
            String chars = ">\u3011)\uff0c\u3002";

            for (int j = 0; j < result.length(); j++) {
                if (chars.indexOf(result.charAt(j)) != -1) {
                    String s = result.substring(j + 1);
                    return s;
                }
            }

            return trimmed.toString();
        } else {
            // Any other mode removes every listed symbol. Example: "a?b!" becomes "ab".
            String symbols = "?!@:;()~^%$\\|[]=<>#";
            StringBuffer filtered = new StringBuffer();
            String source = trimmed.toString();

            for (int i = 0; i < source.length(); i++) {
                if (symbols.indexOf(source.charAt(i)) == -1) {
                    filtered.append(source.charAt(i));
                }
            }

            return filtered.toString();
        }
    }
    
    public final void paint(Graphics g) {
        g.setClip(x, y, width, height);
        panel.paint(g);
    }

    private void lookupCurrent() {
        // items holds only the visible rows, so the selected index is made relative to the top
        // row.
        Cell entry = panel.items[panel.selectedIndex - panel.topIndex];
        int y = entry.y;
        String text = entry.text;
        text.charAt(0);
        Cursor cursor = new Cursor(entry.x, y);

        if (!XDict.noHistory) {
            XDict.bookmarks.add(1, cursor, text);
        }

        engine.setAnchor(entry.x, y);
        String word = null;
        // An entry that starts with this two-character prefix uses a fixed word instead of a
        // dictionary fetch.
        if (entry.text.startsWith("\u9f9c\u88c2")) {
            word = "\u9f9c\u88c2 chap";
        } else {
            word = dictionary.getWord(cursor);
        }

        // The buffer takes the entry text only when a word was found; the callback starts either
        // way, and word may be null.
        if (word != null) {
            buffer.setText(text);
        }

        new DelayedCallback(engine, word).start();
    }

    /**
     * Builds the engine, dictionary and panel and registers this list in SearchResult.list; if the
     * panel constructor throws, panel stays null.
     */
    public final void createParts() {
        engine = new EntryListScreen(this);
        dictionary = new WordDictionary();
        SearchResult.list = this;

        try {
            panel = new ItemListPanel(x, y, width, height, this);
        } catch (Exception e) {
        }

    }
    
    public final void onKey(int keyCode) {
        // The clear key sends the buffer minus its last character to onStatus, which writes it
        // back, and then searches that text with mode 1; an empty buffer stays empty.
        if (keyCode == XDict.keyClear) {
            String input = buffer.text;
            if (input.length() > 0) {
                input = input.substring(0, input.length() - 1);
            }

            onStatus(input);
            search((byte) 1);
        } else {
            switch (keyCode) {
                case Canvas.KEY_POUND:
                case Canvas.KEY_STAR:
                case Canvas.KEY_NUM0:
                case Canvas.KEY_NUM1:
                case Canvas.KEY_NUM2:
                case Canvas.KEY_NUM3:
                case Canvas.KEY_NUM4:
                case Canvas.KEY_NUM5:
                case Canvas.KEY_NUM6:
                case Canvas.KEY_NUM7:
                case Canvas.KEY_NUM8:
                case Canvas.KEY_NUM9:
                    onStatus(buffer.text);
                    break;
                default:
                    // Any other key is mapped to a game action: UP sends star to the panel, DOWN
                    // sends pound, and FIRE opens the selected entry.
                    pending = true;
                    switch (((WidgetCanvas) owner).getGameAction(keyCode)) {
                        case Canvas.UP:
                            panel.keyPressed(Canvas.KEY_STAR);
                            refresh();
                            return;
                        case Canvas.LEFT:
                        case Canvas.RIGHT:
                        default:
                            return;
                        case Canvas.DOWN:
                            if (pending) {
                                panel.keyPressed(Canvas.KEY_POUND);
                            }

                            pending = true;
                            refresh();
                            return;
                        case Canvas.FIRE:
                            if (!busy) {
                                lookupCurrent();
                            }

                            return;
                    }
            }
        }
    }
    
    public final void refresh() {
    }

    public final void onPress(int x, int y) {
        panel.onPress(x, y);
    }

    public final void onDrag(int x, int y) {
        panel.onDrag(x, y);
    }

    public final void onRelease(int x, int y) {
        panel.onRelease(x, y);
    }
    
    public final void onStatus(String status) {
        // A status longer than 25 characters is cut to its first 25 before it reaches the buffer.
        if (status != null && status.length() > 25) {
            status = status.substring(0, 25);
        }

        if (status != null) {
            buffer.setText(status);
        }

        pending = false;
        XDict.redraw(owner);
    }

    private void addFiltered(String text) {
        // Drops straight and curly double quotes, then stores the rest and searches with mode 0.
        StringBuffer filtered = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            switch (character) {
                case '\"':
                case '\u201c':
                case '\u201d':
                    break;
                default:
                    filtered.append(character);
            }
        }

        String result = filtered.toString();
        buffer.setText(result);
        search((byte) 0);
    }
}
