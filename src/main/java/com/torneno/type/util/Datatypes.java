package com.torneno.type.util;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.DatatypeProperties;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.core.expr.portable.json.XmlSchemaTypeMappings;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Static helpers for reading type properties of Datatype and condensing type ids. Not
 * instantiable.
 */
public final class Datatypes {
  public static final Function<TypedValue, Object> asInternalValue = new Function<TypedValue, Object>() {
    @Override
    public Object apply(TypedValue input) {
      // A null input throws NullPointerException. The same holds for asInstanceTypeId.
      return input.getValue();
    }
  };

  public static final Function<TypedValue, Long> asInstanceTypeId = new Function<TypedValue, Long>() {
    @Override
    public Long apply(TypedValue input) {
      return input.getInstanceType();
    }
  };

  private static final QName LIST_OF_TIMESTAMP_QNAME = new QName("http://www.talsatra.com/ae/types/2009", "Datetime?list");
  private static final QName LIST_OF_DATE_QNAME = new QName("http://www.talsatra.com/ae/types/2009", "Date?list");

  private static final Set<Long> CONDENSE_TYPE_TIMESTAMP = new HashSet<>();
  private static final Set<Long> CONDENSE_TYPE_USER_OR_GROUP = new HashSet<>();
  private static final Set<Long> CONDENSE_TYPE_DOCUMENT_OR_FOLDER = new HashSet<>();
  private static final Set<Long> CONDENSE_TYPE_DOUBLE = new HashSet<>();
  static {
    CONDENSE_TYPE_TIMESTAMP.add(TalsatraTypeLong.DATE);
    CONDENSE_TYPE_TIMESTAMP.add(TalsatraTypeLong.TIMESTAMP);

    CONDENSE_TYPE_USER_OR_GROUP.add(TalsatraTypeLong.GROUP);
    CONDENSE_TYPE_USER_OR_GROUP.add(TalsatraTypeLong.USERNAME);
    CONDENSE_TYPE_USER_OR_GROUP.add(TalsatraTypeLong.USER_OR_GROUP);

    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(TalsatraTypeLong.DOCUMENT);
    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(TalsatraTypeLong.FOLDER);
    CONDENSE_TYPE_DOCUMENT_OR_FOLDER.add(TalsatraTypeLong.DOCUMENT_OR_FOLDER);

    CONDENSE_TYPE_DOUBLE.add(TalsatraTypeLong.INTEGER);
    CONDENSE_TYPE_DOUBLE.add(TalsatraTypeLong.DOUBLE);
  }

  private Datatypes() {}

  public static Long getAttributesDatatypeId(Datatype complexType) {
    // Throws NullPointerException if the type has no "@attributes" property. Check with
    // isXsdComplexTypeWithAttributes first.
    return complexType.getInstanceProperty("@attributes").getInstanceType();
  }

  /**
   * Returns an array of boolean flags indicating whether each instance property in the Datatype is xsd:nillable. The length of the resulting array
   * is the same as the Datatype's instance properties property; however, instance properties that are not xsd:nillable will have a value of false.
   *
   * @throws IllegalStateException if the instance properties property and isNillable type property are not the same length.
   */
  public static boolean[] getXsdNillableFlagForInstanceProperties(Datatype complexXsdType) {
    // no instance properties, nothing to flag
    if (complexXsdType.getInstanceProperties() == null || complexXsdType.getInstanceProperties().length == 0) {
      return new boolean[0];
    }

    int numOfInstanceProperties = complexXsdType.getInstanceProperties().length;

    // Assumes an "isNillable" type property holding a Long[]. Otherwise this throws
    // NullPointerException or ClassCastException.
    Long[] isNillableValue = (Long[]) complexXsdType.getTypeProperty("isNillable").getValue();

    if (isNillableValue.length != numOfInstanceProperties) {
      throw new IllegalStateException("The array value of the type property \"isNillable\" is not the same length as " +
          "the number of instance properties (" + isNillableValue.length + " vs " + numOfInstanceProperties + ").");
    }

    boolean[] flags = new boolean[numOfInstanceProperties];
    Arrays.fill(flags, false);

    for (int i = 0; i < numOfInstanceProperties; ++i) {
      Long isNillable = isNillableValue[i];
      // Only a value of exactly 1 sets the flag. Null and any other number leave it false.
      if (isNillable != null && isNillable == 1L) {
        flags[i] = true;
      }
    }

    return flags;
  }

  public static boolean getXsdNillableFlagForInstanceProperty(Datatype complexType, int index) {
    Long[] isNillableFlags = (Long[]) complexType.getTypeProperty("isNillable").getValue();

    // No length check: an index past the array throws ArrayIndexOutOfBoundsException. A null entry
    // gives false.
    return Long.valueOf(1L).equals(isNillableFlags[index]);
  }

  public static boolean isXsdComplexTypeWithAttributes(Datatype type) {
    return type.getInstanceProperty("@attributes") != null;
  }

  /**
   * For union types, returns the internal ids of the allowed types.
   *
   * @throws IllegalArgumentException if type is not a union type
   */
  public static Long[] getUnionTypes(Datatype unionType) {
    NamedTypedValue typesProp = unionType.getTypeProperty("types");
    // A missing "types" property means the type is not a union. A present but null value gives an
    // empty array.
    if (typesProp == null) {
      throw new IllegalArgumentException("The datatype provided is not a valid union type. Datatype: " + unionType);
    }

    Long[] types = (Long[])typesProp.getValue();
    if (types == null) {
      return new Long[0];
    } else {
      return types;
    }
  }

  /**
   * For union types, returns the internal keys of the allowed types.
   *
   * @throws IllegalArgumentException if type is not a union type
   */
  public static String[] getUnionKeys(Datatype unionType) {
    NamedTypedValue keysProp = unionType.getTypeProperty("keys");
    if (keysProp == null) {
      throw new IllegalArgumentException("The datatype provided is not a valid union type. Datatype: " + unionType);
    }

    String[] keys = (String[])keysProp.getValue();
    if (keys == null) {
      return new String[0];
    } else {
      return keys;
    }
  }

  public static boolean isXsdChoiceGroup(Datatype unionType) {
    // Relies on Datatype's own union check, not on the "keys" test in isUnionType(Datatype).
    if (!unionType.isUnionType()) {
      return false;
    }

    NamedTypedValue isChoiceGroupProp = unionType.getTypeProperty("isXsdChoiceGroup");

    // Long.equals matches only a Long of 1, so an Integer 1 would give false.
    return isChoiceGroupProp != null && Long.valueOf(1L).equals(isChoiceGroupProp.getValue());
  }

  /**
   * Get the external QName of the datatype. For system types (FLAG_SYSTEM) this is the
   * XML Schema type mapped to the id if there is one, otherwise the special
   * names for Datetime and Date lists or datatype.getQualifiedName(). All other
   * types return datatype.getQualifiedName().
   */
  public static QName getDatatypeExternalQName(Datatype type) {
    Long instanceType = type.getId();
    QName typeQName = null;
    if (type.hasFlag(DatatypeProperties.FLAG_SYSTEM)) {
      // A schema mapping for the id takes precedence over the special Datetime and Date list
      // names.
      typeQName = XmlSchemaTypeMappings.getXsType(instanceType);
      if (typeQName == null) {
        if (CoreTypeLong.LIST_OF_TIMESTAMP_WITH_TZ.equals(instanceType)) {
          typeQName = LIST_OF_TIMESTAMP_QNAME;
        } else if (CoreTypeLong.LIST_OF_DATE_WITH_TZ.equals(instanceType)) {
          typeQName = LIST_OF_DATE_QNAME;
        } else {
          typeQName = type.getQualifiedName();
        }
      }
    } else {
      typeQName = type.getQualifiedName();
    }
    return typeQName;
  }

  /**
   * Condense lots of types down to one. If there is a single type (ignoring Null),
   * that type is returned. Otherwise, if all types belong to one of the known groups
   * (Date/Datetime, User/Group, Document/Folder, Integer/Decimal) the group's
   * common type is returned, else Variant.
   *
   * Note that when a Set is passed in, Null is removed from it.
   */
  public static Long condenseType(Iterable<Long> iterable) {
    Set<Long> types;

    // A Set argument is used directly and loses its NULL entry below. Any other iterable is
    // copied, which also collapses duplicates.
    if (iterable instanceof Set<?>) {
      types = (Set<Long>)iterable;
    } else {
      types = new HashSet<Long>();
      for (Long type : iterable) {
        types.add(type);
      }
    }

    // If this set has only 1 item, that is the supertype
    if (types.size() == 1) {
      for (Long type : types) {
        return type;
      }
    }

    // Do something special if NULL is part of the types set
    if (types.remove(TalsatraTypeLong.NULL)){
      if (types.size() == 1) {
        for (Long type: types) {
          return type;
        }
      }
    }

    // Groups are tried in this order, and the first one containing every remaining type decides
    // the result. For example, {DATE, TIMESTAMP} gives TIMESTAMP.
    if (isAll(types, CONDENSE_TYPE_TIMESTAMP)) {
      return TalsatraTypeLong.TIMESTAMP;
    }

    if (isAll(types, CONDENSE_TYPE_USER_OR_GROUP)) {
      return TalsatraTypeLong.USER_OR_GROUP;
    }

    if (isAll(types, CONDENSE_TYPE_DOCUMENT_OR_FOLDER)) {
      return TalsatraTypeLong.DOCUMENT_OR_FOLDER;
    }

    if (isAll(types, CONDENSE_TYPE_DOUBLE)) {
      return TalsatraTypeLong.DOUBLE;
    }

    // Default to most general type
    return TalsatraTypeLong.VARIANT;
  }

  private static boolean isAll(Set<Long> types, Set<Long> group) {
    // An empty set belongs to no group, so empty input condenses to VARIANT.
    if (types.isEmpty()) {
      return false;
    }
    // Works on a copy so the caller's set is not changed by removeAll.
    Set<Long> copy = new HashSet<Long>();
    copy.addAll(types);
    copy.removeAll(group);

    return (copy.size() == 0);
  }

  /**
   * Returns true if the type is an xsd:list, false otherwise.
   */
  public static boolean isXsdList(Datatype type) {
    NamedTypedValue typeProperty = type.getTypeProperty("isXsdList");
    // A null value gives false. A non-Long value throws ClassCastException.
    return typeProperty != null && typeProperty.getValue() != null && ((Long) typeProperty.getValue()) == 1L;
  }

  public static boolean isTypeAllowedAsXsdAnyAttribute(Long typeId) {
    return XSD_ATTRIBUTE_TYPES.contains(typeId);
  }

  /**
   * Only String, Integer, Double and Boolean ids qualify as xsd:anyAttribute types.
   */
  private static final Set<Long> XSD_ATTRIBUTE_TYPES = ImmutableSet.<Long>of(
      TalsatraTypeLong.STRING,
      TalsatraTypeLong.INTEGER,
      TalsatraTypeLong.DOUBLE,
      TalsatraTypeLong.BOOLEAN);

  /**
   * @deprecated DO NOT USE THIS METHOD!
   */
  @Deprecated
  public static TypedValue[] asListOfVariantValue(ExtendedDataTypeProvider dtp, TypedValue tv) {
    // Short circuit if it is null
    if (tv == null || tv.getValue() == null || TalsatraTypeLong.NULL == tv.getInstanceType()) {
      // A null value, a null TypedValue and the NULL type all give an empty array rather than
      // null.
      return new TypedValue[0];
    }
    
    Datatype datatype = dtp.getType(tv.getInstanceType());
    
    if (!datatype.isListType()) {
      // A non-list value is wrapped in a one-element array.
      return new TypedValue[] { tv };
    } else {
      Long genericTypeId = datatype.getTypeof();

      // A list value must be an Object[], or this throws ClassCastException.
      Object[] dataArray = (Object[]) tv.getValue();

      List<TypedValue> typedValues = new ArrayList<TypedValue>(dataArray.length);
      for (Object data : dataArray) {
        // don't double marshall: values that already are TypedValues are kept as they are
        if (data instanceof TypedValue) {
          typedValues.add((TypedValue)data);
        } else {
          // Plain elements take the list's element type from getTypeof.
          typedValues.add(new TypedValue(genericTypeId, data));
        }
      }

      return typedValues.toArray(new TypedValue[0]);
    }
  }

  /**
   * Converts a TypedValueList representation of a CDT into a TypedValue representation
   * @param typedValues - The TypedValueList. Each TypedValue should have the same instanceType.
   * @return null if typedValues is null or empty
   * @throws IllegalArgumentException if entries have different instance types
   *
   */
  @Deprecated // DO NOT USE THIS METHOD!
  public static TypedValue asTypedValueList(Iterable<TypedValue> typedValues, ExtendedDataTypeProvider dtp, boolean removeNulls) {
    // Checked before the empty test, so a null dtp throws even when typedValues is null or empty.
    Preconditions.checkNotNull(dtp);

    // Null/empty collection, return a null typedvalue
    if (typedValues == null || !typedValues.iterator().hasNext()) {
      return null;
    } else {
      // Make sure all entries have the same instance typeId
      Set<Long> tvInstanceTypeIds = new HashSet<Long>();
      for (TypedValue typedValue : typedValues) {
        // A null element throws NullPointerException here.
        tvInstanceTypeIds.add(asInstanceTypeId.apply(typedValue));
      }
      if (tvInstanceTypeIds.size() > 1) {
        throw new IllegalArgumentException("Passed TypedValues should all have the same instance type.  "
            + "Found types: " + tvInstanceTypeIds);
      }
      // Exactly one id remains here. The list type is derived from it via getList.
      Long nonListTypeId = tvInstanceTypeIds.iterator().next();
      Datatype nonListType = dtp.getType(nonListTypeId);
      Long listTypeId = nonListType.getList();

      List<Object> internalValues = new ArrayList<Object>();
      for (TypedValue typedValue : typedValues) {
        internalValues.add(asInternalValue.apply(typedValue));
      }

      // Example: values [a, null, b] become [a, b]. The element count then no longer matches the
      // input.
      if(removeNulls) {
        Iterator<Object> it = internalValues.iterator();
        internalValues = new ArrayList<Object>();
        while(it.hasNext()) {
          Object value = it.next();
          if(value != null) {
            internalValues.add(value);
          }
        }
      }

      ArrayList<Object> objectArrayList = new ArrayList<Object>(internalValues);
      Object[] objectArray = objectArrayList.toArray();
      return new TypedValue(listTypeId, objectArray);
    }
  }

  /**
   * Checks if the Talsatra Type qualifies as an XSD Simple Type
   *
   * @return true if the type qualifies, else false
   *
   * @see
   * <ol>
   * <li>{@link #isXsdAtomicType(Datatype, ExtendedDataTypeProvider)}</li>
   * <li>{@link #isXsdList(Datatype)}</li>
   * <li>{@link #isXsdUnionType(Datatype, ExtendedDataTypeProvider)}</li>
   * </ol>
   */
  public static boolean isXsdSimpleType(Datatype type, ExtendedDataTypeProvider dtp) {
    return isXsdAtomicType(type, dtp) || isXsdList(type) || isXsdUnionType(type, dtp);
  }

  /**
   * Checks if the Talsatra Type qualifies as an XSD Union Type
   *
   * @return true if the type qualifies, else false
   *
   * <br><br><i>List of what will return true:</i>
   * <ol>
   * <li> Any union type that is not a choice group and has only xsd simple types, recursively </li>
   * </ol>
   *
   * <br><br><i>List of what will return false:</i>
   * <ol>
   * <li> Any type that is also a choice group </li>
   * <li> Any type that is not a union type</li>
   * <li> Any type that is a union type and has a child type that is not a simple type </li>
   * </ol>
   */
  // Note that choice groups are technically union types, but they are excluded here
  public static boolean isXsdUnionType(Datatype type, ExtendedDataTypeProvider dtp) {
    if(!isUnionType(type)) {
      return false;
    } else if(isXsdChoiceGroup(type)) {
      return false;
    } else {
      // Every member type must itself be simple, checking recursively through nested unions.
      for(Datatype subType : dtp.getTypes(getUnionTypes(type))) {
        if(!isXsdSimpleType(subType, dtp)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Checks if the Talsatra Type qualifies as a Union Type
   *
   * @return true if the type is a Union Type, else false
   */
  public static boolean isUnionType(Datatype type) {
    // A union is recognised only by the presence of a "keys" type property.
    return type.getTypeProperty("keys") != null;
  }

  /**
   * Checks if the Talsatra Type qualifies as an XSD Atomic Type
   *
   * @return true if the type is neither a record nor a list type and its
   * foundation maps to an XML Schema type, else false
   */
  public static boolean isXsdAtomicType(Datatype type, ExtendedDataTypeProvider dtp) {
    if(type.isRecordType() || type.isListType()) {
      return false;
    } else { // checks the type's foundation against the XML Schema type mappings
      // Maps the type's foundation, not its own id, so derived types inherit their foundation's
      // schema type.
      QName qname = XmlSchemaTypeMappings.getXsType(type.getFoundation());
      return qname != null;
    }
  }

  /**
   * Checks if the Talsatra Type qualifies as a Union Fault
   *
   * @return true if the Talsatra Type qualifies as a Union Fault
   */
  public static boolean isLegacyWsUnionFault(Datatype fault) {
    return isUnionType(fault) && !isXsdChoiceGroup(fault);
  }

  /**
   * Checks if the Talsatra Type qualifies as an XSD Complex Type with simple content
   *
   * @return true if the Talsatra Type qualifies as an XSD Complex Type with simple content
   */
  public static boolean isXsdComplexTypeWithSimpleContent(Datatype cdt) {
    NamedTypedValue isSimpleContent = cdt.getTypeProperty("isSimpleContent");
    // Only a Long value of 1 counts. A missing property or a null value gives false.
    return isSimpleContent != null && isSimpleContent.getValue() != null && (Long) isSimpleContent.getValue() == 1L;
  }
}
