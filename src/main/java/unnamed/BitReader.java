package unnamed;

/**
 * The dictionary's bits, one group at a time. /res/db/<group>.dat holds the bit offsets
 * of entries 1..width (4 bytes each, high byte first), then the Huffman-coded entries,
 * high bit first.
 */
public final class BitReader {
    public int size = -1;      // the group held
    public int[] groupTable;   // groupTable[i]: the bit at which entry i + 1 starts
    private byte[] data;
    private int start;
    private int position;

    public final void seek(int group) {
        if (group == size) {
            return;
        }
        data = WordDictionary.readResource("/res/db/" + group + ".dat", -1, 0);
        groupTable = new int[OffsetTable.getWidth((short) group)];
        start = groupTable.length * 4;
        for (int i = 0; i < groupTable.length; i++) {
            groupTable[i] = (data[i * 4] & 255) << 24 | (data[i * 4 + 1] & 255) << 16
                    | (data[i * 4 + 2] & 255) << 8 | data[i * 4 + 3] & 255;
        }
        size = group;
    }

    public final void open(int bit) {
        position = bit;
    }

    public final int nextBit() {
        int at = start + (position >> 3);
        if (at >= data.length) {
            return -1;
        }
        return data[at] >> (7 - (position++ & 7)) & 1;
    }
}
