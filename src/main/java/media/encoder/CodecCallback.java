/*
 * Relays MediaCodec's asynchronous events to a CodecEncoder: input indices are stored on the
 * encoder before it processes input, encoded output goes to its muxer under trackIndex, and a
 * format change registers the track and starts the muxer. Codec errors and failures while writing
 * output both reach handleError.
 */
package media.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import muxing.Muxer;

public final class CodecCallback extends MediaCodec.Callback {
  public final CodecEncoder encoder;

  public CodecCallback(CodecEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
    encoder.handleError(e);
  }

  @Override
  public final void onInputBufferAvailable(MediaCodec codec, int index) {
    encoder.inputIndex = index;
    encoder.processInput();
  }

  @Override
  public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
    try {
      ByteBuffer buffer = codec.getOutputBuffer(index);
      if (buffer != null) {
        Muxer muxer = encoder.muxer;
        if (muxer != null) {
          muxer.write(encoder.trackIndex, buffer, info);
        }
      }
      // The buffer goes back to the codec even when nothing was written, and before end of stream
      // is handled.
      codec.releaseOutputBuffer(index, false);
      if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
        encoder.handleEndOfStream();
      }
    } catch (Exception e) {
      encoder.handleError(e);
    }
  }

  @Override
  public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    Muxer muxer = encoder.muxer;
    encoder.trackIndex = muxer != null ? muxer.addTrack(format) : -1;
    if (muxer != null) {
      muxer.start();
    }
    Log.d("MediaCodecEncoder", "Output format set: " + format);
  }
}
