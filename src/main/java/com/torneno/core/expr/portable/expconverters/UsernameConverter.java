/*
 * Writes a username as a quoted text literal wrapped in a display cast to the value's type.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes usernames as text cast to the user type.
 */
public final class UsernameConverter extends ExpressionWriter {
  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // The storage must be a String; it is quoted first and then cast, and parentType is passed so
    // the cast can take the enclosing type into account.
    return displayCastExpression(type, ExpressionLiterals.quote((String) talsatraValue), exprType, parentType);
  }
}
