/*
 * Decodes a compressed word list and looks words up in it. With variant 1 the constructor reads a
 * table of node pairs, and decodeWord walks it as a binary tree: one bit from the shared BitReader
 * picks a child, and each leaf yields one byte until a terminator byte appears. lookup first picks
 * a group by scanning WordList headwords, then seeks the BitReader to that group. Within the
 * group, binarySearch decodes entries case-insensitively and falls back to a backward scan for the
 * closest entry by shared prefix. Every seek moves the single index reader, so calls that read
 * words depend on the group last sought.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import src.XDict;

public final class WordDictionary {
    /**
     * Fixed at 1 here, so the constructor takes the node-table branch.
     */
    private static int variant = 1;//1:使用二元編碼;2:使用分割法

    /**
     * Passed to Cursor.setMaxGroup. It also splits the groups in findIndex: those below it hold
     * words starting with an ASCII character, and those from it onward hold the rest.
     */
    private static short charLimit = (short) 115;
    public BitReader index;
    /**
     * Root node where every character's tree walk in decodeWord begins.
     */
    private static int startState = 0x01b7;

    //用來建表的欄位
    private short[][] nodeTable;
    private static short[][] fullTable;//256x257
    private static byte[][] leafBytes;//256x128byte
    /**
     * The key is the first space-delimited token of a decoded string. Column 1 replaces it when
     * decoding ends at a newline and column 0 when it ends at any other terminator.
     */
    private String[][] abbreviations =
    {
        {"龜裂", "龜裂 chap"},
        {"advisor", "advisor *Fd`vaIzB n.顧問;勸告者;指導教授"},
        {"frankfurter", "frankfurter `frFGkfBtB n.牛肉豬肉混製的香腸(亦即“熱狗Hot_Dog”)"},
        {"PC", "PC  abbr.prestressed_concrete【建】預力混凝土;personal_computer個人電腦;personal_communicator交談式電視;patrol_craft哨艇_巡邏艇;politically_correct順潮流的_合時尚的(如說spokesman,chairman,Miss等等被認為不合時尚'politically_incorrect';說spokesperson,chairperson,Ms算是合時尚)"}
    };
    private Big5Decoder decoder;//轉Big5-->Unicode用

    /**
     * The group limit is set before anything else, and the tables are loaded before the BitReader
     * is created and positioned at group 0.
     */
    public WordDictionary() {
        Cursor.setMaxGroup(charLimit);

        if (variant == 2) {
            final String fileName = "/res/db/e.cde";
            final InputStream is = getClass().getResourceAsStream(fileName);
            try {//fullTable[256][257]
                fullTable = new short[256][257];
                // Each of the 256 rows is 514 bytes holding 257 little-endian shorts; bytes 0x34,
                // 0x12 give 0x1234.
                final byte[] bytes = new byte[514];//一行兩個byte,各行是串接的
                for (int i = 0; i < 256; ++i) {
                    final short[] row = fullTable[i];
                    is.read(bytes, 0, 514);
                    for (int j = 0; j < 257; ++j) {
                        row[j] = (short) (bytes[(j<<1)+1] << 8 | (bytes[j<<1] & 0x00ff));
                    }
                }
                is.close();
            }
            catch (IOException e) {}

            //read leaf bytes

            final InputStream inputStream = getClass().getResourceAsStream("/res/db/e.bts");
            try {
                leafBytes = new byte[256][128];
                for (int i = 0; i < 256; ++i) {
                    inputStream.read(leafBytes[i], 0, 128);
                }
                inputStream.close();
            }
            catch (IOException e2) {}
        }
        else {//解碼字典及索引
            // Each node is 4 bytes holding two little-endian shorts, [0] the child for bit 0 and
            // [1] the child for bit 1; bytes 05 00 07 01 give {5, 0x0107}. The read moves the
            // progress bar from 10 to 30.
            nodeTable = new short[0x0202][2];
            byte[] bytes = readResource("/res/db/e.bt", 10, 30);
            for (int j = 0; j < 0x0202; ++j) {
                nodeTable[j][0] = (short) ((bytes[j<<2 | 1] & 0x00ff) << 8 | bytes[j<<2] & 0x00ff);
                nodeTable[j][1] = (short) ((bytes[j<<2 | 3] & 0x00ff) << 8 | bytes[j<<2 | 2] & 0x00ff);
                if (j / 0x00fa == 0x00f9) {
                    XDict.progressScreen.setProgress(30 + 10 * j / 0x00fa);//set progress bar
                }
            }
        }

        index = new BitReader();
        index.seek(0);

        decoder = new Big5Decoder();
    }

    /**
     * Walks from startState until it reaches a value of at most 0x0100, stores that byte, and
     * restarts at the root. It stops after storing termChar and returns null if the bits run out
     * first.
     */
    private String decodeWord(int startBitIndex, byte termChar) {
        int j = 0, k = 0;
        char[] dest = new char[1024];
        byte[] src = new byte[1024];

        index.open(startBitIndex);
        while (true) {
            int bit, node = startState;
            while (true) {
                if ((bit = index.nextBit()) == -1) return null;

                if ((node = bit != 0 ? nodeTable[node][1] : nodeTable[node][0]) >= 0x0202) return String.valueOf(node);
                // Values 0x0101 to 0x0201 are inner nodes, so the walk continues.
                if (node <= 0x0100) break;
                //node<=256==>字元
            }
            src[k++] = (byte) node;
            if (node == termChar) break;
        }

        // Passing k - 1 leaves the terminator byte out of the decoded text.
        j = Big5Decoder.decode(src, k - 1, dest);
        return abbreviate(new String(dest, 0, j), termChar);
    }
    /**
     * Scans linearly and case-insensitively for the first group word that is not smaller than the
     * query. ASCII-led queries search from 0 up to charLimit and others from charLimit up to
     * wordCount-1. If nothing matches, the upper bound is returned.
     */
    private static short findIndex(String st) {
        final String upper = st.toUpperCase();
        final short i = st.charAt(0) <= 127 ? (short) 0 : charLimit;
        final int to = st.charAt(0) <= 127 ? charLimit : WordList.wordCount() - 1;

        short k = i;
        for (; k < to; ++k) {
            if (upper.compareTo(WordList.getWord(k).toUpperCase()) <= 0) break;
        }
        return k;
    }

    public final SearchResult lookup(String indexWord) {
        indexWord = spacesToUnderscores(indexWord);
        short wordIndex = findIndex(indexWord);

        // An ASCII query that sorts after every ASCII group word comes back as charLimit, the
        // first non-ASCII group. The code steps back to the last ASCII group and searches for that
        // group's own word instead.
        if (wordIndex == charLimit && indexWord.charAt(0) < 128) {
            wordIndex--;
            indexWord = WordList.getWord((short) (charLimit - 1));
        }
        // After the seek, index.size is the value getWordAt also passes as the Cursor group.
        index.seek(wordIndex);
        return new SearchResult(binarySearch(indexWord), (short) index.size);
    }

    /**
     * 以cursor傳入的索引直接自index取出此單字
     */
    public final String getWord(final Cursor cursor) {//給Cursor index,取出字彙
        index.seek(cursor.group);

        // Entry 0 starts at bit 0 and entry n starts at bit groupTable[n-1] of the group.
        final int wordBitIndex = cursor.subIndex == 0 ? 0 : index.groupTable[cursor.subIndex-1];
        String indexWord = decodeWord(wordBitIndex, (byte) 0x000a);
        return indexWord;
    }
    public final String getWordText(final Cursor cursor, final boolean convertUnderscore) {
        index.seek(cursor.group);

        final int wordBitIndex = cursor.subIndex == 0 ? 0 : index.groupTable[cursor.subIndex-1];
        // Stops at a space byte, so only the first token of the entry is returned. Multiword
        // headwords keep their underscores unless convertUnderscore is set.
        final String indexWord = decodeWord(wordBitIndex, (byte) (0x0020));
        return convertUnderscore ? underscoresToSpaces(indexWord) : indexWord;
    }
    private String getWordAt(final int subIndex) {//helper of binarySearch
        // Relies on the current seek to the group; getWordText seeks again on each call.
        final Cursor cursor = new Cursor(index.size, subIndex);
        return getWordText(cursor, false);//不過濾(比較原來字彙)
    }
    /**
     * A stored headword ends at its first space byte, so spaces in a query must become underscores
     * before they can match.
     */
    private static String spacesToUnderscores(final String string) {//變更輸入字(空格變底線)
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < string.length(); ++i) {
            buffer.append(string.charAt(i) != ' ' ? string.charAt(i) : '_');
        }
        return buffer.toString();
    }
    /**
     * Runs a binary search over entries 0 to the group width and returns found=true on a
     * case-insensitive exact hit. Otherwise it scans backward from just past the last probe and
     * returns the nearest entry with found=false.
     */
    private FoundWord binarySearch(final String wordString) {
        String indexWord;
        int cmp;
        int subIndex;
        int endSubIndex;

        {
            //Binary search
            short i = 0;
            short j = OffsetTable.getWidth((short) index.size);

            do {
                subIndex = (i + j) >> 1;

                if (i == j) {
                    indexWord = getWordAt(subIndex);
                    cmp = wordString.toUpperCase().compareTo(indexWord.toUpperCase());//=0表示相等;>0表示往右子樹找

                    if (cmp == 0) return new FoundWord(indexWord, (short) subIndex, true);
                    break;
                }

                if (index.size == 0 && subIndex == 0) {
                    return new FoundWord(getWordAt(1), (short) 1, false);
                }
                else {
                    indexWord = getWordAt(subIndex);
                    cmp = wordString.toUpperCase().compareTo(indexWord.toUpperCase());//=0表示相等;>0表示往右子樹找

                    if (cmp == 0) {
                        return new FoundWord(indexWord, (short) subIndex, true);
                    }
                    else {
                        if (cmp < 0) {
                            // A query below entry 0 cannot move further left, so the search stops
                            // here.
                            if (subIndex > 0) j = (short) (subIndex - 1);
                            else break;
                        }
                        else i = (short) (subIndex + 1);
                    }
                }
            }
            while (i <= j);
        }

        //Linear search back
        {
            //ln1:往後退開的起始偏移量
            //ln2:與原字串的共同字首長度
            short ln1 = 5;
            endSubIndex = OffsetTable.getWidth((short) index.size);
            // Starts up to five entries past the last probe but clamps at the last entry; with
            // subIndex 10 and width 13, ln1 becomes 2 and j becomes 12.
            if (subIndex + ln1 >= endSubIndex) ln1 = (short) (endSubIndex - subIndex - 1);
            short j = (short) (subIndex + ln1);
            // For "APPLE" against "apply", four letters match, so ln2 is 3.
            int ln2 = commonPrefixLength(wordString, getWordAt(j));

            while (true) {
                short foundIndex;
                // Reaching entry 0 ends the scan and returns entry 0.
                if (--j == 0) {
                    foundIndex = 0;
                    indexWord = getWordAt(foundIndex);
                }
                else {
                    final String candidate = getWordAt(j);
                    final int foo = commonPrefixLength(wordString, candidate);

                    // The candidate shares less prefix than the entry after it, so that entry
                    // (j+1) is the closest.
                    if (foo < ln2) {
                        foundIndex = (short) (j + 1);
                        indexWord = getWordAt(foundIndex);
                    }
                    else {
                        int f = -1;
                        int g = -1;
                        String s1 = wordString.toUpperCase();
                        String s2 = candidate.toUpperCase();
                        // l is the first position where the strings differ, or -1 for a string
                        // that has ended. For query "APPLE" and candidate "APPLY", 'E' <= 'Y', so
                        // the scan continues; for candidate "APPLAUD", 'E' > 'A', so j is
                        // returned.
                        final int l = foo + 1;
                        if (s1.length() > l && l >= 0) f = s1.charAt(l);
                        if (s2.length() > l && l >= 0) g = s2.charAt(l);
                        if (f <= g) {//==:長度長者優
                            ln2 = foo;
                            continue;
                        }
                        foundIndex = j;
                        indexWord = getWordAt(foundIndex);
                    }
                }

                return new FoundWord(indexWord, foundIndex, false);
            }
        }
    }

    public static String underscoresToSpaces(String s) {//底線變空格,並刪除<return>字元及空格。顯示的時候要使用
        final StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) != '\r' && s.charAt(i) != ' ') stringbuffer.append(s.charAt(i) != '_' ? s.charAt(i) : ' ');
        }
        return stringbuffer.toString();
    }

    /**
     * A string without a space comes back unchanged. Otherwise a matching first token swaps the
     * whole string for the table entry.
     */
    private String abbreviate(String str, final byte terminateByte) {//特定字彙換成表中的固定字串
        int i;
        if ((i = str.indexOf(" ")) < 0) return str;
        final String head = str.substring(0, i);
        for (i = 0; i < abbreviations.length; ++i) {
            if (head.compareTo(abbreviations[i][0]) == 0) {
                return abbreviations[i][terminateByte == (byte) '\n' ? 1 : 0];
            }
        }
        return str;
    }
    /**
     * Returns null when the resource is missing and reads it in 1 KB chunks. Unless addProgress is
     * -1, each chunk advances the progress bar, capped at maxProgress. For a 20 KB file from 10 to
     * 30, each chunk adds 1; at 40 KB the step rounds to 0 and is raised to 1.
     */
    public static byte[] readResource(final String filename, final int addProgress, final int maxProgress) {
        InputStream inputstream;
        int size;

        if ((inputstream = XDict.instance().getClass().getResourceAsStream(filename)) == null) {
            return null;
        }

        int j = 0, k = 0;
        byte[] target = null;

        try {
            // The whole resource is sized from available().
            target = new byte[inputstream.available()];
            int bytesRead = 0;//number of bytes read at a time

            if (addProgress != -1) {
                size = target.length;
                size /= 1024;
                if (size == 0) size = 1;
                size = (maxProgress - addProgress) / size;//要秀出的Progress
            }
            else {
                size = -1;
            }

            if (size == 0) {
                size = 1;
            }

            for (j = 0, k = 0; j < target.length; j += bytesRead) {
                bytesRead = (target.length - j) > 1024 ? 1024 : target.length - j;//at most 1KByte

                if ((bytesRead = inputstream.read(target, j, bytesRead)) == -1) break;

                if (size != -1) {
                    ++k;
                    XDict.progressScreen.setProgress(((k * size) + addProgress) > maxProgress ? maxProgress : (k * size) + addProgress);
                }
            }

            // Close, we are done with it
            inputstream.close();
        }
        catch (IOException e) {}

        return target;
    }
    /**
     * Returns the index of the last case-insensitively matching character, which is the match
     * count minus one. It returns -1 when the first characters differ or either string is null;
     * "Apple" and "APPLY" give 3.
     */
    private static int commonPrefixLength(final String a, final String b) {
        int len = -1;
        if (a != null && b != null) {
            String a1 = a.toUpperCase();
            String b1 = b.toUpperCase();
            int cz = a1.length();
            int ib = b1.length();
            for (len = 0; len < cz && len < ib && a1.charAt(len) == b1.charAt(len); ++len) {}
            --len;
        }
        return len;
    }
}
