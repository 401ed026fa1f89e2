/*
 * Writes a record as the text from getTypeNameAndNamespace followed by key: value pairs in
 * parentheses. Fields are walked by index over the type's declared keys, not over the record's
 * contents. Each field is converted with its declared field type through convertPart. A null
 * record returns through nullCastExpression.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.AllowListAwareExpressionWriter;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.data.Record;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Writes records of data types as the type constructor with every field: 'type!{ns}Name'(field: value, ...).
 */
public final class RecordConverter extends AllowListAwareExpressionWriter {
  @Override
  public String convert(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping,
      final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    final Type type = value.getType();
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // Any non-null Value here must hold a Record, or the cast throws ClassCastException.
    final Record record = (Record) value.getValue();
    final StringBuilder sb = new StringBuilder(getTypeNameAndNamespace(type, typeToWrapperRuleMapping)).append('(');
    // Every declared key is written, so a type with 3 keys always gives 3 pairs. A type with 0
    // keys gives the type name followed by ().
    for (int i = 0; i < type.getKeyLength(); i++) {
      if (i > 0) {
        sb.append(", ");
      }
      // The declared getKeyType picks the converter rather than field.getType(), so a field is
      // written as its declared type even if the stored Value has another.
      final Type fieldType = type.getKeyType(i);
      final Value field = record.getValueAtIndex(i);
      sb.append(keyToExpression(type.getKey(i))).append(": ").append(convertPart(field, fieldType, exprType,
          typeToWrapperRuleMapping, otherConverters, qNamesUuidsToCheckDependenciesFor, asc));
    }
    return sb.append(')').toString();
  }
}
