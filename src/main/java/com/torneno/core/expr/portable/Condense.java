package com.torneno.core.expr.portable;

import com.torneno.core.Data;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.common.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Condense {

  /**
   * Each set lists the types that merge into one target. A type set condenses to that target only
   * when it is a subset (containsAll).
   */
  private static final Set<Type> CONDENSE_TYPE_DATE;
  private static final Set<Type> CONDENSE_TYPE_TIMESTAMP;
  private static final Set<Type> CONDENSE_TYPE_USER_OR_GROUP;
  private static final Set<Type> CONDENSE_TYPE_DOCUMENT_OR_FOLDER;
  private static final Set<Type> CONDENSE_TYPE_STRING;
  private static final Set<Type> CONDENSE_TYPE_DOUBLE;
  private static final Set<Type> CONDENSE_TYPE_BIG_RATIONAL;

  static {
    CONDENSE_TYPE_DATE = new HashSet<Type>();
    CONDENSE_TYPE_DATE.add(Type.DATE);
    CONDENSE_TYPE_DATE.add(Type.DATE_WITH_TZ);

    CONDENSE_TYPE_TIMESTAMP = new HashSet<Type>();
    CONDENSE_TYPE_TIMESTAMP.add(Type.DATE);
    CONDENSE_TYPE_TIMESTAMP.add(Type.DATE_WITH_TZ);
    CONDENSE_TYPE_TIMESTAMP.add(Type.TIMESTAMP);
    CONDENSE_TYPE_TIMESTAMP.add(Type.TIMESTAMP_WITH_TZ);

    CONDENSE_TYPE_USER_OR_GROUP = new HashSet<Type>();
    CONDENSE_TYPE_USER_OR_GROUP.add(Type.GROUP);
    CONDENSE_TYPE_USER_OR_GROUP.add(Type.USERNAME);
    CONDENSE_TYPE_USER_OR_GROUP.add(Type.USER_OR_GROUP);

    CONDENSE_TYPE_DOCUMENT_OR_FOLDER = new HashSet<Type>();
    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(Type.DOCUMENT);
    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(Type.FOLDER);
    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(Type.DOCUMENT_OR_FOLDER);

    CONDENSE_TYPE_STRING = new HashSet<Type>();
    CONDENSE_TYPE_STRING.add(Type.STRING);
    CONDENSE_TYPE_STRING.add(Type.CHARSTRING);

    CONDENSE_TYPE_DOUBLE = new HashSet<Type>();
    CONDENSE_TYPE_DOUBLE.add(Type.DOUBLE);
    CONDENSE_TYPE_DOUBLE.add(Type.BIG_RATIONAL);
    CONDENSE_TYPE_DOUBLE.add(Type.INTEGER);

    CONDENSE_TYPE_BIG_RATIONAL = new HashSet<Type>();
    CONDENSE_TYPE_BIG_RATIONAL.add(Type.BIG_RATIONAL);
    CONDENSE_TYPE_BIG_RATIONAL.add(Type.INTEGER);
  }

  private Condense() {
  }

  /**
   * Returns the common type of values. {@code null} values are treated as {@link Type#NULL} and ignored when
   * other types are present.
   * @param values Values whose types are to be condensed.
   * @return The common type of values.
   */
  public static Type condenseType(Value... values) {
    Type[] types = new Type[values.length];
    // This starts at -1 because the pre-increment fills slot 0 first.
    int i = -1;
    for (Value value : values) {
      types[++i] = value == null ? Type.NULL : value.getType();
    }
    return Condense.condenseType(types);
  }

  /**
   * Returns the common type of values.
   * @param values Values whose types are to be condensed.
   * @return The common type of values.
   */
  public static Type condenseValueType(Iterable<Value<?>> values) {
    List<Type<?>> types = new ArrayList<Type<?>>();
    for (Value<?> value : values) {
      types.add(value.getType());
    }
    return Condense.condenseType(types);
  }

  /**
   * Returns the common type of {@code types}.
   * @param types Types whose common type is to be computed.
   * @return The common type of {@code types}.
   */
  public static Type condenseType(Type<?>... types) {
    return condenseType(Arrays.<Type<?>>asList(types));
  }

  /**
   * Returns the common type of {@code types}.
   * @param types Types whose common type is to be computed.
   * @return The common type of {@code types}.
   */
  public static Type condenseType(Iterable<Type<?>> types) {
    return condenseOrFlattenType(types, false);
  }

  /**
   * This is like condenseType but without the widening steps; only all-date and all-string sets
   * merge.
   */
  public static Type flattenType(Iterable<Type<?>> types) {
    return condenseOrFlattenType(types, true);
  }

  /**
   * This throws on an empty set. Callers reach it only with exactly one type.
   */
  private static Type firstType(Set<Type> types) {
    Iterator<Type> utypeofIt = types.iterator();
    if (utypeofIt.hasNext()) {
      return utypeofIt.next();
    } else {
      throw new IllegalArgumentException("utypes must be size 1");
    }
  }

  /**
   * Duplicate types collapse, so only distinct types affect the result.
   */
  private static Set<Type> setOf(Iterable<Type<?>> types) {
    Set<Type> set = new HashSet<Type>();
    for (Type<?> type : types) {
      set.add(type);
    }
    return set;
  }

  private static Type condenseType(Set<Type> types) {
    // Order matters. The TIMESTAMP set contains both date types, so mixed dates and timestamps
    // give TIMESTAMP; all-date sets were already returned as DATE. BIG_RATIONAL is tested before
    // DOUBLE because its set is a subset: {INTEGER, BIG_RATIONAL} gives BIG_RATIONAL, and adding
    // DOUBLE gives DOUBLE.
    if (CONDENSE_TYPE_TIMESTAMP.containsAll(types)) {
      return Type.TIMESTAMP;
    }
    if (CONDENSE_TYPE_USER_OR_GROUP.containsAll(types)) {
      return Type.USER_OR_GROUP;
    }
    if (CONDENSE_TYPE_DOCUMENT_OR_FOLDER.containsAll(types)) {
      return Type.DOCUMENT_OR_FOLDER;
    }
    if (CONDENSE_TYPE_BIG_RATIONAL.containsAll(types)) {
      return Type.BIG_RATIONAL;
    }
    if (CONDENSE_TYPE_DOUBLE.containsAll(types)) {
      return Type.DOUBLE;
    }
    return null;
  }

  private static Type condenseOrFlattenType(Iterable<Type<?>> types, boolean flatten) {
    Set<Type> utypeof = setOf(types);
    // A set holding only NULL returns NULL. An empty input reaches the isEmpty branch and returns
    // VARIANT.
    if (utypeof.size() == 1) {
      return firstType(utypeof);
    } else if (utypeof.remove(Type.NULL) && utypeof.size() == 1) {
      return firstType(utypeof);
    } else if (utypeof.isEmpty()) {
      return Type.VARIANT;
    } else if (CONDENSE_TYPE_DATE.containsAll(utypeof)) {
      return Type.DATE;
    }
    // Flattening skips the timestamp, user/group, document/folder and numeric widening. Only the
    // DATE and STRING merges apply to it.
    if (!flatten) {
      Type result = condenseType(utypeof);
      if (result != null) {
        return result;
      }
    }
    if (CONDENSE_TYPE_STRING.containsAll(utypeof)) {
      return Type.STRING;
    }
    return Type.VARIANT;
  }

  /**
   * The default mode both widens types and merges sublists.
   */
  public static Value condenseList(Value[] values, Session session) {
    return condenseOrFlattenList(values, session, CondenseMode.CONDENSE_AND_FLATTEN);
  }

  public static Value condenseList(Value[] values, Session session, CondenseMode mode) {
    return condenseOrFlattenList(values, session, mode);
  }

  public static Value flattenList(Value[] values, Session session) {
    return condenseOrFlattenList(values, session, CondenseMode.ONLY_FLATTEN);
  }


  /**
   * rep is the last non-null type seen, or null when all elements are null or there are none. For
   * example, [INTEGER, null, STRING] gives rep STRING and utype {INTEGER, NULL, STRING}.
   */
  public static AnalyzedTypeAndSet analyzeTypes(Value[] elements) {
    Set<Type> utype = new HashSet<Type>();
    Type rep = null;

    for (Value value : elements) {
      Type type = value == null ? Type.NULL : value.getType();
      if (!type.equals(Type.NULL)) {
        rep = type;
      }
      utype.add(type);
    }

    return new AnalyzedTypeAndSet(rep, utype);
  }

  public static class AnalyzedTypeAndSet {
    private Type rep;
    private Set<Type> utype;

    public AnalyzedTypeAndSet(Type rep, Set<Type> utype) {
      this.rep = rep;
      this.utype = utype;
    }

    public Type getType() {
      return rep;
    }

    public Set<Type> getUniqueTypes() {
      return utype;
    }
  }

  /*
   * Converts a set/group of scalar values of all the same type to an array
   * of that type (typically, but possibly that scalar type is a list
   * type.)
   */
  private static Value uniformScalarsToList(Type utypeof, Value[] values) {
    // Determine if utypeof has a listOf() or not.
    // If not, just go with List Variant;
    Type dtype;
    try {
      dtype = utypeof.listOf();
      // A null or throwing listOf() both fall back to a list of Variant.
      if (dtype == null) {
        dtype = Type.DEFERRED;
      }
    } catch (RuntimeException re) {
      dtype = Type.DEFERRED;
    }

    if (Type.DEFERRED.equals(dtype)) {
      return toListOfVariant(values);
    }

    // otherwise, convert the typeof primitive values into an array with that scalar type.
    int size = values.length;
    // The array is created from the scalar type so that dtype.valueOf receives a correctly typed
    // array.
    Object[] value = utypeof.newArray(size);
    for (int i = 0; i < size; i++) {
      value[i] = values[i].getValue();
    }
    return dtype.valueOf(value);
  }

  private static Value condenseOrFlattenList(Value[] elements, Session session, CondenseMode mode) {
    int count = elements.length;
    // An empty input gives an empty list of Variant.
    if (count == 0) {
      return Type.LIST_OF_VARIANT.valueOf(new Variant[] {});
    }

    // before doing the more intense analysis here, we first see if our typeof is
    // well-defined, and convert scalars to array of scalars as we can.
    Value element0 = elements[0];
    Type typeof = element0 == null ? null : element0.getType();
    boolean listable = true;
    // The fast path needs a non-null, non-list first element and every other element to have the
    // identical Type instance (compared by reference).
    if (typeof == null || typeof.isListType()) {
      listable = false;
    } else {
      for (int i = 1; i < count; i++) {
        Value el = elements[i];
        // if an element is null, don't even go down this route.
        if (el == null || typeof != el.getType()) {
          listable = false;
          break;
        }
      }
    }
    if (listable) {
      return uniformScalarsToList(typeof, elements);
    }

    // The more general path, which is more flexible but slower
    AnalyzedTypeAndSet analysis = analyzeTypes(elements);

    Set<Type> utypeof = analysis.getUniqueTypes();

    // Replace null elements with a null of the representative type so that
    // the remaining elements can be condensed to that type.
    Type rep = analysis.getType();
    // Nulls are replaced when the elements mix types, and with a null of NULL type when every
    // element is null. For
    // example, [1, null] with rep INTEGER becomes [1, INTEGER null], leaves utypeof as {INTEGER},
    // and so takes the one-type path. If every element is null, utypeof stays {NULL}.
    if (rep == null) {
      rep = Type.NULL;
    }
    if (utypeof.size() > 1 || Type.NULL.equals(rep)) {
      Value nullOfRepType = rep.valueOf(rep.nullOf());
      boolean copy_array = false;
      for (int i = 0; i < count; i++) {
        Value el = elements[i];
        Type   t = el == null ? Type.NULL : el.getType();
        if (t.equals(Type.NULL)) {
          // The caller's array is copied once, on the first null, so the input passed to
          // condenseList is never modified.
          if (!copy_array) {
            // copy the array as we're about to modify it
            Value[] copy = new Value[elements.length];
            System.arraycopy(elements, 0, copy, 0, elements.length);
            elements = copy;
            copy_array = true;
          }
          elements[i] = nullOfRepType;
        }
      }
      // NULL is in utypeof exactly when some element was null, so it is removed only after every
      // null has been replaced, and kept when every element was null.
      if (copy_array && !Type.NULL.equals(rep)) {
        utypeof.remove(Type.NULL);
      }
    }

    // Any list element makes the result a list of Variant, so each sublist stays one element
    // instead of being merged.
    if (mode == CondenseMode.RETAIN_STRUCTURE && containsListType(utypeof)) {
      return toListOfVariant(elements);
    }

    if (utypeof.size() == 1) {
      Type utypeofElement = firstType(utypeof);
      if (utypeofElement != null) {
        return condenseOrFlattenListOneType(elements, utypeofElement);
      }
    }

    return condenseOrFlattenListByUtype(elements, session, mode, utypeof);
  }

  private static Value condenseOrFlattenListOneType(Value[] elements, Type uTypeOfElements) {
    Type dtype;
    int count = elements.length;
    Type utypeof = uTypeOfElements;
    Type utypeofElement = null;
    boolean elementTypeResolved = false;
    try {
      // check to see if the elements are of a common type E
      // deal with the singleton a special case
      if (utypeof.isListType()) {
        // A single list element is returned as-is. Several list elements of the same list type are
        // concatenated into one list of that type.
        if (count == 1) {
          return elements[0];
        } else {
          // flatten the sublists into a single list:
          utypeofElement = utypeof.typeOf();
          elementTypeResolved = true;
          int listsize = elements.length;
          Object[] sources = new Object[listsize];
          for (int i = 0; i < listsize; i++) {
            Value element = elements[i];
            Object o = element.getValue();
            sources[i] = o;
          }
          List<Object> uniques = extractSublistElements(sources);
          return utypeof.valueOf(uniques.toArray(utypeofElement.newArray(uniques.size())));
        }
      }
      // fall through and treat the list as a list of a single type.
    } catch (Exception e) {
      // If the failure came after the element type was resolved, the code continues with the
      // element type. An earlier failure keeps the list type.
      if (elementTypeResolved) {
        utypeof = utypeofElement;
      }
    }

    try {
      dtype = utypeof.listOf();
      if (dtype == null) {
        // A null listOf() is turned into an exception so that the catch below handles it exactly
        // like a throwing listOf(), which gives a list of Variant.
        throw new NullPointerException("Invalid type(s) in condensed list.  Cannot take list of " + utypeof + ".");
      }
    } catch (RuntimeException re) {
      dtype = Type.DEFERRED;
    }

    if (Type.DEFERRED.equals(dtype)) {
      return toListOfVariant(elements);
    }

    Object[] value = utypeof.newArray(count);
    for (int i = 0; i < count; i++) {
      Value el = elements[i];
      value[i] = el.getValue();
    }
    return dtype.valueOf(value);
  }

  private static class CondensedNumeric {
    private Type ctype;
    private Value numericValue;

    public CondensedNumeric(Type ctype, Value numericValue) {
      this.ctype = ctype;
      this.numericValue = numericValue;
    }

    public Type getCType() {
      return ctype;
    }

    public Value getNumericValue() {
      return numericValue;
    }
  }

  /**
   * An element holding any Double or Double[] makes ctype DOUBLE. Otherwise Integer values make it
   * INTEGER. Any other value keeps the passed-in type. A value is built only when some element
   * holds an array; otherwise the caller gets null and uses ctype alone.
   */
  private static CondensedNumeric condenseNumeric(Value[] elements, Session session, Type type) {
    boolean allNumeric = true;
    boolean hasDouble = false;
    boolean hasInteger = false;
    boolean listExpected = false;

    for (Value el : elements) {
      Object o = el.getValue();
      if (o instanceof Integer) {
        hasInteger = true;
      } else if (o instanceof Integer[]) {
        hasInteger = true;
        listExpected = true;
      } else if (o instanceof Double) {
        hasDouble = true;
      } else if (o instanceof Double[]) {
        hasDouble = true;
        listExpected = true;
      } else {
        allNumeric = false;
      }
    }

    Type ctype = type;
    if (allNumeric) {
      if (hasDouble) {
        ctype = Type.DOUBLE;
      } else if (hasInteger) {
        ctype = Type.INTEGER;
      }
    }

    if (listExpected) {
      try {
        Type dtype = ctype.listOf();
        List<Object> uniques = extractSublistElementsFromValue(elements, ctype, session);
        Object[] valueObjects = uniques.toArray(ctype.newArray(uniques.size()));
        Value numericValue = dtype.valueOf(valueObjects);
        return new CondensedNumeric(ctype, numericValue);
      } catch (Exception e) {
        // On failure the result is an empty list of Variant, not a partial list.
        return new CondensedNumeric(ctype, Type.LIST_OF_VARIANT.valueOf(new Variant[] {}));
      }
    }

    return new CondensedNumeric(ctype, null);
  }

  /**
   * This records, per element, its scalar type or its list's element type (utypeof) and its
   * typeOf() (alltypeof). A dictionary counts as its own element type.
   */
  private static class CondensedListAnalysis {
    private Set<Type> utypeof = new HashSet<Type>();
    private Set<Type> alltypeof = new HashSet<Type>();
    private Type utypeofElement = null;
    private Type alltypeofElement = null;
    private boolean eliminatedEmptyVariant;

    public CondensedListAnalysis(Value[] elements) {
      for (Value element : elements) {
        // Elements here are never null: this class is reached only with two or more distinct
        // types, and in that case condenseOrFlattenList has already replaced every null.
        Type typeof = element.getType();
        Type typeofElement = typeof.typeOf();
        // A dictionary is treated as its own element type.
        if (Type.DICTIONARY.equals(typeof)) {
          typeofElement = Type.DICTIONARY;
        }
        // This is assigned before the empty-Variant skip below. It ends up as the last element's
        // typeOf() even when that element is left out of both sets.
        alltypeofElement = typeofElement;
        if (typeof.isListType()) {
          if (Type.VARIANT.equals(typeofElement)) {
            // check to see if we are dealing with an empty list too.
            Object[] value = (Object[])element.getValue();
            if (value != null && value.length == 0) {
              // IGNORE THIS--the empty list transformed to the empty VARIANT
              // array, so we can safely eliminate it, knowing that later we
              // can safely take the empty set of others and add in the empty
              // VARIANT into the final list.
              eliminatedEmptyVariant = true;
              // The skip leaves out both utypeof and alltypeof, so an empty Variant list never
              // blocks a common element type.
              continue;
            }
          }
          utypeofElement = typeofElement;
          utypeof.add(utypeofElement);
        } else {
          utypeofElement = typeof;
          utypeof.add(utypeofElement);
        }
        alltypeof.add(alltypeofElement);
      }
    }

    public boolean getEliminatedEmptyVariant() {
      return eliminatedEmptyVariant;
    }

    public Set<Type> getUtypeof() {
      return utypeof;
    }

    public Set<Type> getAlltypeof() {
      return alltypeof;
    }

    public Type getUtypeofElement() {
      return utypeofElement;
    }

    public Type getAlltypeofElement() {
      return alltypeofElement;
    }
  }

  /*
   * Each element of a native array is wrapped as srcElType, cast to destElType and added to the merged list.
   */
  private static void extractObjectArrayElementsFromValue(List<Object> merged, Object[] objs, Type srcElType,
                                                          Type destElType, Session session) {
    for (Object obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractByteArrayElementsFromValue(List<Object> merged, byte[] objs, Type srcElType,
                                                        Type destElType, Session session) {
    for (byte obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractShortArrayElementsFromValue(List<Object> merged, short[] objs, Type srcElType,
                                                         Type destElType, Session session) {
    for (short obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractIntArrayElementsFromValue(List<Object> merged, int[] objs, Type srcElType,
                                                       Type destElType, Session session) {
    for (int obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractLongArrayElementsFromValue(List<Object> merged, long[] objs, Type srcElType,
                                                        Type destElType, Session session) {
    for (long obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractFloatArrayElementsFromValue(List<Object> merged, float[] objs, Type srcElType,
                                                         Type destElType, Session session) {
    for (float obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractDoubleArrayElementsFromValue(List<Object> merged, double[] objs, Type srcElType,
                                                          Type destElType, Session session) {
    for (double obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  private static void extractBooleanArrayElementsFromValue(List<Object> merged, boolean[] objs, Type srcElType,
                                                           Type destElType, Session session) {
    for (boolean obj : objs) {
      merged.add(destElType.cast(srcElType.valueOf(obj), session).getValue());
    }
  }

  /**
   * Each array element is wrapped as the source's element type and then cast to destElType. A null
   * source adds one null, and a non-array value is cast whole using its own type. Primitive arrays
   * need their own branches because they are not Object[].
   */
  private static List<Object> extractSublistElementsFromValue(Value[] sources, Type destElType, Session session) {
    List<Object> merged = new ArrayList<Object>();
    for (Value value : sources) {
      Type   srcType   = value.getType();
      Type   srcElType = srcType.typeOf();
      Object source    = value.getValue();
      if (source == null) {
        merged.add(null);
      } else if (source instanceof Object[]) {
        extractObjectArrayElementsFromValue(merged, (Object[])source, srcElType, destElType, session);
      } else if (source instanceof byte[]) {
        extractByteArrayElementsFromValue(merged, (byte[])source, srcElType, destElType, session);
      } else if (source instanceof short[]) {
        extractShortArrayElementsFromValue(merged, (short[])source, srcElType, destElType, session);
      } else if (source instanceof int[]) {
        extractIntArrayElementsFromValue(merged, (int[])source, srcElType, destElType, session);
      } else if (source instanceof long[]) {
        extractLongArrayElementsFromValue(merged, (long[])source, srcElType, destElType, session);
      } else if (source instanceof float[]) {
        extractFloatArrayElementsFromValue(merged, (float[])source, srcElType, destElType, session);
      } else if (source instanceof double[]) {
        extractDoubleArrayElementsFromValue(merged, (double[])source, srcElType, destElType, session);
      } else if (source instanceof boolean[]) {
        extractBooleanArrayElementsFromValue(merged, (boolean[])source, srcElType, destElType, session);
      } else {
        merged.add(destElType.cast(srcType.valueOf(source), session).getValue());
      }
    }
    return merged;
  }

  private static void extractObjectArrayElements(List<Object> merged, Object[] objs) {
    for (Object obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractByteArrayElements(List<Object> merged, byte[] objs) {
    for (byte obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractShortArrayElements(List<Object> merged, short[] objs) {
    for (short obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractIntArrayElements(List<Object> merged, int[] objs) {
    for (int obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractLongArrayElements(List<Object> merged, long[] objs) {
    for (long obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractFloatArrayElements(List<Object> merged, float[] objs) {
    for (float obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractDoubleArrayElements(List<Object> merged, double[] objs) {
    for (double obj : objs) {
      merged.add(obj);
    }
  }

  private static void extractBooleanArrayElements(List<Object> merged, boolean[] objs) {
    for (boolean obj : objs) {
      merged.add(obj);
    }
  }

  /**
   * This merges exactly one level. Primitive arrays are boxed, a null source adds one null, and a
   * scalar is added as-is. For example, [[1,2], 3, null] becomes [1, 2, 3, null].
   */
  private static List<Object> extractSublistElements(Object[] sources) {
    List<Object> merged = new ArrayList<Object>();
    for (Object source : sources) { // a sublist
      // we need to recurse into this if it's not a scalar:
      if (source == null) {
        merged.add(null);
      } else if (source instanceof Object[]) {
        extractObjectArrayElements(merged, (Object[])source);
      } else if (source instanceof byte[]) {
        extractByteArrayElements(merged, (byte[])source);
      } else if (source instanceof short[]) {
        extractShortArrayElements(merged, (short[])source);
      } else if (source instanceof int[]) {
        extractIntArrayElements(merged, (int[])source);
      } else if (source instanceof long[]) {
        extractLongArrayElements(merged, (long[])source);
      } else if (source instanceof boolean[]) {
        extractBooleanArrayElements(merged, (boolean[])source);
      } else if (source instanceof float[]) {
        extractFloatArrayElements(merged, (float[])source);
      } else if (source instanceof double[]) {
        extractDoubleArrayElements(merged, (double[])source);
      } else {
        merged.add(source);
      }
    }
    return merged;
  }

  private static Value condenseOrFlattenListByUtype(Value[] elements, Session session, CondenseMode mode,
                                                    Set<Type> utypeof) {
    int count = elements.length;

    /*
     * Condense code
     */
    CondensedListAnalysis m = null;
    Set<Type> utypeofa = null;
    Type utypeofeA = null;
    Set<Type> alltypeofa = null;
    Type alltypeofeA = null;

    if (mode != CondenseMode.ONLY_FLATTEN) {
      m = new CondensedListAnalysis(elements);
      utypeofa = m.getUtypeof();
      alltypeofa = m.getAlltypeof();
      Type utypeofeB = m.getUtypeofElement();
      alltypeofeA = m.getAlltypeofElement();

      boolean eliminatedEmptyVariant = m.getEliminatedEmptyVariant();
      // special case to handle an empty array of variants.
      if (eliminatedEmptyVariant && utypeofa.size() == 0) {
        utypeofeB = Type.VARIANT;
        utypeofa.add(utypeofeB);
        alltypeofa.add(Type.LIST_OF_VARIANT);
      }

      // A single distinct element type is preferred. Otherwise all elements agreeing on typeOf()
      // is enough. If neither holds, utypeofeA stays null and the shortcut below is skipped.
      if (utypeofa.size() == 1) {
        utypeofeA = utypeofeB;
      } else if (alltypeofa.size() == 1) {
        utypeofeA = alltypeofeA;
      }
    }

    /*
     * Flatten code
     */
    Set<Type<?>> eltypes = new HashSet<Type<?>>();
    // One list level is stripped here, so a scalar type T and a list of T both contribute T to the
    // best-type search.
    for (Type eltype : utypeof) {
      if (eltype.isListType()) {
        eltype = eltype.typeOf();
      }
      eltypes.add(eltype);
    }
    // process the current element type to see if we can make lists out of them.
    // Our ability to do this depends on the set of types within the
    // list-of-the-elements of the list
    Type bestEltype;
    if (mode == CondenseMode.ONLY_FLATTEN) {
      bestEltype = flattenType(eltypes);
    } else {
      bestEltype = condenseType(eltypes);
    }

    /*
     * Prefer a list of the common scalar type over a list of Variant.
     */
    try {
      // Any RuntimeException while building this list falls through to the general path rather
      // than failing.
      if (utypeofeA != null && (Type.VARIANT.equals(bestEltype)
                                || bestEltype.equals(utypeofeA))) {
        Type utypeofeAListOf = utypeofeA.listOf();
        int listsize = elements.length;
        Object[] sources = new Object[listsize];
        for (int i = 0; i < listsize; i++) {
          Value element = elements[i];
          Object o = element.getValue();
          sources[i] = o;
        }
        List<Object> uniques = extractSublistElements(sources);
        return utypeofeAListOf.valueOf(uniques.toArray(utypeofeA.newArray(uniques.size())));
      }
    } catch (RuntimeException e) {
      // ignore this and fall back to the general path below.
    }

    // If a common type cannot be found, try to condense to numeric
    Type numericEltype = Type.VARIANT;
    // Only plain VARIANT in a condensing mode tries numeric widening. For non-numeric input,
    // bestEltype stays VARIANT.
    if (Type.VARIANT.equals(bestEltype) && mode != CondenseMode.ONLY_FLATTEN) {
      if (areNumericValues(elements)) {
        CondensedNumeric numeric = condenseNumeric(elements, session, numericEltype);
        Value numericValue = numeric.getNumericValue();
        if (numericValue != null) {
          return numericValue;
        }
        bestEltype = numeric.getCType();
      } else {
        bestEltype = numericEltype;
      }
    }

    // otherwise make it a list of bestEltype and flatten.
    Type resultType;
    try {
      resultType = bestEltype.listOf();
      Type[] typeOfElement = new Type[count];
      Object[] values = new Object[count];
      for (int i = 0; i < count; i++) {
        typeOfElement[i] = elements[i].getType();
        values[i] = elements[i].getValue();
      }
      // Data.cast converts each element to the result list type before one level of sublists is
      // merged. Any failure yields an empty list of Variant.
      List<Object> uniques = extractSublistElements(Data.cast(resultType, typeOfElement, values, session));
      return resultType.valueOf(uniques.toArray(bestEltype.newArray(uniques.size())));
    } catch (Exception e) {
      return Type.LIST_OF_VARIANT.valueOf(new Variant[] {});
    }
  }

  /**
   * Values that already hold a Variant are reused rather than wrapped a second time.
   */
  private static Value toListOfVariant(Value[] elements) {
    int count = elements.length;
    Variant[] variants = new Variant[count];
    for (int i = 0; i < count; i++) {
      if (elements[i].getValue() instanceof Variant) {
        variants[i] = (Variant)elements[i].getValue();
      } else {
        variants[i] = new Variant(elements[i]);
      }
    }

    return Type.LIST_OF_VARIANT.valueOf(variants);
  }

  private static boolean containsListType(Set<Type> utypes) {
    for (Type member : utypes) {
      if (member.isListType()) {
        return true;
      }
    }

    return false;
  }

  /**
   * This is true when no non-null element has a list type. The values themselves are not inspected
   * here.
   */
  private static boolean areNumericValues(Value[] elements) {
    for (Value value : elements) {
      if (value != null) {
        Type type = value.getType();
        if (type.isListType()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * CONDENSE_AND_FLATTEN widens types and merges sublists. ONLY_FLATTEN merges without widening.
   * RETAIN_STRUCTURE keeps sublists whole as Variant elements.
   */
  public enum CondenseMode {
    CONDENSE_AND_FLATTEN,
    ONLY_FLATTEN,
    RETAIN_STRUCTURE;
  }

}
