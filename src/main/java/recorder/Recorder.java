/*
 * Holds the Dispatcher through which recorded chunks reach their listener.
 */
package recorder;

import dispatch.Dispatcher;

public final class Recorder {
  public final Dispatcher dispatcher;

  public Recorder(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
}
