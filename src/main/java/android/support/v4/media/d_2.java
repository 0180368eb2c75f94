package android.support.v4.media;

public final class d_2 {
  /**
   * Joins text and a number: "not_implemented:" and 17 give "not_implemented:17".
   */
  public static String o(String text, int number) {
    return text + number;
  }
}
