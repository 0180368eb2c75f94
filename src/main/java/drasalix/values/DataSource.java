package drasalix.values;

/**
 * The buffer that every value reads from.
 */
public interface DataSource {
}
