/*
 * Turns a time of day, stored as milliseconds since midnight, into an fn!time(...) call; a null
 * value becomes a typed null cast instead.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes times of day as fn!time(hour, minute, second, millisecond).
 */
public final class TimeConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    // A null value has no parts to split, so it becomes a typed null cast built for the expression
    // kind.
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    final int ms = (Integer) talsatraValue;
    // Each part is taken from the same millisecond count, e.g. 45_296_789 gives hour 12, minute
    // 754 % 60 = 34, second 45_296 % 60 = 56 and millisecond 789, so fn!time(12, 34, 56, 789).
    return "fn!time(" + ms / 3_600_000 + ", " + (ms / 60_000) % 60 + ", " + (ms / 1000) % 60 + ", " + ms % 1000 + ")";
  }
}
