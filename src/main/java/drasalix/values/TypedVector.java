/*
 * A vector whose elements share one type, so no per-element type bytes follow the data; past the
 * end elementAt gives Value.NULL.
 */
package drasalix.values;

public final class TypedVector extends VectorValue {
  public final int format;

  public TypedVector(DataSource buffer, int offset, int size, int format) {
    super(buffer, offset, size);
    this.format = format;
  }

  @Override
  public Value elementAt(int pos) {
    if (pos >= length) return Value.NULL;
    return new Value(buffer, this.offset + this.size * pos, this.size, 1, this.format);
  }
}
