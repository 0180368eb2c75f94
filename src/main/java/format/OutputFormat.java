package format;

import android.media.MediaMuxer;

import java.io.IOException;

import muxing.Muxer;

public final class OutputFormat {
  /**
   * A path gives a muxer that writes MPEG-4 to that file; null gives a streaming muxer.
   */
  public Muxer createMuxer(String output) throws IOException {
    return new Muxer(output != null
        ? new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        : null);
  }
}
