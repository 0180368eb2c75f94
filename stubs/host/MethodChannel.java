// Stand-in for the host's method channel: the app framework's engine that would carry calls to
// the other side can't be had here. Each call goes on to the receiver given to the constructor.
package host;

import java.util.function.BiConsumer;

public final class MethodChannel {
  public final BiConsumer<String, Object> receiver;

  public MethodChannel(BiConsumer<String, Object> receiver) {
    this.receiver = receiver;
  }

  /**
   * Hands the method and its arguments to the receiver. The stand-in sends no result back.
   */
  public void invoke(String method, Object arguments, Object callback) {
    receiver.accept(method, arguments);
  }
}
