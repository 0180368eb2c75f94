package drasalix.values;

/**
 * A value read from a buffer: offset is where it starts and size its byte width.
 */
public abstract class BaseValue {
  public final DataSource buffer;
  public final int offset;
  public final int size;

  public BaseValue(DataSource buffer, int offset, int size) {
    this.buffer = buffer;
    this.offset = offset;
    this.size = size;
  }

  public abstract StringBuilder appendTo(StringBuilder sb);

  @Override
  public String toString() {
    return appendTo(new StringBuilder()).toString();
  }
}
