/*
 * Both directions dispatch on the declared Datatype. externalize tries, in order, a variant
 * holding a record, a list type, a record foundation and then specific built-in type ids, and
 * otherwise returns the value untouched. internalize unwraps views and enums first, then rebuilds
 * lists element by element, widens numbers and fills records from maps. Element types come from
 * the provider through the list type's getTypeof, and both directions recurse with them. List
 * views receive a ListResizeListener and a position, so a resized nested list can be stored back
 * in its holder.
 */
package com.torneno.type.cdt.bridge;

import com.torneno.core.expr.portable.cdt.TalsatraEnum;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.refs.DocumentOrFolder;
import com.torneno.type.refs.DocumentRefImpl;
import com.torneno.type.refs.Expression;
import com.torneno.type.refs.FolderRefImpl;
import com.torneno.type.refs.GroupRefImpl;
import com.torneno.type.refs.ProcessModelRefImpl;
import com.torneno.type.refs.SafeUri;
import com.torneno.type.refs.TaskRefImpl;
import com.torneno.type.refs.UserOrGroup;
import com.torneno.type.refs.UserRefImpl;

import java.lang.reflect.Array;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Map;

/**
 * Converts between the internal value of a typed value (what TypedValue.getValue holds: Object[]
 * for records and lists, Map for dictionaries, Long, Double, Boolean, String, dates and ids) and
 * the Java form the CDT classes read and write (views over records and lists, reference objects,
 * SafeUri, Expression, Timestamp...). Record and list views write through to the internal arrays.
 */
public final class Bridge {
  private Bridge() {
  }

  public static Object externalize(ExtendedDataTypeProvider provider, Datatype dt, Object internal) {
    // This is for a value with no holder. It passes a null listener and position -1, so a list
    // view made here keeps its new array to itself when resized.
    return externalize(provider, dt, internal, null, -1);
  }

  /**
   * @param parent told when a list value is resized, with the given position, so it can store the
   *          new array; null when the value has no holder to update
   */
  public static Object externalize(ExtendedDataTypeProvider provider, Datatype dt, Object internal,
    ListResizeListener parent, int position) {
    // Null values and undeclared types pass through, so a null value gives null back rather than
    // an empty view.
    if (internal == null || dt == null) {
      return internal;
    }
    // Only a Variant declaration whose value is a TypedValue is unwrapped, by looking up that
    // value's own instance type. held stays null in every other case. A variant holding a
    // non-record then falls through the type checks below with the TypedValue itself.
    final Datatype held = TalsatraTypeLong.VARIANT.equals(dt.getId()) && internal instanceof TypedValue
      ? provider.getType(((TypedValue) internal).getInstanceType()) : null;
    if (held != null && held.isRecordType()) {
      // a variant holding a record (e.g. a component in a layout's contents) is read as that record
      return externalize(provider, held, ((TypedValue) internal).getValue(), parent, position);
    }
    // Any list type gets a view, even when the value is not an array. toObjectArray first turns a
    // Collection or a single value into an Object[], so a lone 7 is seen as the one-element list
    // [7].
    if (dt.isListType()) {
      return new ListVariantTv(provider, dt, toObjectArray(internal), parent, position);
    }
    // A record view needs both a record foundation and an Object[] value. A record type holding
    // anything else falls through to the id checks below.
    if (TalsatraTypeLong.RECORD.equals(dt.getFoundation()) && internal instanceof Object[]) {
      return new RecordTv(provider, dt, (Object[]) internal);
    }
    Long id = dt.getId();
    // SafeUri and Expression wrap the text form of any value, so a Long 42 becomes the text "42".
    if (TalsatraTypeLong.SAFE_URI.equals(id)) {
      return new SafeUri(String.valueOf(internal));
    } else if (TalsatraTypeLong.EXPRESSION.equals(id)) {
      return new Expression(String.valueOf(internal));
    } else if (TalsatraTypeLong.TIMESTAMP.equals(id)) {
      return internal instanceof Timestamp ? internal
        : internal instanceof java.util.Date ? new Timestamp(((java.util.Date) internal).getTime())
        : internal instanceof Number ? new Timestamp(((Number) internal).longValue()) : internal;
    } else if (TalsatraTypeLong.DATE.equals(id)) {
      return internal instanceof String ? java.sql.Date.valueOf((String) internal) : internal;
    } else if (TalsatraTypeLong.TIME.equals(id)) {
      return internal instanceof String ? Time.valueOf((String) internal) : internal;
    } else if (TalsatraTypeLong.USERNAME.equals(id)) {
      return new UserRefImpl(internal, null);
    } else if (TalsatraTypeLong.USER_OR_GROUP.equals(id) && internal instanceof TypedValue) {
      return new UserOrGroup((TypedValue) internal);
    } else if (TalsatraTypeLong.DOCUMENT_OR_FOLDER.equals(id) && internal instanceof TypedValue) {
      return new DocumentOrFolder((TypedValue) internal);
    } else if (internal instanceof Number) {
      long key = ((Number) internal).longValue();
      if (TalsatraTypeLong.DOCUMENT.equals(id)) {
        return new DocumentRefImpl(key);
      } else if (TalsatraTypeLong.FOLDER.equals(id)) {
        return new FolderRefImpl(key);
      } else if (TalsatraTypeLong.GROUP.equals(id)) {
        return new GroupRefImpl(key);
      } else if (TalsatraTypeLong.PROCESS_MODEL.equals(id)) {
        return new ProcessModelRefImpl(key);
      } else if (TalsatraTypeLong.TASK.equals(id)) {
        return new TaskRefImpl(key);
      }
    }
    // Everything not matched above is returned as the same object it was held as.
    return internal;
  }

  /**
   * The checks run in a fixed order. A null dt disables only the type-driven conversions below the
   * dt check.
   */
  public static Object internalize(ExtendedDataTypeProvider provider, Datatype dt, Object external) {
    if (external == null) {
      return null;
    }
    // Views come first, so a list or record view hands back its backing value instead of being
    // stored as a view. For ListVariantTv that value is the Object[] itself.
    if (external instanceof IsTypedValue) {
      return ((IsTypedValue) external).toTypedValue_Value();
    }
    // This is checked before the plain Enum case, so an enum that also implements TalsatraEnum
    // stores value() rather than its constant name.
    if (external instanceof TalsatraEnum) {
      return ((TalsatraEnum) external).value();
    }
    if (external instanceof Enum) {
      return ((Enum<?>) external).name();
    }
    if (dt == null) {
      return external;
    }
    // Only Collections and primitive arrays are rebuilt; an Object[] skips this branch and is kept
    // with its elements unconverted. For example, int[]{1, 2} in a list of integer yields Integer
    // 1 and 2, which the element call widens to Long 1 and 2.
    if (dt.isListType() && (external instanceof Collection || isNonObjectArray(external))) {
      Object[] elements = external instanceof Collection ? ((Collection<?>) external).toArray() : toObjectArray(external);
      // With no element type, each element still goes through the view and enum checks, then is
      // returned unchanged.
      Datatype elementDt = dt.getTypeof() == null ? null : provider.getType(dt.getTypeof());
      Object[] result = new Object[elements.length];
      for (int i = 0; i < elements.length; i++) {
        result[i] = internalize(provider, elementDt, elements[i]);
      }
      return result;
    }
    Long id = dt.getId();
    // Numbers are widened to the stored form. Integer 5 for an integer type becomes Long 5, and
    // below, Integer 3 for a decimal type becomes Double 3.0.
    if (external instanceof Number && !(external instanceof Long) && TalsatraTypeLong.INTEGER.equals(id)) {
      return ((Number) external).longValue();
    }
    if (external instanceof Number && !(external instanceof Double) && TalsatraTypeLong.DOUBLE.equals(id)) {
      return ((Number) external).doubleValue();
    }
    // A Map given for a record type is copied field by field into a new array. A Map for any other
    // type is kept as is.
    if (external instanceof Map && dt.isRecordType()) {
      return recordFromMap(provider, dt, (Map<?, ?>) external);
    }
    return external;
  }

  /**
   * The fields array is sized to the property count and filled through a RecordTv view over it,
   * and that same array is returned. Keys become text through String.valueOf, so a null key is put
   * as "null".
   */
  private static Object[] recordFromMap(ExtendedDataTypeProvider provider, Datatype dt, Map<?, ?> map) {
    Object[] fields = new Object[dt.getInstanceProperties().length];
    RecordTv record = new RecordTv(provider, dt, fields);
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      record.put(String.valueOf(entry.getKey()), entry.getValue());
    }
    return fields;
  }

  private static boolean isNonObjectArray(Object o) {
    // This is true for primitive arrays such as int[] or double[], which cannot be cast to
    // Object[]. String[] and other reference arrays are Object[] and give false.
    return o.getClass().isArray() && !(o instanceof Object[]);
  }

  private static Object[] toObjectArray(Object internal) {
    // An Object[] is returned as the same instance, not copied, so a list view over it writes into
    // the caller's array.
    if (internal instanceof Object[]) {
      return (Object[]) internal;
    }
    // Primitive arrays are copied into boxed form, so long[]{3} becomes Object[]{Long 3}. A view
    // then works on this copy, not on the original array.
    if (internal.getClass().isArray()) {
      Object[] copy = new Object[Array.getLength(internal)];
      for (int i = 0; i < copy.length; i++) {
        copy[i] = Array.get(internal, i);
      }
      return copy;
    }
    if (internal instanceof Collection) {
      return ((Collection<?>) internal).toArray();
    }
    // A single non-array value becomes a one-element array.
    return new Object[] {internal};
  }
}
