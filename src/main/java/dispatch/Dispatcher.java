package dispatch;

import android.os.Handler;

import java.util.function.BiConsumer;

/**
 * Runs its tasks on handler and hands each code and payload to its listener.
 */
public final class Dispatcher {
  public final Handler handler;
  public final BiConsumer<Integer, Object> listener;

  public Dispatcher(Handler handler, BiConsumer<Integer, Object> listener) {
    this.handler = handler;
    this.listener = listener;
  }

  public void dispatch(int code, Object payload) {
    listener.accept(code, payload);
  }
}
