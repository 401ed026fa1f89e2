package com.torneno.core.type.complex;

import com.torneno.core.data.Complex;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Casts text to a complex number: "a", "bi", "a+bi" or "a-bi" (with i or j, b may be left out as in
 * "i" or "-i"). Blank text gives the null; other text is refused.
 */
public class CastString extends Cast {
  private static final Pattern FORM = Pattern.compile(
      "([+-]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)?([+-](?:\\d+\\.?\\d*|\\.\\d+)?(?:[eE][+-]?\\d+)?|[+-])?([ij])?");

  /** "+" or "-" alone stand for 1 and -1. */
  private static double coefficient(String text) {
    if (text.isEmpty() || "+".equals(text)) {
      return 1;
    }
    return "-".equals(text) ? -1 : Double.parseDouble(text);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T cast(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    String text = value == null ? null : value.toString().replace(" ", "");
    if (text == null || text.isEmpty()) {
      return to.nullOf();
    }
    Matcher m = FORM.matcher(text);
    if (!m.matches()) {
      throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
    }
    String real = m.group(1);
    String imaginary = m.group(2);
    if (m.group(3) == null) {
      if (imaginary != null) {
        throw new InvalidTypeException("Cannot cast " + value + " to " + to.getTypeName());
      }
      return (T) new Complex(Double.parseDouble(text));
    }
    if (imaginary == null) {
      // only an imaginary part, e.g. "-2.5i": the sign and digits were taken as the real group
      return (T) new Complex(0, coefficient(real == null ? "" : real));
    }
    return (T) new Complex(real == null ? 0 : Double.parseDouble(real), coefficient(imaginary));
  }
}
