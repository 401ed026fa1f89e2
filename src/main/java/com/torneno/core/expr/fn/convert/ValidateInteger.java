package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Backs validate_integer_talsatra_internal(text): whether the text is a whole number in the integer
 * range, written as the evaluation's locale writes numbers (grouping allowed). Empty text is valid.
 */
public class ValidateInteger extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    String text = Value.isNull(args[0]) ? "" : String.valueOf(args[0].dereference().getValue()).trim();
    Locale locale = asc == null ? Locale.getDefault() : asc.getLocale();
    return isValid(text, locale) ? Value.TRUE : Value.FALSE;
  }

  static boolean isValid(String text, Locale locale) {
    if (text.isEmpty()) {
      return true;
    }
    NumberFormat format = NumberFormat.getIntegerInstance(locale);
    format.setParseIntegerOnly(false);
    String unsigned = text.startsWith("+") ? text.substring(1) : text;
    ParsePosition position = new ParsePosition(0);
    Number n = format.parse(unsigned, position);
    if (n == null || position.getIndex() != unsigned.length()) {
      return false;
    }
    // Integer.MIN_VALUE stands for null, so the range starts one above it.
    double d = n.doubleValue();
    return d == Math.rint(d) && d > Integer.MIN_VALUE && d <= Integer.MAX_VALUE;
  }
}
