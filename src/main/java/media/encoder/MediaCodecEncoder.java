/*
 * Writes byte chunks straight to a Muxer with no codec step: start adds the MediaFormat as a track
 * and starts the muxer, encode stamps each chunk with a time from the running sample count, and
 * stop stops the muxer. When the muxer needs a transform, the transformed bytes go to the
 * recorder's dispatcher instead.
 */
package media.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import config.EncoderConfig;
import dispatch.Dispatcher;
import format.OutputFormat;
import muxing.Muxer;
import recorder.BytesCallback;
import tasks.DispatchTask;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MediaCodecEncoder implements Encoder {
  public final MediaFormat mediaFormat;
  public final BytesCallback callback;
  public final Muxer muxer;
  public final int frameSizeBytes;
  public final int sampleRate;
  public final MediaCodec.BufferInfo bufferInfo;
  public int trackIndex;
  public long sampleCount;
  public boolean started;

  public MediaCodecEncoder(EncoderConfig config, OutputFormat format, MediaFormat mediaFormat, BytesCallback callback)
      throws IOException, IllegalAccessException {
    this.mediaFormat = mediaFormat;
    this.callback = callback;
    this.bufferInfo = new MediaCodec.BufferInfo();
    this.trackIndex = -1;
    this.muxer = format.createMuxer(config.output);
    this.frameSizeBytes = mediaFormat.getInteger("x-frame-size-in-bytes");
    this.sampleRate = mediaFormat.getInteger("sample-rate");
  }

  @Override
  public final void encode(byte[] bytes) {
    // Chunks arriving before start or after stop are dropped.
    if (!started) return;

    var buffer = ByteBuffer.wrap(bytes);
    // Only whole frames count; a trailing partial frame is left out of the count.
    int count = buffer.remaining() / frameSizeBytes;
    bufferInfo.offset = buffer.position();
    bufferInfo.size = buffer.limit();
    // After 44100 samples at 44100 Hz the time is 1000000 microseconds; multiplying first keeps
    // precision, and the count is added afterwards so each chunk carries the time of its first
    // frame.
    bufferInfo.presentationTimeUs = sampleCount * 1_000_000L / sampleRate;

    if (muxer.needsTransform()) {
      byte[] transformed = muxer.transform(trackIndex, buffer, bufferInfo);
      Dispatcher target = callback.recorder.dispatcher;
      target.handler.post(new DispatchTask(target, 8, transformed));
    } else {
      muxer.write(trackIndex, buffer, bufferInfo);
    }
    sampleCount += count;
  }

  @Override
  public final void stop() {
    if (started) {
      started = false;
      muxer.stop();
    }
  }

  @Override
  public final void start() {
    if (started) return;
    trackIndex = muxer.addTrack(mediaFormat);
    muxer.start();
    started = true;
  }
}
