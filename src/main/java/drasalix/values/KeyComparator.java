/*
 * Orders key records by the zero-terminated byte strings at their offsets within the KeyBlock's
 * data, comparing one byte at a time.
 */
package drasalix.values;

import bytes.ByteArrayData;

import java.util.Comparator;

public final class KeyComparator implements Comparator<KeyRecord> {
  public final KeyBlock data;

  public KeyComparator(KeyBlock data) {
    this.data = data;
  }

  // Compares the zero-terminated keys byte by byte.
  @Override
  public int compare(KeyRecord r1, KeyRecord r2) {
    int io1 = r1.offset;
    int io2 = r2.offset;
    int c;
    do {
      int c1 = ((ByteArrayData) data.data).get(io1++);
      int c2 = ((ByteArrayData) data.data).get(io2++);
      // Stops at the first key's terminator; a matching terminator in the second key gives 0.
      if (c1 == 0) {
        return c1 - c2;
      }
      c = c1 - c2;
    } while (c == 0);
    return c;
  }
}
