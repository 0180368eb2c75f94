/*
 * A length-prefixed string whose byte count, read by CountedValue from just before offset, bounds
 * the decoded text; appendTo wraps it in quotes, toString does not, and toBytes copies the raw
 * bytes.
 */
package drasalix.values;

import bytes.ByteArrayData;

public final class StringValue extends CountedValue {
  public static final StringValue DEFAULT =
      new StringValue(ByteUtils.EMPTY_BUFFER, 1, 1);

  public StringValue(DataSource buffer, int offset, int size) {
    super(buffer, offset, size);
  }

  @Override
  public StringBuilder appendTo(StringBuilder sb) {
    sb.append('"');
    sb.append(((ByteArrayData) buffer).getString(offset, length));
    sb.append('"');
    return sb;
  }

  public byte[] toBytes() {
    var data = new byte[length];
    for (int i = 0; i < length; i++) {
      data[i] = ((ByteArrayData) buffer).get(offset + i);
    }
    return data;
  }

  @Override
  public String toString() {
    return ((ByteArrayData) buffer).getString(offset, length);
  }
}
