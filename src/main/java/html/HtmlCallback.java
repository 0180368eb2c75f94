package html;

/**
 * Converts the HTML of its job.
 */
public final class HtmlCallback {
  public final HtmlJob job;

  public HtmlCallback(HtmlJob job) {
    this.job = job;
  }
}
