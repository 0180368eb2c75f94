/*
 * Tests MediaCodecEncoder in its two output modes. With a file path, chunks encoded after start()
 * end up in the file. With a null path, each chunk is streamed as a copy to the recorder's
 * dispatcher. pcmFormat builds the raw 44100 Hz stereo format that CodecEncoderTest also uses.
 */
package media.encoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import config.EncoderConfig;
import dispatch.Dispatcher;
import format.OutputFormat;
import recorder.BytesCallback;
import recorder.Recorder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCodecEncoderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  static MediaFormat pcmFormat() {
    var format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
    // Four bytes per frame, two per channel. Chunk lengths are divided by this to count frames for
    // the timestamps.
    format.setInteger("x-frame-size-in-bytes", 4);
    return format;
  }

  @Test
  public void writesChunksToTheFile() throws Exception {
    File file = folder.newFile("out.mp4");
    var encoder = new MediaCodecEncoder(new EncoderConfig(file.getPath()), new OutputFormat(),
                                        pcmFormat(), null);
    // Encoded before start(), so it must not appear in the file, as the expected bytes show.
    encoder.encode(new byte[] {9, 9});
    encoder.start();
    encoder.encode(new byte[] {1, 2, 3, 4, 5, 6});
    encoder.encode(new byte[] {7, 8, 9, 10});
    // The second chunk is stamped after the first chunk's 6 / 4 = 1 frame in integer division: 1 *
    // 1_000_000 / 44100 = 22 microseconds.
    assertEquals(22, encoder.bufferInfo.presentationTimeUs);
    encoder.stop();

    assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, Files.readAllBytes(file.toPath()));
  }

  @Test
  public void streamsChunksToTheDispatcher() throws Exception {
    List<Object> received = new ArrayList<>();
    var dispatcher = new Dispatcher(new Handler(Looper.getMainLooper()),
                                    (code, payload) -> received.add(List.of(code, payload)));
    var callback = new BytesCallback(new Recorder(dispatcher));
    // A null output gives a muxer without a MediaMuxer, so chunks are streamed rather than
    // written.
    var encoder = new MediaCodecEncoder(new EncoderConfig(null), new OutputFormat(), pcmFormat(),
                                        callback);
    encoder.start();
    byte[] first = {1, 2, 3, 4, 5, 6};
    encoder.encode(first);
    encoder.encode(new byte[] {7, 8, 9, 10});
    // The first chunk is expected to still begin with 1 below, so what gets delivered must not
    // share this array.
    first[0] = 0;
    encoder.stop();
    // Dispatched tasks wait on the main looper until it is idled here.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(2, received.size());
    List<?> chunk = (List<?>) received.get(0);
    // Code 8 marks a recorded chunk.
    assertEquals(8, chunk.get(0));
    assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, (byte[]) chunk.get(1));
    assertArrayEquals(new byte[] {7, 8, 9, 10}, (byte[]) ((List<?>) received.get(1)).get(1));
  }
}
