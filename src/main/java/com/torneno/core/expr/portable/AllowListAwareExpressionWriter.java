package com.torneno.core.expr.portable;

import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * An expression writer for values that hold other values (lists, dictionaries, maps, records,
 * variants). The set of datatype names whose dependencies are checked is passed down to the parts.
 * A result of null means the value cannot be written in simplified form.
 */
public abstract class AllowListAwareExpressionWriter extends ExpressionWriter {

  public abstract String convert(Value value, int exprType, Map<Type, String> typeToWrapperRuleMapping,
      Map<Type, ExpressionWriter> otherConverters, Set<QName> qNamesUuidsToCheckDependenciesFor, TalsatraScriptContext asc,
      Type parentType);

  @Override
  public String convert(Type type, Object talsatraValue, Value value, int exprType, Map<Type, String> typeToWrapperRuleMapping,
      Map<Type, ExpressionWriter> otherConverter, TalsatraScriptContext asc, Type parentType) {
    return convert(value, exprType, typeToWrapperRuleMapping, otherConverter, null, asc, parentType);
  }

  /**
   * Writes a part of a value, the part's type standing as parent type for simplified casts.
   */
  protected static String convertPart(Value part, Type partType, int exprType, Map<Type, String> typeToWrapperRuleMapping,
      Map<Type, ExpressionWriter> otherConverters, Set<QName> qNamesUuidsToCheckDependenciesFor, TalsatraScriptContext asc) {
    return ConvertToTalsatraExpression.ofWithTypeToWrapperRuleMapping(part, exprType, typeToWrapperRuleMapping, otherConverters,
        qNamesUuidsToCheckDependenciesFor, asc, partType);
  }

  /**
   * A field or key name as written in a dictionary, map or type constructor: plain when it is a
   * simple name, otherwise in single quotes.
   */
  protected static String keyToExpression(String key) {
    if (!key.isEmpty() && (Character.isLetter(key.charAt(0)) || key.charAt(0) == '_')) {
      boolean simple = true;
      for (int i = 1; i < key.length() && simple; i++) {
        char c = key.charAt(i);
        simple = Character.isLetterOrDigit(c) || c == '_';
      }
      if (simple) {
        return key;
      }
    }
    return "'" + key.replace("'", "''") + "'";
  }
}
