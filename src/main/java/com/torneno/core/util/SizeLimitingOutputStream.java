package com.torneno.core.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that fails with {@link SizeLimitExceededException} once more than a set number
 * of bytes would have been written (used to bound serialized bindings).
 */
public class SizeLimitingOutputStream extends FilterOutputStream {

  /** Thrown when the limit would be exceeded. Unchecked, so it passes through serializers. */
  public static class SizeLimitExceededException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final long limit;

    public SizeLimitExceededException(long limit) {
      super("The output exceeds the limit of " + limit + " bytes");
      this.limit = limit;
    }

    public long getLimit() {
      return limit;
    }
  }

  private final long limit;
  private long written;

  public SizeLimitingOutputStream(OutputStream out, long limit) {
    super(out);
    this.limit = limit;
  }

  private void reserve(long n) {
    if (written + n > limit) {
      throw new SizeLimitExceededException(limit);
    }
    written += n;
  }

  @Override
  public void write(int b) throws IOException {
    reserve(1);
    out.write(b);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    reserve(len);
    out.write(b, off, len);
  }

  /** The number of bytes written so far. */
  public long getWritten() {
    return written;
  }

  public long getLimit() {
    return limit;
  }
}
