/*
 * Reads fixed-width numbers from a ByteArrayData and resolves relative offsets, which count
 * backward from the slot that stores them; the value classes in this package decode every slot
 * through these readers. readTrailer finds the root slot from the buffer's last two bytes. Widths
 * the readers don't handle give -1 instead of throwing.
 */
package drasalix.values;

import bytes.ByteArrayData;

public abstract class ByteUtils {
  /**
   * One-byte buffer shared by the empty and null constants of the value classes.
   */
  public static final ByteArrayData EMPTY_BUFFER = new ByteArrayData(new byte[]{0}, 1);

  /**
   * A slot at 40 of width 1 holding 12 resolves to 28.
   */
  public static int computeStart(DataSource buffer, int offset, int size) {
    return (int) (offset - readUnsigned(buffer, offset, size));
  }

  public static double readDouble(DataSource buffer, int offset, int size) {
    if (size == 4) {
      return Float.intBitsToFloat(((ByteArrayData) buffer).getInt(offset));
    } else if (size == 8) {
      return Double.longBitsToDouble(((ByteArrayData) buffer).getLong(offset));
    } else {
      return -1.0D;
    }
  }

  // The last byte holds the root's byte width, the one before it its packed type.
  public static Value readTrailer(ByteArrayData buffer) {
    int offset = buffer.limit - 1;

    int size = buffer.get(offset);
    int packedType = buffer.get(--offset) & 255;

    // With limit 10 and a width of 2, the width is at 9, the packed type at 8 and the root slot at
    // 6.
    return new Value(buffer, offset - size, size, packedType);
  }

  public static long readSigned(DataSource buffer, int offset, int size) {
    switch (size) {
      case 1:
        return ((ByteArrayData) buffer).get(offset);
      case 2:
        return (short) ((((ByteArrayData) buffer).data[offset + 1] << 8) |
            (((ByteArrayData) buffer).data[offset] & 0xFF));
      case 4:
        return ((ByteArrayData) buffer).getInt(offset);
      case 8:
        return ((ByteArrayData) buffer).getLong(offset);
    }
    return -1L;
  }

  public static long readUnsigned(DataSource buffer, int offset, int size) {
    switch (size) {
      case 1:
        return ((ByteArrayData) buffer).get(offset) & 0xFF;
      case 2:
        return ((short) ((((ByteArrayData) buffer).data[offset + 1] << 8) |
            (((ByteArrayData) buffer).data[offset] & 0xFF))) & 0xFFFF;
      case 4:
        return ((ByteArrayData) buffer).getInt(offset) & 0xFFFFFFFFL;
      case 8:
        // Width 8 returns the raw bits, so values above Long.MAX_VALUE come back negative.
        return ((ByteArrayData) buffer).getLong(offset);
    }
    return -1L;
  }

  public static int computeOffsetWidth(int minimumSize, int packetType) {
    return switch (packetType) {
      default -> 0;
      case 0 -> minimumSize + 10;
      case 2 -> minimumSize + 15;
      case 3 -> minimumSize + 18;
      case 4 -> minimumSize + 21;
    };
  }
}
