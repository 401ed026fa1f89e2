/*
 * Converts stored values between types for the cast classes. convert chooses a path from the
 * target: list targets go through toList, boolean through toBoolean, and text, integer, decimal
 * and long storage through their own converters. A list given for a scalar target goes through
 * head. Variants are unwrapped, and nulls in any form map to the target's stored null. toList and
 * head call back into convert for elements, so nested lists recurse.
 */
package com.torneno.core.type.common;

import com.torneno.core.Constants;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.PortableArray;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.type.Cast;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The conversions the casts share, on stored values: to text, to whole numbers, to decimals, to
 * booleans (stored as 0/1), and element by element between lists. Stored nulls: the integer null
 * is Integer.MIN_VALUE, the decimal null NaN.
 */
public final class CastSupport {
  private CastSupport() {
  }

  /** The stored null of the type. */
  @SuppressWarnings("unchecked")
  public static <T> T nullOf(Type<T> to) {
    Value<T> n = to.getNull();
    return n == null ? null : n.getValue();
  }

  /** Whether the stored value is the null of its type (or a Java null). */
  public static boolean isNull(Type from, Object value) {
    if (value == null) {
      return true;
    }
    try {
      // isNull may throw on a value of an unexpected class; that counts as not null, so the caller
      // goes on to convert or refuse the value.
      return from != null && from.isNull(value);
    } catch (RuntimeException e) {
      return false;
    }
  }

  public static InvalidTypeException invalid(Type to, Type from, Object value) {
    return new InvalidTypeException("Cannot cast from " + typeName(from) + " to " + typeName(to)
        + (value == null ? "" : ": " + value));
  }

  private static String typeName(Type t) {
    if (t == null) {
      return "null";
    }
    try {
      return t.getTypeName();
    } catch (RuntimeException e) {
      return String.valueOf(t.getTypeId());
    }
  }

  /** Unwraps variants to the value they hold. */
  public static Object unwrap(Object value) {
    Object v = value;
    // Variants may nest, and a variant may hold a Value whose content is itself a variant, so the
    // loop peels layers until neither remains.
    while (v instanceof Variant) {
      Object inner = ((Variant) v).getValue();
      if (inner instanceof Value) {
        inner = ((Value) inner).getValue();
      }
      v = inner;
    }
    if (v instanceof Value) {
      // A plain Value is unwrapped recursively, since its content may be another variant or Value.
      return unwrap(((Value) v).getValue());
    }
    return v;
  }

  /** The type of a value held by a variant, or the given type. */
  public static Type typeOf(Type from, Object value) {
    if (value instanceof Variant) {
      Type t = ((Variant) value).getType();
      // A variant with no type of its own keeps the caller's type.
      return t == null ? from : t;
    }
    return from;
  }

  // ---- text ----

  /** The text of a stored value of the type, as shown to users. */
  public static String toText(Type from, Object value, Session session) {
    if (value instanceof Variant) {
      // A variant is rendered with its own type, so a variant holding a date formats as a date.
      return toText(typeOf(from, value), unwrap(value), session);
    }
    if (isNull(from, value)) {
      return "";
    }
    if (value instanceof String) {
      return (String) value;
    }
    if (value.getClass().isArray()) {
      int n = Array.getLength(value);
      // The element type is known only for a list type; otherwise elements render with no type, so
      // a date inside falls back to its plain stored number.
      Type element = from != null && from.isListType() ? from.typeOf() : null;
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < n; i++) {
        if (i > 0) {
          sb.append("; ");
        }
        // Elements are joined with "; ", so an integer list {1, 2} gives "1; 2".
        sb.append(toText(element, Array.get(value, i), session));
      }
      return sb.toString();
    }
    if (from != null && Type.BOOLEAN.equals(from) && value instanceof Number) {
      return ((Number) value).intValue() != 0 ? "true" : "false";
    }
    if (from != null && Type.DATE.equals(from) && value instanceof Integer) {
      // Dates and times are always formatted in GMT, while timestamps use the session's time zone
      // when it has one.
      return format("yyyy-MM-dd", Cast.toJavaDate((Integer) value), TimeZone.getTimeZone("GMT"), session);
    }
    if (from != null && Type.TIME.equals(from) && value instanceof Integer) {
      return format("HH:mm:ss", Cast.toJavaTime((Integer) value), TimeZone.getTimeZone("GMT"), session);
    }
    if (from != null && Type.TIMESTAMP.equals(from) && value instanceof Double) {
      TimeZone tz = session == null || session.getTimeZone() == null ? TimeZone.getTimeZone("GMT") : session.getTimeZone();
      return format("yyyy-MM-dd HH:mm:ss", Cast.toJavaTimestamp((Double) value), tz, session);
    }
    if (value instanceof Double || value instanceof Float) {
      return decimalText(((Number) value).doubleValue());
    }
    return String.valueOf(value);
  }

  private static String format(String pattern, Date date, TimeZone tz, Session session) {
    // A new SimpleDateFormat is made on each call, so no formatter state is shared between
    // threads; without a session locale, Locale.US is used.
    Locale locale = session == null || session.getLocale() == null ? Locale.US : session.getLocale();
    SimpleDateFormat f = new SimpleDateFormat(pattern, locale);
    f.setTimeZone(tz);
    return f.format(date);
  }

  /** A decimal without a trailing ".0" for whole values. */
  public static String decimalText(double d) {
    if (Double.isNaN(d)) {
      return "";
    }
    if (Double.isInfinite(d)) {
      return d > 0 ? "∞" : "-∞";
    }
    // Whole values below 1e15 in magnitude print as longs, so 3.0 gives "3" while 2.5 stays "2.5";
    // 1e15 itself keeps the form "1.0E15".
    if (d == Math.rint(d) && Math.abs(d) < 1e15) {
      return Long.toString((long) d);
    }
    return Double.toString(d);
  }

  // ---- numbers ----

  /** A whole number (rounded half up), or the integer null. */
  public static Integer toInteger(Type from, Object value) throws InvalidTypeException {
    Object v = unwrap(value);
    // The null test uses the original, possibly wrapped value and the variant's own type; the
    // checks after it use the unwrapped value.
    if (isNull(typeOf(from, value), value) || v == null) {
      return Constants.INTEGER_NULL_OBJECT;
    }
    if (v instanceof Integer) {
      return (Integer) v;
    }
    if (v instanceof Number) {
      double d = ((Number) v).doubleValue();
      // NaN and out-of-range decimals give the integer null. Integer.MIN_VALUE is excluded too,
      // because it is the null marker.
      if (Double.isNaN(d) || d > Integer.MAX_VALUE || d <= Integer.MIN_VALUE) {
        return Constants.INTEGER_NULL_OBJECT;
      }
      // Rounds half up: 2.5 gives 3, and -2.5 gives -2 because floor(-2.0) is -2.
      return Integer.valueOf((int) Math.floor(d + 0.5));
    }
    if (v instanceof Boolean) {
      return ((Boolean) v) ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE;
    }
    if (v instanceof String) {
      String s = ((String) v).trim();
      if (s.isEmpty()) {
        return Constants.INTEGER_NULL_OBJECT;
      }
      Integer i = Cast.parseInteger(s);
      if (i != null) {
        return i;
      }
      // Text that parseInteger rejects is retried as a decimal and rounded through the Number
      // branch; text that neither accepts falls through and is refused.
      Double d = Cast.parseDouble(s);
      if (d != null) {
        return toInteger(Type.DOUBLE, d);
      }
    }
    throw invalid(Type.INTEGER, from, value);
  }

  /** A whole number rounded down, or the integer null. */
  public static Integer toIntegerFloor(Type from, Object value) throws InvalidTypeException {
    Object v = unwrap(value);
    // Only decimals are floored, so 2.7 gives 2 and -2.3 gives -3. Integers, text and other values
    // go through toInteger and are rounded half up.
    if (v instanceof Double || v instanceof Float) {
      double d = ((Number) v).doubleValue();
      if (Double.isNaN(d) || d > Integer.MAX_VALUE || d <= Integer.MIN_VALUE) {
        return Constants.INTEGER_NULL_OBJECT;
      }
      return Integer.valueOf((int) Math.floor(d));
    }
    return toInteger(from, value);
  }

  /** A decimal, or the decimal null (NaN). */
  public static Double toDouble(Type from, Object value) throws InvalidTypeException {
    Object v = unwrap(value);
    if (isNull(typeOf(from, value), value) || v == null) {
      return Constants.DOUBLE_NULL_OBJECT;
    }
    if (v instanceof Integer && ((Integer) v).intValue() == Integer.MIN_VALUE) {
      return Constants.DOUBLE_NULL_OBJECT;
    }
    if (v instanceof Number) {
      return Double.valueOf(((Number) v).doubleValue());
    }
    if (v instanceof Boolean) {
      return ((Boolean) v) ? 1.0 : 0.0;
    }
    if (v instanceof String) {
      String s = ((String) v).trim();
      if (s.isEmpty()) {
        return Constants.DOUBLE_NULL_OBJECT;
      }
      Double d = Cast.parseDouble(s);
      if (d != null) {
        return d;
      }
    }
    throw invalid(Type.DOUBLE, from, value);
  }

  /** A boolean stored as 1 or 0 (any non-zero number is true), or the integer null. */
  public static Integer toBoolean(Type from, Object value) throws InvalidTypeException {
    Object v = unwrap(value);
    if (isNull(typeOf(from, value), value) || v == null) {
      return Constants.INTEGER_NULL_OBJECT;
    }
    if (v instanceof Boolean) {
      return ((Boolean) v) ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE;
    }
    if (v instanceof Number) {
      double d = ((Number) v).doubleValue();
      // The integer null is tested before the zero check; otherwise it would read as non-zero and
      // give true.
      if (Double.isNaN(d) || (v instanceof Integer && ((Integer) v).intValue() == Integer.MIN_VALUE)) {
        return Constants.INTEGER_NULL_OBJECT;
      }
      return d != 0 ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE;
    }
    if (v instanceof String) {
      String s = ((String) v).trim().toLowerCase(Locale.ROOT);
      if (s.isEmpty()) {
        return Constants.INTEGER_NULL_OBJECT;
      }
      // After trimming and lowercasing, text accepts only true, false, 1 and 0. Text such as "2"
      // is refused, although the number 2 gives true.
      if (s.equals("true") || s.equals("1")) {
        return Constants.BOOLEAN_TRUE;
      }
      if (s.equals("false") || s.equals("0")) {
        return Constants.BOOLEAN_FALSE;
      }
    }
    throw invalid(Type.BOOLEAN, from, value);
  }

  // ---- generic ----

  /**
   * Converts by the target's stored form: text, whole numbers, decimals, lists element by element;
   * a value already of the target's stored class passes unchanged; anything else is invalid.
   */
  @SuppressWarnings("unchecked")
  public static <T> T convert(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    // A Java null or the source type's null becomes the target's stored null before any converter
    // runs.
    if (isNull(from, value)) {
      return nullOf(to);
    }
    // List targets are tested first, so a list target never reaches the scalar converters.
    if (to.isListType()) {
      return (T) toList(to, from, value, session);
    }
    if (Type.BOOLEAN.equals(to)) {
      return (T) toBoolean(from, value);
    }
    Class<?> storage = storageClass(to);
    if (storage == String.class) {
      return (T) toText(from, value, session);
    }
    if (storage == Integer.class) {
      return (T) toInteger(from, value);
    }
    if (storage == Double.class) {
      return (T) toDouble(from, value);
    }
    if (storage == Long.class) {
      Object lv = unwrap(value);
      // Long values pass unchanged. Other non-integer numbers are rounded half up, and NaN or
      // out-of-range values give null. The rest go through toInteger, and its integer null also
      // becomes null.
      if (lv instanceof Long) {
        return (T) lv;
      }
      if (lv instanceof Number && !(lv instanceof Integer)) {
        double d = ((Number) lv).doubleValue();
        return (T) (Double.isNaN(d) || d >= Long.MAX_VALUE || d < Long.MIN_VALUE ? null : Long.valueOf((long) Math.floor(d + 0.5)));
      }
      Integer i = toInteger(from, value);
      return (T) (i == Integer.MIN_VALUE ? null : Long.valueOf(i.longValue()));
    }
    if (storage == Variant.class) {
      return (T) (value instanceof Variant ? value : new Variant(from.valueOf(value)));
    }
    // A value already of the storage class passes unchanged; failing that, the unwrapped value is
    // tried, so a variant that holds one also passes.
    if (storage != null && storage.isInstance(value)) {
      return (T) value;
    }
    Object v = unwrap(value);
    if (v != value && storage != null && storage.isInstance(v)) {
      return (T) v;
    }
    if (value != null && value.getClass().isArray() && !to.isListType()) {
      return head(to, from, value, session);
    }
    throw invalid(to, from, value);
  }

  private static Class<?> storageClass(Type to) {
    try {
      // A type whose storage lookup fails is treated as having no storage class. convert then
      // refuses the value unless it is a list.
      return to.getStorage() == null ? null : to.getStorage().getStorageClass();
    } catch (RuntimeException e) {
      return null;
    }
  }

  /** The first element of a list, cast to the scalar type; the null of the type for an empty list. */
  public static <T> T head(Type<T> to, Type from, Object value, Session session) throws InvalidTypeException {
    if (value == null || !value.getClass().isArray() || PortableArray.getLength(value) == 0) {
      return nullOf(to);
    }
    Object first = PortableArray.get(value, 0);
    // The element type comes from a list source type; otherwise it is the first element's variant
    // type, falling back to from itself.
    Type element = from != null && from.isListType() ? from.typeOf() : typeOf(from, first);
    return convert(to, element, first, session);
  }

  /** A list of the target's element type: a list source element by element, a scalar as one element. */
  public static Object toList(Type to, Type from, Object value, Session session) throws InvalidTypeException {
    Type element = to.typeOf();
    if (value != null && value.getClass().isArray()) {
      // Elements of a non-list source are treated as variants, and each is then refined by its own
      // variant type.
      Type fromElement = from != null && from.isListType() ? from.typeOf() : Type.VARIANT;
      int n = PortableArray.getLength(value);
      Object[] out = element.newArray(n);
      for (int i = 0; i < n; i++) {
        Object e = PortableArray.get(value, i);
        out[i] = convertElement(element, typeOf(fromElement, e), e, session);
      }
      return out;
    }
    // A scalar becomes a one-element list; for example, 5 cast to a list of integers gives {5}.
    Object[] out = element.newArray(1);
    out[0] = convertElement(element, from, value, session);
    return out;
  }

  private static Object convertElement(Type element, Type from, Object e, Session session) throws InvalidTypeException {
    if (from != null && from.equals(element)) {
      return e;
    }
    // When both type ids are below 500, the registered cast function for their base chains is
    // used. If it throws a RuntimeException, convert is used instead.
    if (from != null && from.getTypeId() < 500 && element.getTypeId() < 500) {
      try {
        return Cast.castFunction(element.getBaseChain(), from.getBaseChain()).cast(element, from, e, session);
      } catch (RuntimeException ex) {
        return convert(element, from, e, session);
      }
    }
    return convert(element, from, e, session);
  }
}
