/*
 * Wraps the DataSource that KeyRecord offsets point into.
 */
package drasalix.values;

/**
 * Holds zero-terminated keys.
 */
public final class KeyBlock {
  public final DataSource data;

  public KeyBlock(DataSource data) {
    this.data = data;
  }
}
