package media.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import config.EncoderConfig;
import format.OutputFormat;
import muxing.Muxer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Encodes through MediaCodec. CodecCallback hands the codec's callbacks to it on a thread of its
 * own, and processInput runs on that thread too.
 */
public final class CodecEncoder implements Encoder {
  public final MediaFormat mediaFormat;
  public final Muxer muxer;
  public final int frameSizeBytes;
  public final int sampleRate;
  public final Queue<byte[]> pending = new ConcurrentLinkedQueue<>();
  public final CountDownLatch ended = new CountDownLatch(1);
  public int inputIndex = -1;
  public int trackIndex = -1;
  public long sampleCount;
  public volatile boolean stopping;
  public MediaCodec codec;
  public HandlerThread thread;
  public Handler handler;

  public CodecEncoder(EncoderConfig config, OutputFormat format, MediaFormat mediaFormat)
      throws IOException {
    this.mediaFormat = mediaFormat;
    this.muxer = format.createMuxer(config.output);
    this.frameSizeBytes = mediaFormat.getInteger("x-frame-size-in-bytes");
    this.sampleRate = mediaFormat.getInteger("sample-rate");
  }

  @Override
  public void start() {
    try {
      codec = MediaCodec.createEncoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    thread = new HandlerThread("CodecEncoder");
    thread.start();
    handler = new Handler(thread.getLooper());
    codec.setCallback(new CodecCallback(this), handler);
    codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    codec.start();
  }

  /**
   * Input before start() is dropped.
   */
  @Override
  public void encode(byte[] bytes) {
    if (handler == null) return;
    pending.add(bytes);
    handler.post(this::processInput);
  }

  /**
   * Fills the free input buffer with the next chunk, stamped like MediaCodecEncoder's chunks, or
   * queues the end of the stream once stop() has asked for it and no chunk waits.
   */
  public void processInput() {
    if (inputIndex < 0) return;
    byte[] chunk = pending.poll();
    if (chunk == null && !stopping) return;
    int index = inputIndex;
    inputIndex = -1;
    long timeUs = sampleCount * 1_000_000L / sampleRate;
    if (chunk == null) {
      codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      return;
    }
    codec.getInputBuffer(index).put(chunk);
    codec.queueInputBuffer(index, 0, chunk.length, timeUs, 0);
    sampleCount += chunk.length / frameSizeBytes;
  }

  /**
   * Waits until the codec has given out the end of the stream.
   */
  @Override
  public void stop() throws InterruptedException {
    stopping = true;
    handler.post(this::processInput);
    ended.await();
  }

  public void handleEndOfStream() {
    end();
  }

  public void handleError(Exception e) {
    Log.e("MediaCodecEncoder", "Encoding failed", e);
    end();
  }

  private synchronized void end() {
    if (ended.getCount() == 0) return;
    try {
      codec.stop();
      codec.release();
      muxer.stop();
    } finally {
      thread.quitSafely();
      ended.countDown();
    }
  }
}
