package config;

public final class EncoderConfig {
  /**
   * The path of the file to write, or null to stream.
   */
  public final String output;

  public EncoderConfig(String output) {
    this.output = output;
  }
}
