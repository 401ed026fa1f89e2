package com.torneno.core.util;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An output stream that processes the bytes written to it (to hash or measure them) and does not
 * fail: its writes declare no IOException. Numbers are written big-endian and text as its length
 * followed by its UTF-8 bytes, so different values never write the same bytes.
 */
public abstract class ByteProcessingOutputStream extends OutputStream {

  @Override
  public abstract void write(int b);

  @Override
  public void write(byte[] b) {
    write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int off, int len) {
    for (int i = off; i < off + len; i++) {
      write(b[i]);
    }
  }

  public void writeInt(int v) {
    write(v >>> 24);
    write(v >>> 16);
    write(v >>> 8);
    write(v);
  }

  public void writeLong(long v) {
    writeInt((int) (v >>> 32));
    writeInt((int) v);
  }

  public void writeDouble(double v) {
    writeLong(Double.doubleToLongBits(v));
  }

  /** A null string is written as length -1. */
  public void writeString(String s) {
    if (s == null) {
      writeInt(-1);
      return;
    }
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    writeInt(bytes.length);
    write(bytes);
  }

  @Override
  public void close() {
  }
}
