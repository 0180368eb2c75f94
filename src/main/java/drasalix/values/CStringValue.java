/*
 * A string value that ends at its first zero byte; toString scans to that terminator and decodes
 * the bytes before it, and appendTo adds the text without quotes.
 */
package drasalix.values;

import bytes.ByteArrayData;

public final class CStringValue extends BaseValue {
  public static final CStringValue EMPTY = new CStringValue(ByteUtils.EMPTY_BUFFER, 0, 0);

  public CStringValue(DataSource buffer, int offset, int size) {
    super(buffer, offset, size);
  }

  @Override
  public StringBuilder appendTo(StringBuilder sb) {
    sb.append(toString());
    return sb;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CStringValue)) {
      return false;
    }

    var that = (CStringValue) obj;

    // Only position and width are compared, so slots at the same offset in different buffers are
    // equal; hashCode mixes the same two fields so it agrees with this.
    return that.offset == this.offset && that.size == this.size;
  }

  @Override
  public int hashCode() {
    return this.offset ^ this.size;
  }

  @Override
  public String toString() {
    // The string ends at the first zero byte.
    int i = offset;
    for (; ((ByteArrayData) buffer).get(i) != 0; i++) {
    }
    return ((ByteArrayData) buffer).getString(offset, i - offset);
  }
}
