package unnamed;

/**
 * Navigational cursor over the dictionary's two-level index (group / sub-index).
 * The maximum group is static across all instances.
 */
public final class Cursor {
    private static short maxGroup;
    public short subIndex;
    public short group;

    public Cursor(int group, int subIndex) {
        setPosition((short) group, (short) subIndex);
    }

    public Cursor() {
        this.subIndex = -1;
        this.group = -1;
    }

    /**
     * Advance to next position. Returns 0 on success, -1 at end of list.
     */
    public final int next() {
        if (this.group == -1 && this.subIndex == -1) {
            return -1;
        }
        if (OffsetTable.getWidth(this.group) > this.subIndex + 1) {
            this.subIndex = (short) (this.subIndex + 1);
            return 0;
        }
        if (this.group == maxGroup - 1) {
            return -1;
        }
        if (this.group == WordList.wordCount() - 1) {
            if (this.subIndex == OffsetTable.getWidth(this.group) - 1) {
                this.subIndex = (short) (this.subIndex + 1);
                return 0;
            }
            return -1;
        }
        this.subIndex = 0;
        this.group = (short) (this.group + 1);
        return 0;
    }

    private void setPosition(short group, short subIndex) {
        this.group = group;
        this.subIndex = subIndex;
    }

    /**
     * Set the maximum group value.
     */
    public static void setMaxGroup(short width) {
        maxGroup = width;
    }

    /**
     * Set position directly.
     */
    public final void set(int group, int subIndex) {
        this.group = (short) group;
        this.subIndex = (short) subIndex;
    }

    /**
     * Move to previous position. Returns 0 on success, -1 at start of list.
     */
    public final int previous() {
        if (this.subIndex == 1 && this.group == 0) {
            return -1;
        }
        if (this.subIndex != 0) {
            this.subIndex = (short) (this.subIndex - 1);
            return 0;
        }
        if (this.group == maxGroup || this.group == 0) {
            return -1;
        }
        this.group = (short) (this.group - 1);
        this.subIndex = (short) (OffsetTable.getWidth(this.group) - 1);
        return 0;
    }
}
