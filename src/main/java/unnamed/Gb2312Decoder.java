/*
 * Turns GB2312 bytes into chars: each byte below 0x80 is copied as one char, and each byte from
 * 0x80 up is read together with the byte after it as one pair that yields one char. The first
 * instance created fills a static table of 6768 entries from the gbtable.dat resource, and later
 * instances reuse it, so decode needs some constructor to have run first. A pair whose table index
 * falls outside that table is instead looked up in a fixed list of byte pairs, which maps each
 * pair by position to a list of chars.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes GB2312-encoded bytes to chars using a table loaded from a resource.
 */
public final class Gb2312Decoder {

    /**
     * Shared by all instances; it stays null until the first constructor call and is indexed as r
     * * 94 + c in decode.
     */
    private static short[] table;

    public Gb2312Decoder() {
        // The resource is read only once per run; every later instance returns here at once.
        if (table != null) {
            return;
        }
        table = new short[6768];
        String path = "/res/unicode/gbtable.dat";
        InputStream is = null;
        is = getClass().getResourceAsStream(path);
        int[] buf = new int[2];
        try {
            for (int i = 0; i < 6768; i++) {
                buf[0] = is.read();
                buf[1] = is.read();
                // Each entry is two bytes, high byte first, so the bytes 0x12 and 0x34 give the
                // entry 0x1234.
                table[i] = (short)((buf[0] << 8) | buf[1]);
            }
            is.close();
        } catch (IOException e) {
            // An IOException stops loading early, and the entries not yet read keep the value 0.
            return;
        }
    }

    /**
     * Fills out from index 0 and returns the number of chars written. Since each input byte gives
     * at most one char, out needs room for length chars. A lead byte of 0x80 or more always uses
     * the byte after it as well.
     */
    public final int decode(byte[] raw, int length, char[] out) {

        int outPos = 0;
        int pos = 0;

        while (pos < length) {
            // single-byte test - values 0x00..0x7F pass through
            int code;
            if ((code = raw[pos] & 0xFF) < 0x80) {
                out[outPos++] = (char) code;
                pos++;
                continue;
            }
            int row = code;

            // The trail byte is taken even on the 0xFE path, so both bytes of the pair are used
            // up.
            int col = raw[pos + 1] & 0xFF;
            pos += 2;

            // lead byte 0xFE stands for ';'
            char ch;
            if (row == 0xFE) {
                ch = ';';
            } else {
                // GB2312 two-byte: low 7 bits of each byte, row = lead - 0x30, col = trail - 0x21
                int r = (row & 0x7F) - 0x30;
                int c = (col & 0x7F) - 0x21;
                // For example, the bytes 0xB0 0xA1 give r = 0x30 - 0x30 = 0 and c = 0x21 - 0x21 =
                // 0, so index 0, while 0xB1 0xA2 give r = 1 and c = 1, so index 95.
                int index = r * 94 + c;
                if (index >= 0 && index < table.length) {
                    ch = (char) table[index];
                } else {
                    // For example, a lead byte of 0xA1 gives r = 0x21 - 0x30 = -15, so the index
                    // is negative and the pair is matched by value instead.
                    ch = lookupSymbol(row, col);
                }
            }
            out[outPos++] = ch;
        }
        return outPos;
    }

    /**
     * Does a linear search in which pairs[i] maps to symbols[i], so both arrays must keep the same
     * length and order.
     */
    private static char lookupSymbol(int row, int col) {
        int[][] pairs = {
            {0xA1, 0xA1}, {0xA1, 0xA2}, {0xA1, 0xA3}, {0xA1, 0xAA},
            {0xA1, 0xAB}, {0xA1, 0xAC}, {0xA1, 0xAD}, {0xA1, 0xAE},
            {0xA1, 0xAF}, {0xA1, 0xB0}, {0xA1, 0xB1}, {0xA1, 0xB2},
            {0xA1, 0xB3}, {0xA1, 0xB4}, {0xA1, 0xB5}, {0xA1, 0xB6},
            {0xA1, 0xB7}, {0xA1, 0xB8}, {0xA1, 0xB9}, {0xA1, 0xBA},
            {0xA1, 0xBB}, {0xA1, 0xBC}, {0xA1, 0xBD}, {0xA1, 0xBE},
            {0xA1, 0xBF}, {0xA1, 0xC0}, {0xA1, 0xC1}, {0xA1, 0xC2},
            {0xA1, 0xC3}, {0xA1, 0xC4}, {0xA1, 0xC5}, {0xA1, 0xC6},
            {0xA1, 0xC7}, {0xA1, 0xC8}, {0xA1, 0xC9}, {0xA1, 0xCA},
            {0xA1, 0xCB}, {0xA1, 0xCC}, {0xA1, 0xCD}, {0xA1, 0xCE},
            {0xA1, 0xCF}, {0xA1, 0xD0}, {0xA1, 0xD1}, {0xA1, 0xD2},
            {0xA1, 0xD3}, {0xA1, 0xD4}, {0xA1, 0xD5}, {0xA1, 0xD6},
            {0xA1, 0xD7}, {0xA1, 0xD8}, {0xA1, 0xD9}, {0xA1, 0xDA},
            {0xA1, 0xDB}, {0xA1, 0xDC}, {0xA1, 0xDD}, {0xA1, 0xDE},
            {0xA1, 0xDF}, {0xA1, 0xE0}, {0xA1, 0xE1}, {0xA1, 0xE2},
            {0xA1, 0xE3}, {0xA1, 0xE4}, {0xA1, 0xE5}, {0xA1, 0xE6},
            {0xA1, 0xE7}, {0xA1, 0xE9}, {0xA1, 0xEA}, {0xA1, 0xEB},
            {0xA1, 0xEC}, {0xA1, 0xED}, {0xA1, 0xEE}, {0xA1, 0xEF},
            {0xA1, 0xF0}, {0xA1, 0xF1}, {0xA1, 0xF2}, {0xA1, 0xF3},
            {0xA1, 0xF4}, {0xA1, 0xF5}, {0xA1, 0xF6}, {0xA1, 0xF7},
            {0xA1, 0xF8}, {0xA1, 0xF9}, {0xA1, 0xFA}, {0xA1, 0xFB},
            {0xA1, 0xFC}, {0xA1, 0xFD}, {0xA6, 0xC1}, {0xA6, 0xC2},
            {0xA6, 0xC3}, {0xA6, 0xC4}, {0xA6, 0xC5}, {0xA6, 0xC6},
            {0xA6, 0xC7}, {0xA6, 0xC8}, {0xA6, 0xC9}, {0xA6, 0xCA},
            {0xA6, 0xCB}, {0xA6, 0xCC}, {0xA6, 0xCD}, {0xA6, 0xCE},
            {0xA6, 0xCF}, {0xA6, 0xD0}, {0xA6, 0xD1}, {0xA6, 0xD2},
            {0xA6, 0xD3}, {0xA6, 0xD4}, {0xA6, 0xD5}, {0xA6, 0xD6},
            {0xA6, 0xD7}, {0xA6, 0xD8},
            {0xA3, 0xA8}, {0xA3, 0xA9}, {0xA9, 0xA4}, {0xA1, 0xA4}
        };
        char[] symbols = {
            '\u3000', '\u3001', '\u3002', '\u2014', '\uFF5E', '\u2016', '\u2026', '\u2018',
            '\u2019', '\u201C', '\u201D', '\u3014', '\u3015', '\u3008', '\u3009', '\u300A',
            '\u300B', '\u300C', '\u300D', '\u300E', '\u300F', '\u3016', '\u3017', '\u3010',
            '\u3011', '\u00B1', '\u00D7', '\u00F7', '\u2236', '\u2227', '\u2228', '\u2211',
            '\u220F', '\u222A', '\u2229', '\u2208', '\u2237', '\u221A', '\u22A5', '\u2225',
            '\u2220', '\u2312', '\u2299', '\u222B', '\u222E', '\u2261', '\u224C', '\u2248',
            '\u223D', '\u221D', '\u2260', '\u226E', '\u226F', '\u2264', '\u2265', '\u221E',
            '\u2235', '\u2234', '\u2642', '\u2640', '\u00B0', '\u2032', '\u2033', '\u2103',
            '\uFF04', '\uFFE0', '\uFFE1', '\u2030', '\u00A7', '\u2116', '\u2606', '\u2605',
            '\u25CB', '\u25CF', '\u25CE', '\u25C7', '\u25C6', '\u25A1', '\u25A0', '\u25B3',
            '\u25B2', '\u203B', '\u2192', '\u2190', '\u2191', '\u2193', '\u03B1', '\u03B2',
            '\u03B3', '\u03B4', '\u03B5', '\u03B6', '\u03B7', '\u03B8', '\u03B9', '\u03BA',
            '\u03BB', '\u03BC', '\u03BD', '\u03BE', '\u03BF', '\u03C0', '\u03C1', '\u03C3',
            '\u03C4', '\u03C5', '\u03C6', '\u03C7', '\u03C8', '\u03C9',
            '\uFF08', '\uFF09', '\u2500', '\u00B7'
        };
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i][0] == row && pairs[i][1] == col) {
                return symbols[i];
            }
        }
        // Any pair with no match still yields one char, so the output count stays in step with the
        // pairs read.
        return ' ';
    }
}
