/*
 * Base for object reference converters; subclasses such as the document and folder converters pass
 * the object kind name to the constructor. Null values become nullCastExpression. Non-null values
 * must be Integer ids, which are written as decimal text and wrapped by displayCastExpression.
 */
package com.torneno.core.expr.portable.expconverters;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.ExpressionWriter;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Writes references to design and content objects, held as integer ids, as the id cast to the object's type.
 */
public class TalsatraObjectDataTypeConverter extends ExpressionWriter {
  /**
   * Used only to name the object kind in the error message for an id that is not an Integer.
   */
  private final String objectTypeName;

  public TalsatraObjectDataTypeConverter(String objectTypeName) {
    this.objectTypeName = objectTypeName;
  }

  @Override
  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType,
      final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter,
      final TalsatraScriptContext asc, final Type parentType) {
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // An id of 42 is written as 42 before the cast. A Long or String id throws
    // IllegalArgumentException naming the object kind and the bad value.
    if (!(talsatraValue instanceof Integer)) {
      throw new IllegalArgumentException("Invalid " + objectTypeName + " id: " + talsatraValue);
    }
    return displayCastExpression(type, talsatraValue.toString(), exprType, parentType);
  }
}
