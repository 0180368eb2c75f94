/*
 * A vector of mixed slots: length slots of size bytes, then one packed-type byte per element;
 * appendTo prints the elements as [ a, b ].
 */
package drasalix.values;

import bytes.ByteArrayData;

public class VectorValue extends CountedValue {
  public static final VectorValue EMPTY = new VectorValue(ByteUtils.EMPTY_BUFFER, 1, 1);

  public VectorValue(DataSource buffer, int offset, int size) {
    super(buffer, offset, size);
  }

  public Value elementAt(int pos) {
    if (pos >= this.length) return Value.NULL;

    // The packed element types follow the elements.
    return new Value(this.buffer, offset + pos * size, size,
                     ((ByteArrayData) buffer).get(offset + length * size + pos) & 255);
  }

  @Override
  public StringBuilder appendTo(StringBuilder sb) {
    sb.append("[ ");
    int i = 0;
    int k = this.length - 1;
    while (i <= k) {
      this.elementAt(i).appendTo(sb);
      if (i != k) {
        sb.append(", ");
      }
      i++;
    }
    sb.append(" ]");
    return sb;
  }
}
