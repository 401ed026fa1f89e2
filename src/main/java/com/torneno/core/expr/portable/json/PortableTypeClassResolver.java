/*
 * Translates between portable type ids and Java classes in both directions, using two separately
 * built tables. getTypeClass resolves an id through the inherited getTypeMapping, which is given
 * getSystemTypeMapping as a lookup: the table first, then a list rule that turns the element
 * type's class into a one-dimensional array class. Ids that still resolve to null become
 * Object.class. newArrayInstance uses the resolved class to allocate a typed array.
 * getTypeFromClass reads the reverse table, which is not the exact inverse of the forward one:
 * BOOLEAN resolves forward to Long.class, but Long.class maps back to INTEGER.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Record;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.Id;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortableTypeClassResolver extends TypeMappingResolver<Class<?>> {
  private static final Logger LOG = LoggerFactory.getLogger(PortableTypeClassResolver.class.getName());

  protected static final PortableTypeClassResolver INSTANCE = new PortableTypeClassResolver();

  private final Map<Long, Class<?>> typeClassMappings = createTypeToClassMappings();
  /**
   * Built separately from typeClassMappings, so the two tables can disagree on a type, as with
   * BOOLEAN.
   */
  private final Map<Class<?>, Long> classTypeMappings = createClassToTypeMappings();

  protected PortableTypeClassResolver() {}

  public static Long getTypeFromClass(Class<?> clazz) {
    if (clazz == null) {
      throw new NullPointerException("Parameter [clazz] can't be null");
    }
    // Exact class match only: HashMap.class returns null even though Map.class maps to DICTIONARY.
    return INSTANCE.classTypeMappings.get(clazz);
  }

  public static Class<?> getTypeClass(Long typeId, PortableExtendedDatatypeProvider typeProvider) {
    try {
      Class<?> clazz = INSTANCE.getTypeMapping(typeId, typeProvider);
      // An unresolved id falls back to Object.class, so this never returns null; an
      // InvalidTypeException is rethrown as an IllegalArgumentException.
      return clazz == null? Object.class : clazz;
    } catch(InvalidTypeException e) {
      throw new IllegalArgumentException("No class mapping for type " + typeId, e);
    }
  }

  public static <T> T[] newArrayInstance(Long typeId, int size, PortableExtendedDatatypeProvider typeProvider) {
    Class<?> clazz = getTypeClass(typeId, typeProvider);
    return newArrayInstance(clazz, size);
  }

  @SuppressWarnings("unchecked")
  private static <T> T[] newArrayInstance(Class<?> clazz, int size) {
    // Array classes other than Object[] are allowed only with size 0 and a one-dimensional element
    // class. For example, Long[].class with size 0 passes and yields an empty Long[][], while size
    // 3 throws.
    if (clazz.isArray() && clazz != Object[].class) {
      if (size > 0 || clazz.getComponentType().isArray()) {
        throw new UnsupportedOperationException("Non-empty multidimentional arrays are not supported");
      }
    }

    if (clazz == Long.class) {
      return (T[])new Long[size];
    } else if (clazz == String.class) {
      return (T[])new String[size];
    } else if (clazz == Double.class) {
      return (T[])new Double[size];
    } else if (clazz == Object.class) {
      return (T[])new Object[size];
    } else if (clazz == Record.class) {
      return (T[])new Record[size];
    } else if (clazz == Value.class) {
      return (T[])new Value[size];
    } else if (clazz == HashMap.class) {
      return (T[])new HashMap[size];
    } else if (clazz == Variant.class) {
      return (T[])new Variant[size];
    } else if (clazz == Id.class) {
      return (T[])new Id[size];
    } else if (clazz == Object.class) {
      return (T[])new Object[size];
    } else if (clazz == Long[].class) {
      return (T[])new Long[0][];
    } else if (clazz == String[].class) {
      return (T[])new String[0][];
    } else if (clazz == Double[].class) {
      return (T[])new Double[0][];
    } else if (clazz == Object[].class) {
      return (T[])new Object[0][];
    } else if(clazz == Value[].class) {
      return (T[])new Value[0][];
    } else if(clazz == HashMap[].class) {
      return (T[])new HashMap[0][];
    } else if (clazz == Id[].class) {
      return (T[])new Id[0][];
    } else {
      // Classes not listed here still get an array of the requested size, typed Object[].
      // Dictionary.class and Type.class, which both come from the forward table, land here and log
      // an error.
      LOG.error("Unknown compile-time type " + clazz + ". Generating generic Object[] array instead.");
      return (T[])new Object[size];
    }
  }

  @Override
  protected final Class<?> getSystemTypeMapping(Long typeId, PortableExtendedDatatypeProvider typeProvider)
      throws InvalidTypeException {
    Class<?> clazz = typeClassMappings.get(typeId);
    // The list rule runs only when the id has no direct table entry.
    return clazz == null? getTypeOfListMapping(typeId, typeProvider) : clazz;
  }

  protected Class<?> getTypeOfListMapping(Long typeId, PortableExtendedDatatypeProvider typeProvider)
      throws InvalidTypeException {

    // See if it's a list
    PortableDatatype type = typeProvider.getType(typeId);
    // Only types whose foundation is LIST get an array class; any other unmapped id gives null,
    // which getTypeClass turns into Object.class.
    if (!TalsatraTypeLong.LIST.equals(type.getFoundation()))
      return null;
    Long typeOfId = type.getTypeof();
    // A list whose element type is itself would otherwise make getTypeMapping call back into this
    // method without end.
    if (typeId.equals(typeOfId))
      return null; // Should not happen, but just in case

    // See if its TypeOf maps to array within Java
    Class<?> mapping = getTypeMapping(typeOfId, typeProvider);
    // The array class comes from an empty array of the element class. A String element gives
    // String[].class, and a String[] element gives String[][].class, since size 0 passes the array
    // check.
    return mapping != null ? newArrayInstance(mapping, 0).getClass() : null;
  }

  /**
   * Shared starting point for both directions, so its six classes must stay distinct for the BiMap
   * built from it.
   */
  private static Map<Long, Class<?>> createPrimitiveTypeClassMappings() {
    Map<Long, Class<?>> builder = new HashMap<>();
    builder.put(TalsatraTypeLong.STRING, String.class);
    builder.put(TalsatraTypeLong.LIST_OF_STRING, new String[0].getClass());
    builder.put(TalsatraTypeLong.INTEGER, Long.class);
    builder.put(TalsatraTypeLong.LIST_OF_INTEGER, new Long[0].getClass());
    builder.put(TalsatraTypeLong.DOUBLE, Double.class);
    builder.put(TalsatraTypeLong.LIST_OF_DOUBLE, new Double[0].getClass());
    return Collections.unmodifiableMap(builder);
  }

  private static Map<Long, Class<?>> createTypeToClassMappings() {
    Map<Long, Class<?>> builder = new HashMap<>(createPrimitiveTypeClassMappings());

    // The boolean type resolves to Long.class, so arrays allocated for it are Long[].
    builder.put(TalsatraTypeLong.BOOLEAN, Long.class);
    builder.put(TalsatraTypeLong.NULL, Object.class);
    builder.put(TalsatraTypeLong.RECORD, Record.class);
    builder.put(TalsatraTypeLong.VARIANT, Variant.class);
    builder.put(TalsatraTypeLong.UNION, Value.class);
    builder.put(TalsatraTypeLong.DICTIONARY, Dictionary.class);
    builder.put(TalsatraTypeLong.ID_REFERENCE, Id.class);

    // Deal with `alias` of a base value.
    builder.put(TalsatraTypeLong.INTEGER_KEY, builder.get(TalsatraTypeLong.INTEGER));
    builder.put(TalsatraTypeLong.STRING_KEY, builder.get(TalsatraTypeLong.STRING));
    builder.put(TalsatraTypeLong.USERNAME, builder.get(TalsatraTypeLong.STRING));
    builder.put(TalsatraTypeLong.INTERVAL_D_S, builder.get(TalsatraTypeLong.DOUBLE)); // Interval duration _seconds_ is always stored as a double
    builder.put(TalsatraTypeLong.PASSWORD, builder.get(TalsatraTypeLong.STRING));
    builder.put(TalsatraTypeLong.FIXED, builder.get(TalsatraTypeLong.STRING));

    // Utility types
    builder.put(TalsatraTypeLong.TYPE, Type.class);

    return Collections.unmodifiableMap(builder);
  }

  private static Map<Class<?>, Long> createClassToTypeMappings() {
    // HashBiMap.create throws IllegalArgumentException if two ids share a class, so any primitive
    // mapping added later needs a class of its own.
    BiMap<Long, Class<?>> primTypeBiMap = HashBiMap.create(createPrimitiveTypeClassMappings());
    Map<Class<?>, Long> builder = new HashMap<>(primTypeBiMap.inverse());
    // There can be many primitive types that map to the same base type.
    // inverse of the primitiveTypeBiMap will have at most 1 mapping per base type.
    // Add any additional primitive types here that can map more than 1 base type (see BiMap doc)

    // 32bit primitives
    builder.put(int.class, TalsatraTypeLong.INTEGER);
    // The reverse table is a plain HashMap, so several classes can map to one id. Boxed and
    // primitive int, long and Integer all give INTEGER.
    builder.put(Integer.class, TalsatraTypeLong.INTEGER);

    // 64bit primitives
    builder.put(long.class, TalsatraTypeLong.INTEGER);

    // arrays
    builder.put(int[].class, TalsatraTypeLong.LIST_OF_INTEGER);
    // Integer[] and long[] both map to LIST_OF_INTEGER, alongside Long[] from the inverted
    // primitive table.
    builder.put(new Integer[0].getClass(), TalsatraTypeLong.LIST_OF_INTEGER);
    builder.put(long[].class, TalsatraTypeLong.LIST_OF_INTEGER);

    builder.put(boolean.class, TalsatraTypeLong.BOOLEAN);
    builder.put(Boolean.class, TalsatraTypeLong.BOOLEAN);
    builder.put(boolean[].class, TalsatraTypeLong.LIST_OF_BOOLEAN);
    builder.put(new Boolean[0].getClass(), TalsatraTypeLong.LIST_OF_BOOLEAN);
    builder.put(double.class, TalsatraTypeLong.DOUBLE);
    builder.put(double[].class, TalsatraTypeLong.LIST_OF_DOUBLE);

    // Only Map.class itself matches; concrete map classes such as HashMap give null from
    // getTypeFromClass.
    builder.put(Map.class, TalsatraTypeLong.DICTIONARY);

    // Utility classes
    builder.put(Type.class, TalsatraTypeLong.TYPE);

    return Collections.unmodifiableMap(builder);
  }
}
