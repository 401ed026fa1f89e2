/*
 * Writes a list by converting each element through convertPart with the list's declared element
 * type, not each element's own type, and joins the results inside braces. Null lists return
 * through nullCastExpression. The empty case is checked before any element work.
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
 * Writes lists as {element, ...}; an empty list keeps its type through a cast, a null list is a typed null.
 */
public final class ListConverter extends AllowListAwareExpressionWriter {
  @Override
  public String convert(final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping,
      final Map<Type, ExpressionWriter> otherConverters, final Set<QName> qNamesUuidsToCheckDependenciesFor,
      final TalsatraScriptContext asc, final Type parentType) {
    final Type type = value.getType();
    if (value.isNull()) {
      return nullCastExpression(type, "null", exprType);
    }
    // typeOf supplies the element type, which both rewraps raw elements through valueOf and
    // selects their converter.
    final Type elementType = type.typeOf();
    final int length = value.getLength();
    // A zero length returns early with the outer displayCastExpression. Non-empty lists are
    // emitted without that outer cast.
    if (length == 0) {
      return displayCastExpression(type, "{}", exprType, parentType);
    }
    final StringBuilder sb = new StringBuilder("{");
    for (int i = 0; i < length; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      // getElementAt yields raw content, so elementType.valueOf rewraps it as a Value before
      // conversion. For three elements, indices 0 to 2 give three parts joined by two separators.
      final Value element = elementType.valueOf(value.getElementAt(i));
      sb.append(convertPart(element, elementType, exprType, typeToWrapperRuleMapping, otherConverters,
          qNamesUuidsToCheckDependenciesFor, asc));
    }
    return sb.append('}').toString();
  }
}
