package html;

/**
 * A print job, numbered by id, of the plugin that it belongs to.
 */
public final class HtmlJob {
  public final HtmlPlugin plugin;
  public final int id;

  public HtmlJob(HtmlPlugin plugin, int id) {
    this.plugin = plugin;
    this.id = id;
  }
}
