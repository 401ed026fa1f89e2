package com.torneno.core.expr.portable;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.serialization.Externalize;
import com.torneno.core.type.Cast;
import com.torneno.core.type.PortableDatatype;

import java.sql.Date;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * Contract for any class that encapsulates how to convert a particular type of Value (or one of
 * its subtypes) to its equiavalent representation in Talsatra expression syntax.
 */
public abstract class ExpressionWriter {

  protected static final String TALSATRA_NAMESPACE = "http://www.talsatra.com/ae/types/2009";

  protected static final int MAX_BUILTIN_TYPE = 500;

  /**
   * timestampToExpression writes years in this inclusive range as fn!datetime. Outside it, the raw
   * value is written inside a cast.
   */
  public static final int MIN_SIMPLE_YEAR = 1600;
  public static final int MAX_SIMPLE_YEAR = 2400;

  public String convert(final Type type, final Object talsatraValue, final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter, final TalsatraScriptContext asc) {
    return convert(type, talsatraValue, value, exprType, typeToWrapperRuleMapping, otherConverter, asc, null);
  }

  /**
   * Convert all kind of Talsatra values except list value
   * @param type
   * @param talsatraValue
   * @param value
   * @param exprType
   * @param asc
   * @return value expression
   */
  public abstract String convert(final Type type, final Object talsatraValue, final Value value, final int exprType, final Map<Type, String> typeToWrapperRuleMapping, final Map<Type, ExpressionWriter> otherConverter, final TalsatraScriptContext asc, final Type parentType);

  /**
   * @param talsatraValue The value to be serialized as a literal; if it is a {@link ContextReference ContextReference},
   * the dereferenced value is serialized
   * @return an {@code fn!internalize} expression holding the externalized value
   */
  protected static String internalize(final Value value, final Object talsatraValue) {
    // A ContextReference is dereferenced first, so the literal carries the referenced value rather
    // than the reference.
    return "fn!internalize(\"" + Externalize.externalize(talsatraValue instanceof ContextReference ? value.dereference() : value)
        + "\")";
  }

  /**
   * @param value
   */
  protected static Calendar getGmtCalendarFromDateValue(final Integer value) {
    // Calendar fields are read in GMT, so the written date does not shift with the JVM's default
    // time zone.
    final Date jd = Cast.toJavaDate(value);
    final Calendar cal = getDefaultGmtCalendar();
    cal.setTime(jd);
    return cal;
  }

  /**
   * @param gmtMillis
   * @return value
   */
  protected static Calendar getGmtCalendarFromMillis(final long gmtMillis) {
    final Calendar cal = getDefaultGmtCalendar();
    cal.setTimeInMillis(gmtMillis);
    return cal;
  }

  /**
   * @param cal
   * @return date value
   */
  protected static String dateToExpression(final Calendar cal) {

    final StringBuilder sb = new StringBuilder();

    sb.append("fn!date(");
    sb.append(cal.get(Calendar.YEAR));
    sb.append(", ");
    // Calendar.MONTH counts from 0, so March is 2 and is written as 3.
    sb.append(cal.get(Calendar.MONTH) + 1);
    sb.append(", ");
    sb.append(cal.get(Calendar.DAY_OF_MONTH));
    sb.append(")");

    return sb.toString();
  }

  /**
   * @param cal
   * @return datetime value
   */
  protected static String timestampToExpression(final Calendar cal, final double talsatraValue) {
    final int year = cal.get(Calendar.YEAR);
    // For example, year 1500 or 2401 gives fn!cast of the timestamp type around talsatraValue.
    // Passing exprType 0 and a null parent means this cast is always kept.
    if (year < MIN_SIMPLE_YEAR || year > MAX_SIMPLE_YEAR) {
      return displayCastExpression(Type.TIMESTAMP, String.valueOf(talsatraValue), 0, null);
    }
    final StringBuilder sb = new StringBuilder();

    sb.append("fn!datetime(");
    sb.append(year);
    sb.append(", ");
    sb.append(cal.get(Calendar.MONTH) + 1);
    sb.append(", ");
    sb.append(cal.get(Calendar.DAY_OF_MONTH));
    sb.append(", ");
    sb.append(cal.get(Calendar.HOUR_OF_DAY));
    sb.append(", ");
    sb.append(cal.get(Calendar.MINUTE));
    sb.append(", ");
    sb.append(cal.get(Calendar.SECOND));
    sb.append(", ");
    sb.append(cal.get(Calendar.MILLISECOND));
    sb.append(")");

    return sb.toString();
  }

  protected static String displayCastExpression(final Type type, final String expression, final int exprType, final Type parentType) {
    // The cast is dropped when prettifying, or when TO_EXPRESSION_SIMPLIFY_CASTS is set and the
    // value has the same type as its parent.
    if (shouldPrettify(exprType) || (type.equals(parentType) && (exprType & ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_CASTS) == ConvertToTalsatraExpression.TO_EXPRESSION_SIMPLIFY_CASTS)) {
      return expression;
    }
    return "fn!cast(" + getTypeNameAndNamespace(type, Collections.<Type, String>emptyMap()) + ", " + expression + ")";
  }

  protected static String nullCastExpression(final Type type, final String expression, final int exprType) {
    // The given expression is used only when prettifying. Otherwise it is ignored and fn!null of
    // the type is written.
    if (shouldPrettify(exprType)) {
      return expression;
    }
    return "fn!null(" + getTypeNameAndNamespace(type, Collections.<Type, String>emptyMap()) + ")";
  }

  protected static String nullNonDeprecatedCastExpression(final Type type, final String expression, final int exprType) {
    if (shouldPrettify(exprType)) {
      return expression;
    }
    // Same as nullCastExpression, but passes true as a second argument to fn!null.
    return "fn!null(" + getTypeNameAndNamespace(type, Collections.<Type, String>emptyMap()) + ", true)";
  }

  protected static String getTypeNameAndNamespace(final Type type, final Map<Type, String> knownAnonymousTypes) {
    String prettifiedTypeName = null;
    // knownAnonymousTypes may be null. A name found there is returned as it is, with no quoting
    // added.
    if(knownAnonymousTypes != null) {
      prettifiedTypeName = knownAnonymousTypes.get(type);
    }

    if(prettifiedTypeName != null) {
      return prettifiedTypeName;
    }

    final PortableDatatype dt = type.getDatatype();

    // A type without a name is written by its id; for example, id 1234 gives 'type!{1234}'.
    if (isAnonymousType(dt)) {
      return "'type!{" + Long.toString(type.getTypeId().longValue()) + "}'";
    }

    final String typeNamespace = dt.getNamespace();
    // Braces appear only for a non-empty namespace. For example, namespace urn:x with name Foo
    // gives 'type!{urn:x}Foo', and no namespace gives 'type!Foo'.
    String fqTypeName = typeNamespace != null && !"".equals(typeNamespace) ? "{" + typeNamespace + "}" : "";
    final String nameWithinNamespace = dt.getNameWithinNamespace();
    fqTypeName += nameWithinNamespace == null ? "" : nameWithinNamespace;
    return "".equals(fqTypeName) ? fqTypeName : "'type!" + fqTypeName + "'";
  }

  /**
   * @return a calendar set to the GMT time zone
   */
  private static Calendar getDefaultGmtCalendar() {
    // The instance's default zone is replaced, so every helper here yields GMT fields.
    final Calendar c = Calendar.getInstance();
    c.setTimeZone(ConvertToTalsatraExpression.GMT);
    return c;
  }

  /**
   * A null or empty name counts as anonymous.
   */
  private static boolean isAnonymousType(final PortableDatatype pdt) {
    final String nameWithinNamespace = pdt.getNameWithinNamespace();
    if (nameWithinNamespace != null && nameWithinNamespace.length() != 0) {
      return false;
    }
    return true;
  }

  private static boolean shouldPrettify(final int exprType) {
    return (exprType & ConvertToTalsatraExpression.TO_EXPRESSION_PRETTIFY) != 0;
  }
}
