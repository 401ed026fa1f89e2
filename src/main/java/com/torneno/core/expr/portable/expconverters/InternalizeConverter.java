/*
 * Passes every Value, null or not, straight to internalize with its content. There is no null
 * check or cast here, so internalize alone decides how nulls and types are written.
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
 * Writes any value as fn!internalize of its externalized form, which reads back exactly.
 */
public final class InternalizeConverter extends AllowListAwareExpressionWriter {
  @Override
  public String convert(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping,
      final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    // This call passes neither the converter map nor the dependency set, so nested content is not
    // routed through the other converters from here.
    return internalize(value, value.getValue());
  }
}
