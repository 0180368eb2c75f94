/*
 * Lifecycle for an encoder: start, feed byte chunks through encode, then stop.
 */
package media.encoder;

public interface Encoder {
  void encode(byte[] bytes);

  void start();

  void stop() throws InterruptedException;
}
