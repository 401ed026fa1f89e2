package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Value;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

/**
 * The compact text form of a value, for storing it inside other text (serialized bindings, JSON,
 * {@code fn!internalize("...")} literals): the value's expression text, deflated and encoded in
 * URL-safe base64 without padding, so it holds no quote, comma or equals sign.
 * {@link Internalize#internalize(String)} turns it back into the value.
 */
public final class Externalize {
  private Externalize() {
  }

  public static String externalize(Value value) {
    String expression = ConvertToTalsatraExpression.of(value);
    return encode(expression);
  }

  /** Deflates and base64-encodes the text. */
  public static String encode(String text) {
    byte[] input = text.getBytes(StandardCharsets.UTF_8);
    Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
    try {
      deflater.setInput(input);
      deflater.finish();
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(16, input.length / 2));
      byte[] buf = new byte[1024];
      while (!deflater.finished()) {
        int n = deflater.deflate(buf);
        out.write(buf, 0, n);
      }
      return Base64.getUrlEncoder().withoutPadding().encodeToString(out.toByteArray());
    } finally {
      deflater.end();
    }
  }
}
