/*
 * Holds an untyped payload whose meaning each method decides: valueAt and toString cast it to a
 * TypedVector of key offsets, while reportError casts it to an html.HtmlCallback, so a call that
 * doesn't match the payload throws ClassCastException.
 */
package drasalix.values;

import java.util.HashMap;

public final class ValueList {
  public final int kind;
  public final Object data;

  public ValueList(int kind, Object data) {
    this.kind = kind;
    this.data = data;
  }

  public CStringValue valueAt(int pos) {
    if (pos >= ((TypedVector) data).length) {
      return CStringValue.EMPTY;
    }

    // Slot offset plus width times position: offset 50, width 2 and position 3 give 56, whose
    // stored offset leads to the zero-terminated key.
    int i = ((TypedVector) data).offset + ((TypedVector) data).size * pos;
    int start = ByteUtils.computeStart(((TypedVector) data).buffer, i,
                                       ((TypedVector) data).size);
    return new CStringValue(((TypedVector) data).buffer, start, 1);
  }

  public void reportError(String error) {
    var job = ((html.HtmlCallback) data).job;
    var plugin = job.plugin;
    var payload = new HashMap<String, Object>();
    payload.put("error", error);
    payload.put("job", job.id);
    plugin.channel.invoke("onHtmlError", payload, null);
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        var sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < ((TypedVector) data).length; i++) {
          ((TypedVector) data).elementAt(i).appendTo(sb);
          if (i != ((TypedVector) data).length - 1) {
            sb.append(", ");
          }
        }
        sb.append("]");
        return sb.toString();
      default:
        // Kinds other than 0 fall back to Object's identity text.
        return super.toString();
    }
  }
}
