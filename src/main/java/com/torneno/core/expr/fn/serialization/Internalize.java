/*
 * Reverses the externalized form in two stages: inflate decodes the URL-safe base64 text and
 * inflates the zlib data, then internalize checks the first two bytes to choose between
 * deserializing the binary form and evaluating the bytes as UTF-8 expression text. Each decoding
 * failure in inflate and internalize is raised as IllegalArgumentException, which eval turns into
 * a FunctionException. decode runs only the inflate step, for text made by Externalize.encode.
 */
package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Expressions;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.bind.serialization.DedupingValueDeserializer;
import com.torneno.core.expr.bind.serialization.ValueDeserializer;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Turns the text made by {@link Externalize#externalize(Value)} back into the value: decodes and
 * inflates it, then reads the binary form or evaluates the expression text in a constant-only context.
 */
public class Internalize extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /** internalize(text): the value whose compact text form the text is. */
  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0])) {
      return Type.NULL.valueOf(null);
    }
    try {
      return internalize(String.valueOf(args[0].dereference().getValue()));
    } catch (IllegalArgumentException e) {
      throw new FunctionException(e.getMessage(), e);
    }
  }

  public static Value internalize(String externalized) {
    byte[] bytes = inflate(externalized);
    // A Java object stream (0xACED) is the binary form; UTF-8 text never starts with 0xAC.
    if (bytes.length > 1 && bytes[0] == (byte) 0xAC && bytes[1] == (byte) 0xED) {
      try (ValueDeserializer deserializer = new DedupingValueDeserializer(new ByteArrayInputStream(bytes))) {
        return deserializer.deserializeValue();
      } catch (ValueDeserializer.DeserializationException e) {
        // A corrupt binary form is reported the same way as bad base64, with the whole input text
        // in the message.
        throw new IllegalArgumentException("Not an externalized value: " + externalized, e);
      }
    }
    String expression = new String(bytes, StandardCharsets.UTF_8);
    // Expression text is evaluated in a fresh top context limited to constant evaluation, at the
    // root evaluation path.
    TalsatraScriptContext context = TalsatraScriptContextBuilder.init().constantEvaluationOnly(true).buildTop();
    return Expressions.eval(context, EvalPath.init(), expression);
  }

  /** Decodes and inflates text made by {@link Externalize#encode(String)}. */
  public static String decode(String externalized) {
    return new String(inflate(externalized), StandardCharsets.UTF_8);
  }

  private static byte[] inflate(String externalized) {
    byte[] compressed;
    try {
      // Surrounding whitespace is trimmed first; text that is not valid URL-safe base64 fails
      // here.
      compressed = Base64.getUrlDecoder().decode(externalized.trim());
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Not an externalized value: " + externalized, e);
    }
    Inflater inflater = new Inflater();
    try {
      inflater.setInput(compressed);
      // Three times the compressed size is only a starting capacity; the stream grows as needed.
      ByteArrayOutputStream out = new ByteArrayOutputStream(compressed.length * 3);
      byte[] buf = new byte[1024];
      while (!inflater.finished()) {
        int n = inflater.inflate(buf);
        // If inflate produces nothing while wanting more input or a preset dictionary, the
        // compressed data ended before its end marker; without this check the loop would never
        // finish.
        if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
          throw new IllegalArgumentException("Truncated externalized value: " + externalized);
        }
        out.write(buf, 0, n);
      }
      return out.toByteArray();
    } catch (DataFormatException e) {
      throw new IllegalArgumentException("Not an externalized value: " + externalized, e);
    } finally {
      // end() frees the inflater's native resources whether inflating succeeded or failed.
      inflater.end();
    }
  }
}
