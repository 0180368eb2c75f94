package bytes;

import drasalix.values.DataSource;

import java.nio.charset.StandardCharsets;

/**
 * A byte buffer whose data ends at limit. Multi-byte fields are read low byte first.
 */
public final class ByteArrayData implements DataSource {
  public final byte[] data;
  public final int limit;

  public ByteArrayData(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }

  public byte get(int i) {
    return data[i];
  }

  public int getInt(int i) {
    return (data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8 | (data[i + 2] & 0xFF) << 16 | data[i + 3] << 24;
  }

  public long getLong(int i) {
    return (getInt(i) & 0xFFFFFFFFL) | (long) getInt(i + 4) << 32;
  }

  public String getString(int start, int length) {
    return new String(data, start, length, StandardCharsets.UTF_8);
  }
}
