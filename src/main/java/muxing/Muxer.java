package muxing;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Writes to a file through its MediaMuxer. Without one it streams: it writes nothing and
 * transforms each chunk into a copy of its bytes.
 */
public final class Muxer {
  public final MediaMuxer mediaMuxer;

  public Muxer(MediaMuxer mediaMuxer) {
    this.mediaMuxer = mediaMuxer;
  }

  public int addTrack(MediaFormat format) {
    return mediaMuxer != null ? mediaMuxer.addTrack(format) : -1;
  }

  public void start() {
    if (mediaMuxer != null) {
      mediaMuxer.start();
    }
  }

  public void stop() {
    if (mediaMuxer != null) {
      mediaMuxer.stop();
      mediaMuxer.release();
    }
  }

  public void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    if (mediaMuxer != null) {
      mediaMuxer.writeSampleData(track, buffer, info);
    }
  }

  public boolean needsTransform() {
    return mediaMuxer == null;
  }

  /**
   * Copies the bytes that info marks.
   */
  public byte[] transform(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
    var bytes = new byte[info.size];
    var source = buffer.duplicate();
    source.position(info.offset);
    source.get(bytes);
    return bytes;
  }
}
