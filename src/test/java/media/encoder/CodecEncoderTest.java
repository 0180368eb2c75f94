/*
 * Runs CodecEncoder under Robolectric against a shadow audio/raw codec that copies each input
 * buffer to its output, with a temporary file as the output path. One test encodes two chunks and
 * stops, then expects track 0 and file bytes equal to both chunks joined in order. The other
 * injects an error through handleError and expects the muxer to be stopped and released before
 * stop() is called.
 */
package media.encoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import config.EncoderConfig;
import format.OutputFormat;

import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class CodecEncoderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private File file;
  private CodecEncoder encoder;

  @Before
  public void setUp() throws Exception {
    // A pass-through codec: each input buffer comes out as it went in.
    ShadowMediaCodec.addEncoder("audio/raw",
        new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
    file = folder.newFile("out.mp4");
    encoder = new CodecEncoder(new EncoderConfig(file.getPath()), new OutputFormat(),
                               MediaCodecEncoderTest.pcmFormat());
  }

  @Test
  public void encodesChunksIntoTheFile() throws Exception {
    encoder.start();
    encoder.encode(new byte[] {1, 2, 3, 4, 5, 6});
    encoder.encode(new byte[] {7, 8, 9, 10});
    // stop() waits on the latch that end() releases, so the codec and muxer are stopped before the
    // file is read.
    encoder.stop();

    assertEquals(0, encoder.trackIndex);
    assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, Files.readAllBytes(file.toPath()));
  }

  @Test
  public void errorEndsTheEncoding() throws Exception {
    encoder.start();
    encoder.encode(new byte[] {1, 2, 3, 4});
    // Runs the tasks posted to the encoder's thread, including processInput for the queued chunk,
    // before the error is injected.
    shadowOf(encoder.thread.getLooper()).idle();
    encoder.handleError(new IllegalStateException("codec failed"));

    // The muxer is stopped and released already, so it can't be stopped again.
    assertThrows(IllegalStateException.class, encoder.muxer::stop);
    // Returns at once, since end() has already counted the latch down to zero.
    encoder.stop();
  }
}
