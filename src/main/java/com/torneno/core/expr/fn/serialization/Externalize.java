package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.fn.info.TypenameForDisplay;
import com.torneno.core.expr.portable.ConvertToTalsatraExpression;
import com.torneno.core.expr.portable.Type;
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
public class Externalize extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private final TypenameForDisplay typenameForDisplay;

  /** The externalize function; the type names serve its error messages. */
  public Externalize(TypenameForDisplay typenameForDisplay) {
    this.typenameForDisplay = typenameForDisplay;
  }

  /** externalize(value): the value's compact text form. */
  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value v = args[0] == null ? Type.NULL.valueOf(null) : args[0].dereference();
    try {
      return Type.STRING.valueOf(externalize(v));
    } catch (RuntimeException e) {
      String typeName = typenameForDisplay == null || v.getType() == null ? String.valueOf(v.getType())
          : TypenameForDisplay.typeToStringWithControl(v.getType(), asc == null ? null : asc.getLocale(), null);
      throw new FunctionException("Cannot externalize a value of type " + typeName, e);
    }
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
