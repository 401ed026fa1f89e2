/*
 * Turns a stored timestamp number into an expression via a GMT calendar built from it; a null
 * value becomes a typed null cast.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.type.Cast;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes timestamps as fn!datetime(...) in GMT; years outside 1600..2400 as a cast of the stored number.
 */
public final class TimestampConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // The storage is a Double; a value of any other storage class fails the cast here.
    final double timestamp = (Double) talsatraValue;
    // Both the GMT calendar and the original number are passed on, so the expression can still be
    // built from the stored number when the calendar's year falls outside the range the class
    // describes.
    return timestampToExpression(getGmtCalendarFromMillis(Cast.toJavaTimestamp(timestamp)), timestamp);
  }
}
