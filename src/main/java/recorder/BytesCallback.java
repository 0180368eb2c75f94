package recorder;

/**
 * Receives recorded chunks through its recorder's dispatcher.
 */
public final class BytesCallback {
  public final Recorder recorder;

  public BytesCallback(Recorder recorder) {
    this.recorder = recorder;
  }
}
