package unnamed;

/**
 * A word found in the group that the dictionary holds: its text, its sub-index,
 * and whether it is the word asked for.
 */
public final class FoundWord {
    public String text;
    /**
     * Sub-index within the group; a short, so at most 32767.
     */
    public short index;
    public boolean exact;

    public FoundWord(String text, short index, boolean exact) {
        this.text = text;
        this.index = index;
        this.exact = exact;
    }
}
