package unnamed;

import javax.microedition.lcdui.Displayable;

import src.XDict;

/**
 * Where the dictionary found a word: its group and the word in it.
 * The statics take the entry screen back to the main screen's list.
 */
public final class SearchResult {
    public static LookupList list;   // the main screen's word list
    public short group;
    public FoundWord word;

    public SearchResult(FoundWord word, short group) {
        this.word = word;
        this.group = group;
    }

    /**
     * Look the text up on the main screen and show it.
     */
    public static void search(String text) {
        // list must be set before any of these are called. The word is looked up first, then the
        // main screen is shown.
        list.onNotify(0, 0, text);
        clear();
    }

    /**
     * Show the main screen.
     */
    public static void clear() {
        // list.owner must be a Displayable or the cast fails.
        XDict.show((Displayable) list.owner);
    }

    /**
     * Put the query in the search box; null keeps the one there.
     */
    public static void setQuery(String query) {
        list.onStatus(query);
    }
}
