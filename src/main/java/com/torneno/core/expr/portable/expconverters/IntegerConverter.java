package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes integers as numbers; the integer null as a typed null.
 */
public final class IntegerConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // A literal already has this type, so it needs no cast.
    final String literal = talsatraValue.toString();
    return Type.INTEGER.equals(type) ? literal : displayCastExpression(type, literal, exprType, parentType);
  }
}
