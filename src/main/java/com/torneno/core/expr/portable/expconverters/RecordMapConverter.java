/*
 * Writes a record-type record as its type name and namespace followed by key: value pairs taken
 * from the RecordMap's own keys in index order. The pairs come from the map's keys, not the type's
 * declared keys. Each value is converted with its runtime type through convertPart. A null record
 * returns early via nullCastExpression.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.AllowListAwareExpressionWriter;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.data.RecordMap;
import com.torneno.core.expr.portable.KeysOptimized;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Writes records of record types as the record type constructor with the visible fields, keyed by field uuid.
 */
public final class RecordMapConverter extends AllowListAwareExpressionWriter {
  @Override
  public String convert(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping,
      final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(value.getType(), "null", exprType);
    }
    // A non-null Value is assumed to hold a RecordMap; other content throws ClassCastException.
    final RecordMap map = (RecordMap) value.getValue();
    final KeysOptimized keys = map.keys();
    final StringBuilder sb = new StringBuilder(getTypeNameAndNamespace(value.getType(), typeToWrapperRuleMapping)).append('(');
    // keys.get(i) and getValueAtIndex(i) are paired by position, so both must follow the same
    // order. A map with no keys gives the type name followed by ().
    for (int i = 0; i < keys.size(); i++) {
      if (i > 0) {
        sb.append(", ");
      }
      final Value part = map.getValueAtIndex(i);
      sb.append(keyToExpression(keys.get(i))).append(": ").append(convertPart(part, part.getType(), exprType,
          typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc));
    }
    // Only the keys present in the map are written, so two keys give exactly two pairs before this
    // closing parenthesis.
    return sb.append(')').toString();
  }
}
