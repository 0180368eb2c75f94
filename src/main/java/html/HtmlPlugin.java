package html;

import host.MethodChannel;

/**
 * Reports to the host through the channel that the host hands in.
 */
public final class HtmlPlugin {
  public final MethodChannel channel;

  public HtmlPlugin(MethodChannel channel) {
    this.channel = channel;
  }
}
