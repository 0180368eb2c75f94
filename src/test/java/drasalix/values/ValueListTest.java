/*
 * Checks that ValueList.reportError reaches the host as an onHtmlError call whose arguments carry
 * the error text and the job's id, 7.
 */
package drasalix.values;

import static org.junit.Assert.assertEquals;

import host.MethodChannel;
import html.HtmlCallback;
import html.HtmlJob;
import html.HtmlPlugin;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ValueListTest {
  @Test
  public void reportsHtmlErrorToTheHost() {
    var received = new HashMap<String, Object>();
    // The channel puts each invoked method name and its arguments into received, so the map shows
    // exactly what was sent.
    var channel = new MethodChannel(received::put);
    var callback = new HtmlCallback(new HtmlJob(new HtmlPlugin(channel), 7));

    new ValueList(1, callback).reportError("bad markup");

    assertEquals(Map.of("onHtmlError", Map.of("error", "bad markup", "job", 7)), received);
  }
}
