/*
 * A map kept as a value vector plus a key vector located three slots before the values; appendTo
 * pairs each key with the value at the same index.
 */
package drasalix.values;

public final class MapValue extends VectorValue {
  public static final MapValue EMPTY_MAP = new MapValue(ByteUtils.EMPTY_BUFFER, 1, 1);

  public MapValue(DataSource buffer, int offset, int size) {
    super(buffer, offset, size);
  }

  @Override
  public StringBuilder appendTo(StringBuilder sb) {
    sb.append("{ ");
    var keys = keys();
    var values = new VectorValue(buffer, offset, size);
    for (int i = 0, end = length - 1; i <= end; i++) {
      sb.append('"');
      sb.append(keys.valueAt(i));
      sb.append("\" : ");
      sb.append(values.elementAt(i).toString());
      if (i != end) {
        sb.append(", ");
      }
    }
    sb.append(" }");
    return sb;
  }

  public ValueList keys() {
    // The key vector's offset and byte width are stored three slots before the values.
    var i = offset - 3 * size;
    // With width 1 and offset 30, the key offset is read at 27 and the key width at 28.
    var start = ByteUtils.computeStart(buffer, i, size);
    var keyWidth = (int) ByteUtils.readSigned(buffer, i + size, size);
    var data = new TypedVector(buffer, start, keyWidth, 4);
    return new ValueList(0, data);
  }
}
