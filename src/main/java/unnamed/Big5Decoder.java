/*
 * Converts bytes to chars: values below 160 pass through unchanged, and any other lead byte
 * consumes a second byte and maps through a shared 13502-entry table. The constructor fills that
 * table once, and decode needs it filled first.
 */
package unnamed;

import src.XDict;

public final class Big5Decoder {
  private static short[] table;

  public Big5Decoder() {
    if (table != null) {
      return;
    }
    table = new short[13502];
    byte[] data = WordDictionary.readResource("/res/unicode/unicode.tbl", 30, 50);
    for (int i = 0; i < 13502; i++) {
      // Each entry is a big-endian pair; masking with FF00 drops the sign bits that widening a
      // negative byte adds.
      table[i] = (short) (data[i * 2] << 8 & '\uFF00' | data[i * 2 + 1] & 255);
      if (i % 4000 == 0) {
        XDict.progressScreen.setProgress(60 + 10 * i / 4000);
      }
    }
  }

  public static int decode(byte[] data, int len, char[] out) {
    int i = 0;
    int o = 0;
    while (i < len) {
      int b = data[i] & 255;
      if (b < 160) {
        out[o++] = (char) b;
        i++;
        continue;
      }
      int b2 = data[i + 1] & 255;
      i += 2;
      if (b == 254) {
        out[o++] = ';';
        continue;
      }
      int index;
      if (b <= 163) {
        // Example: lead 161 with trail 161 gives 0*157 + 97 - 34 = 63.
        index = (b - 1 - 160) * 157 + (b2 - 64);
        if (b2 > 127) {
          index -= 34;
        }
      } else if (b <= 198) {
        index = (b - 1 - 163) * 157 + (b2 - 64) + 408;
        if (b2 > 127) {
          index -= 34;
        }
      } else {
        index = (b - 1 - 163) * 157 + (b2 - 64) + 408;
        if (b2 > 127) {
          index -= 34;
        }
        if (index >= 5495) {
          index -= 408;
        }
      }
      // A pair whose index falls outside the table emits nothing.
      if (index >= 0 && index < 13502) {
        out[o++] = (char) table[index];
      }
    }
    return o;
  }
}
