package tasks;

import dispatch.Dispatcher;

/**
 * Hands its code and payload to its dispatcher. Code 8 is a recorded chunk.
 */
public final class DispatchTask implements Runnable {
  public final Dispatcher target;
  public final int code;
  public final Object payload;

  public DispatchTask(Dispatcher target, int code, Object payload) {
    this.target = target;
    this.code = code;
    this.payload = payload;
  }

  @Override
  public void run() {
    target.dispatch(code, payload);
  }
}
