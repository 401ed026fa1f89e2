package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes text as a double-quoted literal; text null is the empty text.
 */
public final class StringConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    final String text = talsatraValue == null ? "" : (String) talsatraValue;
    // A literal already has this type, so it needs no cast.
    final String literal = ExpressionLiterals.quote(text);
    return Type.STRING.equals(type) ? literal : displayCastExpression(type, literal, exprType, parentType);
  }
}
