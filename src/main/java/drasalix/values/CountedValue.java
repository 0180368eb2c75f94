package drasalix.values;

/**
 * With width 4 at offset 20, the count is read from bytes 16–19.
 */
public abstract class CountedValue extends BaseValue {
  public final int length;

  public CountedValue(DataSource buffer, int offset, int size){
    super(buffer, offset, size);
    // The element count is stored just before the data.
    this.length = (int) ByteUtils.readUnsigned(buffer, offset - size, size);
  }
}
