/*
 * Unchecked error for failed decoding; its message names the cause, such as not_implemented:17.
 */
package errors;

public final class DecodeException extends RuntimeException {
  public DecodeException(String message) {
    super(message);
  }
}
