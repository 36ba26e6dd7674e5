/*
 * Loads a packed table from a bundled resource and maps short letter keys to decoded strings. The
 * constructor reads three blocks from one stream, in order: 406 four-byte keys, 406 two-byte
 * offsets, and then all remaining bytes as data. The order matters because each read consumes the
 * bytes in front of the next block. lookup packs the key into a number and binary-searches the key
 * array, which must therefore be ascending. It then slices the data between consecutive offsets
 * and decodes the slice as GB2312. The last key and its result are cached.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LookupTable {
   private byte[] data;
   private long[] keys;
   private int[] offsets;
   private String lastResult;
   private String lastKey;

   /**
    * An IOException is only printed, so any table not yet read stays null.
    */
   public LookupTable() {
      InputStream qpStream = null;

      try {
         qpStream = this.getClass().getResourceAsStream("/res/ime/qp.bin");
         this.keys = this.readKeys(qpStream);
         this.offsets = this.readOffsets(qpStream);
         this.data = readAll(qpStream);
      } catch (IOException exception) {
         exception.printStackTrace();
      } finally {
         try {
            qpStream.close();
         } catch (IOException ignored) {
         }
      }

      this.lastKey = "";
      this.lastResult = "";
   }

   /**
    * Returns the matching index or -1. In `index + length >> 1` the addition binds first; with 406
    * keys the first probe is (0 + 405) >> 1 = 202.
    */
   private static int binarySearch(long needle, long[] sorted) {
      int index = 0;
      int length = sorted.length - 1;

      while(index <= length) {
         int mid = index + length >> 1;
         if (needle < sorted[mid]) {
            length = mid - 1;
         } else if (needle <= sorted[mid]) {
            return mid;
         } else {
            index = mid + 1;
         }
      }

      return -1;
   }

   /**
    * Big-endian: the first byte is the most significant, and negative bytes get 256 added so each
    * counts as unsigned. {0x01, 0x02} gives 258.
    */
   private static int bytesToInt(byte[] buffer) {
      int sum = 0;
      int size = buffer.length;

      for(int index = 0; index < size; ++index) {
         int value;
         if ((value = buffer[size - index - 1]) < 0) {
            value += 256;
         }

         sum += value << 8 * (size - index - 1);
      }

      return sum;
   }

   /**
    * Same big-endian unsigned decoding as bytesToInt, but four bytes fit a long without sign,
    * giving 0 to 2^32 - 1.
    */
   private static long bytesToLong(byte[] buffer) {
      long sum = 0L;
      int size = buffer.length;

      for(int index = 0; index < size; ++index) {
         long value;
         if ((value = (long)buffer[size - index - 1]) < 0L) {
            value += 256L;
         }

         sum += value << 8 * (size - index - 1);
      }

      return sum;
   }

   public final String lookup(String key) {
      // The cache is checked before keyToLong, so a repeated key skips validation as well as the
      // search.
      if (key.equals(this.lastKey)) {
         return this.lastResult;
      } else {
         long keyValue = keyToLong(key);
         System.out.println(new StringBuffer().append("key: ").append(keyValue).toString());
         int index = binarySearch(keyValue, this.keys);
         System.out.println(new StringBuffer().append("index: ").append(index).toString());
         // A miss returns "" and leaves the cache as it was.
         if (index == -1) {
            return "";
         } else {
            // Offsets are positions in the whole resource, and size is the entry's length in
            // bytes. Each decoded char takes two bytes, hence size >> 1 chars.
            long start = (long)this.offsets[index];
            int size = (int)((long)this.offsets[index + 1] - start);
            if (index == 404) {
               size = 30;
            }

            char[] chars = new char[size >> 1];
            byte[] bytes = new byte[size];
            // data starts after the 1624-byte key table and the 812-byte offset table
            System.arraycopy(this.data, (int)start - 2436, bytes, 0, size);
            new Gb2312Decoder().decode(bytes, bytes.length, chars);
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < chars.length; ++i) {
               buffer.append(chars[i]);
            }

            this.lastKey = key;
            this.lastResult = buffer.toString();
            return this.lastResult;
         }
      }
   }

   // packs up to six letters as 5-bit values, first letter highest
   private static long keyToLong(String key) {
      // The key is trimmed and lowercased, and 'a' maps to 1. "ba" packs as 2 << 25 plus 1 << 20,
      // which is 68157440; the final shift doubles it to 136314880. An empty key gives 0.
      if (key == null) {
         throw new NullPointerException("字根不可為 null");
      } else if ((key = key.trim()).length() > 6) {
         throw new IllegalArgumentException("字根長度不可大於6");
      } else {
         key = key.toLowerCase();
         long packed = 0L;
         int length = key.length();

         for(int i = 0; i < length; ++i) {
            packed += (long)(key.charAt(i) - 97 + 1 << (6 - i - 1) * 5);
         }

         return packed << 1;
      }
   }

   /**
    * Copies the rest of the stream in 4 KB chunks until read returns -1.
    */
   private static byte[] readAll(InputStream stream) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] data = new byte[4096];

      int read;
      while((read = stream.read(data)) != -1) {
         output.write(data, 0, read);
      }

      return output.toByteArray();
   }

   private final long[] readKeys(InputStream stream) throws IOException {
      int len = 0;
      int remaining = 1624;
      byte[] bytes = new byte[1624];

      int offset;
      int count;
      // Loops because one read may return fewer bytes than asked. It stops at end of stream, or
      // once remaining is 0, when the zero-length read fails the count > 0 test.
      for(offset = 0; (len = stream.read(bytes, offset, count = remaining)) != -1 && count > 0; remaining = count - len) {
         offset += len;
      }

      // 406 keys of 4 bytes each make up the 1624 bytes just read.
      long[] keys = new long[406];

      for(int index = 0; index < keys.length; ++index) {
         byte[] toLongBuffer = new byte[4];
         System.arraycopy(bytes, index * 4, toLongBuffer, 0, 4);
         keys[index] = bytesToLong(toLongBuffer);
      }

      return keys;
   }

   private final int[] readOffsets(InputStream stream) throws IOException {
      int readCount = 0;
      int remaining = 812;
      byte[] buffer = new byte[812];

      int offset;
      int count;
      for(offset = 0; (readCount = stream.read(buffer, offset, count = remaining)) != -1 && count > 0; remaining = count - readCount) {
         offset += readCount;
      }

      // 406 offsets of 2 bytes each make up the 812 bytes just read.
      int[] offsets = new int[406];

      for(int loop = 0; loop < offsets.length; ++loop) {
         byte[] chunk = new byte[2];
         System.arraycopy(buffer, loop * 2, chunk, 0, 2);
         offsets[loop] = bytesToInt(chunk);
      }

      return offsets;
   }
}
