package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Zhuyin input: the slot of each key (initial, medial, final, tone) and the characters
 * of a syllable. /res/ime/zy.bin holds records of four key characters (0 for none),
 * a count, then that many characters.
 */
public final class KeyMapper {
    private static final String[] slotKeys = {"1qaz2wsxedcrfv5tgbyhn", "ujm", "8ik,9ol.0p;/-", "3467"};
    private static Hashtable syllables;

    public static int indexOf(char key) {
        for (int i = 0; i < slotKeys.length; i++) {
            if (slotKeys[i].indexOf(key) != -1) {
                return i;
            }
        }
        return -1;
    }

    public static String join(char[] pressed) throws IOException {
        if (syllables == null) {
            syllables = new Hashtable();
            DataInputStream in = new DataInputStream(KeyMapper.class.getResourceAsStream("/res/ime/zy.bin"));
            try {
                while (true) {
                    char[] keys = new char[4];
                    for (int i = 0; i < 4; i++) {
                        keys[i] = (char) in.readByte();
                    }
                    char[] chars = new char[in.readShort()];
                    for (int i = 0; i < chars.length; i++) {
                        chars[i] = in.readChar();
                    }
                    syllables.put(new String(keys), new String(chars));
                }
            } catch (EOFException e) {
                // end of the table
            }
            in.close();
        }
        String chars = (String) syllables.get(new String(pressed));
        return chars == null ? "" : chars;
    }
}
