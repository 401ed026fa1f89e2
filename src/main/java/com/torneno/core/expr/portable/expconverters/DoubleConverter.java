package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Writes decimals as numbers without exponent; NaN and the infinities as text cast to decimal.
 */
public final class DoubleConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    final double d = (Double) talsatraValue;
    if (Double.isNaN(d) || Double.isInfinite(d)) {
      return displayCastExpression(type, ExpressionLiterals.quote(Double.toString(d)), exprType, parentType);
    }
    // A literal already has this type, so it needs no cast.
    final String literal = BigDecimal.valueOf(d).toPlainString();
    return Type.DOUBLE.equals(type) ? literal : displayCastExpression(type, literal, exprType, parentType);
  }
}
