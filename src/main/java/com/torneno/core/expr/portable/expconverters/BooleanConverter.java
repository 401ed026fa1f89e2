/*
 * Turns a stored integer flag into a boolean literal. Null goes through nullCastExpression, and a
 * display cast is added only when the target type differs from boolean.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes booleans as true or false.
 */
public final class BooleanConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // A literal already has this type, so it needs no cast.
    final String literal = ((Integer) talsatraValue) != 0 ? "true" : "false";
    // The literal treats any nonzero Integer as true, so 1 and -1 both give true and only 0 gives
    // false. A talsatraValue that is not an Integer fails the cast with ClassCastException.
    return Type.BOOLEAN.equals(type) ? literal : displayCastExpression(type, literal, exprType, parentType);
  }
}
