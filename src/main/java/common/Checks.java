package common;

public final class Checks {
  /**
   * Throws NullPointerException for null and gives anything else back.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
