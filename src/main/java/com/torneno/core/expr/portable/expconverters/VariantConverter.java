/*
 * Writes a variant by converting the value it wraps through convertPart, under that inner value's
 * own type. The set of qualified names and the other converters are passed through unchanged.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.AllowListAwareExpressionWriter;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Writes a variant as the value it holds, in that value's own type.
 */
public final class VariantConverter extends AllowListAwareExpressionWriter {
  @Override
  public String convert(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping,
      final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    // A null variant has no inner type to cast to, so it is written as a bare null literal.
    if (value.isNull()) {
      return "null";
    }
    final Object held = value.getValue();
    // When the held object is not itself a Value, the variant value is converted as it stands,
    // under its own type.
    final Value inner = held instanceof Value ? (Value) held : value;
    return convertPart(inner, inner.getType(), exprType, typeToWrapperRuleMapping, otherConverters,
        qNamesUuidsToCheckDependenciesFor, asc);
  }
}
