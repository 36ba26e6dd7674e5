package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

import src.XDict;

/**
 * History lists kept in memory and persisted to the record store "xlex10",
 * one record per category.
 */
public final class PersistentStore {

    // Maximum number of entries per category; each record holds capacity * 100 bytes
    private static final int[] CAPACITIES = { 15, 15 };

    // Number of distinct storage categories
    private static final int CATEGORY_COUNT;

    // Runtime state
    private int parsePos;
    /**
     * The three vectors per category run in parallel: index i of texts, groups and subIndices is
     * one entry, oldest first. Every add or removal must touch all three.
     */
    private Vector[] subIndices;
    private Vector[] groups;
    private boolean[] dirty;
    private javax.microedition.rms.RecordStore store;

    /** True if the last write to the record store succeeded. */
    public static boolean enabled;

    private Vector[] texts;

    static {
        enabled = true;
        CATEGORY_COUNT = CAPACITIES.length;
    }

    /**
     * Open (or create) the record store and load persisted data into memory.
     * If the store has no records, empty records are created.
     */
    public PersistentStore() {
        this.texts = new Vector[CATEGORY_COUNT];
        this.groups = new Vector[CATEGORY_COUNT];
        this.subIndices = new Vector[CATEGORY_COUNT];
        // Fixed at two, matching the two CAPACITIES entries. The loops index it up to
        // CATEGORY_COUNT, so adding a category needs a longer array here.
        this.dirty = new boolean[2];
        int sizeAvailable = 0;
        this.parsePos = 0;
        try {
            // Initialize empty vectors for each category
            for (int i = 0; i < this.texts.length; i++) {
                this.dirty[i] = false;
                this.texts[i] = new Vector();
                this.groups[i] = new Vector();
                this.subIndices[i] = new Vector();
            }
            // Records are addressed as category + 1, because the first records added to a new
            // store get IDs 1 and 2.
            this.store = RecordStore.openRecordStore("xlex10", true);
            int numRecords = this.store.getNumRecords();
            sizeAvailable = this.store.getSizeAvailable();
            // Below 30000 free bytes, lowStorage makes every later save return at once, so history
            // lives only in memory.
            if (sizeAvailable < 30000) {
                XDict.lowStorage = true;
                XDict.cache = null;
            }
            if (numRecords == 0) {
                for (int i = 0; i < this.texts.length; i++) {
                    // Each record is allocated at full size up front (15 * 100 = 1500 bytes) and
                    // zero-filled. That decodes to NUL chars with no comma, which parses as an
                    // empty list.
                    byte[] nil = new byte[CAPACITIES[i] * 100];
                    this.store.addRecord(nil, 0, nil.length);
                    // Progress goes to 5, then 10, one step per category.
                    XDict.progressScreen.setProgress((i + 1) * 5);
                }
            } else {
                for (int i = 0; i < this.texts.length; i++) {
                    String rec = decodeText(this.store.getRecord(i + 1));
                    // parsePos is shared between records, so it must restart at 0 for each one.
                    this.parsePos = 0;
                    while (parseEntries(rec, i)) {
                    }
                    XDict.progressScreen.setProgress((i + 1) * 5);
                }
            }
        } catch (RecordStoreNotOpenException e) {
            return;
        } catch (InvalidRecordIDException e2) {
            return;
        } catch (RecordStoreException e3) {
        } finally {
            // Runs even on the early returns. Each save reopens the store itself.
            closeStore();
        }
    }

    /**
     * Add a new entry to the given category. If the entry already exists, it is
     * moved to the end. If the category is full, the oldest entry is removed
     * first. Category 0 is saved immediately.
     */
    public final void add(int category, Cursor location, String text) {
        // Entries are keyed by (group, subIndex) only. An existing one is dropped so the new text
        // lands at the newest end.
        int index = findIndex(category, location.group, location.subIndex);
        if (index != -1) {
            removeEntry(category, index);
        }
        // The duplicate is removed first, so re-adding a known location never evicts the oldest
        // entry.
        if (this.texts[category].size() >= CAPACITIES[category]) {
            removeEntry(category, 0);
        }
        this.texts[category].addElement(text);
        this.groups[category].addElement(new Integer(location.group));
        this.subIndices[category].addElement(new Integer(location.subIndex));
        this.dirty[category] = true;
        // Category 0 is written at once; other categories wait for saveAll.
        if (category == 0) {
            saveSlot(0);
        }
    }

    /**
     * Remove the entry at position (size - offset - 1) from the given category.
     */
    public final void removeFromEnd(int category, int offset) {
        // Offset 0 is the newest entry; valid offsets run from 0 to size - 1.
        removeEntry(category, (this.texts[category].size() - offset) - 1);
        this.dirty[category] = true;
    }

    /**
     * Clear all entries from the given category.
     */
    public final void clear(int category) {
        this.texts[category].removeAllElements();
        this.groups[category].removeAllElements();
        this.subIndices[category].removeAllElements();
        this.dirty[category] = true;
    }

    /**
     * Return the sub-index of the entry at (getSize - offset - 1).
     */
    public final int getSubIndex(int category, int offset) {
        // Same offset rule as removeFromEnd: 0 means the newest entry.
        int idx = (this.texts[category].size() - offset) - 1;
        return ((Integer) this.subIndices[category].elementAt(idx)).intValue();
    }

    /**
     * Return the group of the entry at (getSize - offset - 1).
     */
    public final int getGroup(int category, int offset) {
        int idx = (this.texts[category].size() - offset) - 1;
        return ((Integer) this.groups[category].elementAt(idx)).intValue();
    }

    /**
     * Return the text of the entry at (getSize - offset - 1).
     */
    public final String getText(int category, int offset) {
        int idx = (this.texts[category].size() - offset) - 1;
        return (String) this.texts[category].elementAt(idx);
    }

    /**
     * Parse the next serialized entry from rec. The format is:
     * firstInt , secondInt , text ;
     * Returns true if an entry was parsed, false if no more data.
     */
    private boolean parseEntries(String rec, int category) {
        int commaAfterFirst = rec.indexOf(",", this.parsePos);
        if (commaAfterFirst == -1) return false;
        int commaAfterSecond = rec.indexOf(",", commaAfterFirst + 1);
        if (commaAfterSecond == -1) return false;
        // The text runs to the first ';' after the second comma, so it may contain commas but not
        // a semicolon.
        int semicolonAtEnd = rec.indexOf(";", commaAfterSecond + 1);
        if (semicolonAtEnd == -1) return false;
        int group = Integer.parseInt(rec.substring(this.parsePos, commaAfterFirst));
        int subIndex = Integer.parseInt(rec.substring(commaAfterFirst + 1, commaAfterSecond));
        String str = rec.substring(commaAfterSecond + 1, semicolonAtEnd);
        // The next call resumes just past this ';'. The trailing NUL padding holds no comma, which
        // ends the loop.
        this.parsePos = semicolonAtEnd + 1;
        this.texts[category].addElement(str);
        this.groups[category].addElement(new Integer(group));
        this.subIndices[category].addElement(new Integer(subIndex));
        return true;
    }

    /**
     * Find the index of the entry with the given (first, second), or -1 if not found.
     */
    private int findIndex(int category, int first, int second) {
        for (int i = 0; i < this.texts[category].size(); i++) {
            int group = ((Integer) this.groups[category].elementAt(i)).intValue();
            int subIndex = ((Integer) this.subIndices[category].elementAt(i)).intValue();
            if (group == first && subIndex == second) {
                return i;
            }
        }
        return -1;
    }

    /** Returns true if the given category has reached its capacity. */
    public final boolean isFull(int category) {
        return this.texts[category].size() >= CAPACITIES[category];
    }

    /**
     * Remove entries at the given index from all three parallel vectors.
     */
    private void removeEntry(int category, int index) {
        this.texts[category].removeElementAt(index);
        this.groups[category].removeElementAt(index);
        this.subIndices[category].removeElementAt(index);
    }

    /**
     * Serialize and write the given category to the record store.
     * Only writes if the category has been modified (dirty flag set).
     */
    private void saveSlot(int category) {
        if (XDict.lowStorage || !this.dirty[category]) return;
        // The flag is cleared before writing. If the write fails it stays cleared, and the failure
        // shows only through enabled.
        this.dirty[category] = false;
        String rl = serialize(category);
        byte[] bl = encodeSlot(category, rl);
        try {
            // The store was closed after loading, so each save opens, writes and closes it again.
            this.store = RecordStore.openRecordStore("xlex10", true);
            this.store.setRecord(category + 1, bl, 0, bl.length);
            this.store.closeRecordStore();
            enabled = true;
        } catch (RecordStoreException e) {
            enabled = false;
            closeStore();
        }
    }

    /** Close the record store, open or not. */
    private void closeStore() {
        try {
            if (this.store != null) {
                this.store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
        }
    }

    /**
     * Flush all dirty categories to the record store.
     */
    public final synchronized void saveAll() {
        if (XDict.lowStorage) return;
        for (int i = 0; i < this.texts.length; i++) {
            saveSlot(i);
        }
    }

    /**
     * Return the number of entries in the given category.
     */
    public final int size(int category) {
        return this.texts[category].size();
    }

    /**
     * Encode a String to a byte array using big-endian char encoding.
     */
    private static byte[] encodeSlot(int category, String s) {
        int idx = 0;
        // Fixed size of capacity * 100 bytes. At two bytes per char, the serialized text must fit
        // in capacity * 50 chars (750 for 15). Unused bytes stay zero.
        byte[] rl = new byte[CAPACITIES[category] * 100];
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            // Both branches write two bytes, high byte first. For chars up to 0x7F the high byte
            // is zero either way, e.g. 'A' becomes 00 41, matching readChar in decodeText.
            if (ch > 0x7F) {
                rl[idx++] = (byte) ((ch >> 8) & 0xFF);
            } else {
                rl[idx++] = 0;
            }
            rl[idx++] = (byte) (ch & 0xFF);
        }
        return rl;
    }

    /**
     * Decode a byte array to a String using big-endian char decoding.
     */
    private static String decodeText(byte[] stream) {
        StringBuffer sb = new StringBuffer();
        ByteArrayInputStream bais = new ByteArrayInputStream(stream);
        DataInputStream dis = new DataInputStream(bais);
        try {
            while (true) {
                // Reads two-byte chars until EOF, so the zero padding comes back as NUL chars. An
                // odd trailing byte is dropped.
                sb.append(dis.readChar());
            }
        } catch (EOFException e) {
            // end of data
        } catch (IOException e2) {
        }
        try {
            dis.close();
        } catch (IOException e3) {
        }
        return sb.toString();
    }

    /**
     * Serialize the three vectors for the given category into a flat string
     * format: firstInt,secondInt,text; repeated per entry.
     */
    private String serialize(int category) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < this.texts[category].size(); i++) {
            int first = ((Integer) this.groups[category].elementAt(i)).intValue();
            int second = ((Integer) this.subIndices[category].elementAt(i)).intValue();
            // Must produce the exact layout parseEntries expects: group, subIndex, text, then ';'.
            sb.append("" + first + "," + second + ",");
            sb.append((String) this.texts[category].elementAt(i));
            sb.append(";");
        }
        return sb.toString();
    }
}
