package drasalix.values;

/**
 * A record whose key starts at offset in its KeyBlock.
 */
public final class KeyRecord {
  public final int offset;

  public KeyRecord(int offset) {
    this.offset = offset;
  }
}
