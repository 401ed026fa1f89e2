package com.torneno.core.expr.fn.serialization;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.serialization.DedupingValueSerializer;
import com.torneno.core.expr.bind.serialization.ValueSerializer;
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
 * {@code fn!internalize("...")} literals): the value's binary form ({@link ValueSerializer}), or its
 * expression text for values that have none, deflated and encoded in URL-safe base64 without
 * padding, so it holds no quote, comma or equals sign.
 * {@link Internalize#internalize(String)} turns it back into the value.
 */
public class Externalize extends PublicFunction {
  private static final long serialVersionUID = 1L;

  private static final int READABLE = ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_CDT
      | ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_DICTIONARY | ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_MAP
      | ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_RECORD_MAP | ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_ENUM
      | ConvertToTalsatraExpression.TO_EXPRESSION_READABLE_VARIANT;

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
    // The binary form first: the fn!internalize fallback of ConvertToTalsatraExpression comes back
    // here, so the expression text serves only values the binary form can't hold (expression trees).
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ValueSerializer serializer = new DedupingValueSerializer(bytes)) {
      serializer.writeValue(value);
    } catch (ValueSerializer.SerializationException e) {
      return encode(ConvertToTalsatraExpression.of(value, READABLE, null, null));
    }
    return encode(bytes.toByteArray());
  }

  /** Deflates and base64-encodes the text. */
  public static String encode(String text) {
    return encode(text.getBytes(StandardCharsets.UTF_8));
  }

  static String encode(byte[] input) {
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
