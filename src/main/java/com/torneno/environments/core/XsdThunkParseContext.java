package com.torneno.environments.core;

import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.StorageUnion;
import com.torneno.core.expr.portable.storage.StorageVariantArray;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.type.PortableDatatypeImpl;
import com.torneno.core.util.PortableStrings;
import com.torneno.type.TalsatraTypeLong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

/**
 * A context during parsing of an XSD document.
 */
class XsdThunkParseContext {

  static class InstancePropertyInfo {
    public final boolean isNillable;

    // Used to populate the "namespaces" property of a Datatype.
    public final String namespace;

    public InstancePropertyInfo(boolean isNillable, String namespace) {
      this.isNillable = isNillable;
      this.namespace = namespace;
    }
  }

  /**
   * A collection of context properties for a specific type. That is, this saves all the type properties of a datatype as they are discovered while parsing, and later
   * {@link #applyToDatatype()} can be called to set those properties onto a PortableDatatypeImpl instance.
   */
  class TypeProperties {
    private final Map<String, InstancePropertyInfo> instancePropertyNameToInfoMap = new LinkedHashMap<>();
    private final PortableDatatypeImpl datatype;

    public TypeProperties(PortableDatatypeImpl datatype) {
      this.datatype = datatype;
    }

    public void addInstanceProperty(String name, boolean isNillable, String namespace) {
      // A duplicate name throws after the first entry has been kept, so the original nillable and
      // namespace values stay in force.
      InstancePropertyInfo prev = instancePropertyNameToInfoMap.putIfAbsent(name, new InstancePropertyInfo(isNillable, namespace));

      if (prev != null) {
        throw new IllegalStateException("Already saw a schema property named \"" + name + "\" in the datatype \"" + getDatatypeKey(datatype) + "\"");
      }
    }

    public boolean isInstancePropertyNillable(String name) {
      InstancePropertyInfo info = instancePropertyNameToInfoMap.get(name);
      // This throws rather than returning a default, so a caller must register the property first.
      if (info == null) {
        throw new IllegalStateException("Failed to look up properties for \"" + name + "\" in the datatype \"" + getDatatypeKey(datatype) + "\"");
      }
      return info.isNillable;
    }

    /**
     * Applies these TypeProperties to the datatype supplied to the constructor.
     */
    public void applyToDatatype() {
      String key = getDatatypeKey(datatype);
      // A type counts as simple only if addDatatypeToContext registered it with isSimpleType true
      // under this same key.
      if (simpleDatatypeKeys.contains(key)) {
        // there can be no properties on a simple type
        datatype.setTypeProperties(new PropertyDescriptorValue[0]);
      } else {
        // Both lists follow the order of datatype.getInstanceProperties(), not the order the
        // properties were registered. Every instance property must already have been added through
        // addInstanceProperty, or getInstancePropertyInfo throws.
        PropertyDescriptorValue[] typeProps = {
            new PropertyDescriptorValue("namespaces",
                Type.LIST_OF_STRING.valueOf(Arrays.stream(datatype.getInstanceProperties())
                    .map(p -> getInstancePropertyInfo(p).namespace).toArray(String[]::new))),
            new PropertyDescriptorValue("isNillable",
                Type.LIST_OF_BOOLEAN.valueOf(Arrays.stream(datatype.getInstanceProperties())
                    .map(p -> getInstancePropertyInfo(p).isNillable ? 1 : 0)
                    .toArray(Integer[]::new))),
        };

        datatype.setTypeProperties(typeProps);
      }
    }

    private InstancePropertyInfo getInstancePropertyInfo(PropertyDescriptor desc) {
      String name = desc.getName();
      InstancePropertyInfo info = instancePropertyNameToInfoMap.get(name);
      if (info == null) {
        throw new IllegalStateException("Failed to find property \"" + name + "\" in the datatype \"" + getDatatypeKey(datatype) + "\"");
      }
      return info;
    }
  }

  private final Map<String, Long> xsTypeToTalsatraTypeIdMap;

  /**
   * This set is built once per context from BuiltInDatatypes.ALL_DATATYPES and is not updated
   * afterwards.
   */
  private final Set<QName> builtInTypeQNames =
      BuiltInDatatypes.ALL_DATATYPES.stream().map(PortableDatatype::getQualifiedName).collect(Collectors.toSet());

  private final Map<String, String> typeNameToBaseNameMap = new HashMap<>();
  /**
   * Ids are handed out from CoreTypeLong.RESERVED upward: the first nextTypeId call returns
   * RESERVED, the second RESERVED + 1, and so on.
   */
  private final AtomicLong nextDatatypeId = new AtomicLong(CoreTypeLong.RESERVED.longValue());
  private final Map<String, PortableDatatype> simpleNameToDatatypeMap = new TreeMap<>();
  private final Map<String, Type<?>> simpleNameToTypeMap = new TreeMap<>();
  private final Map<String, TypeProperties> nameToTypePropertiesMap = new HashMap<>();
  private final Map<String, String> refNameToTypeNameMap = new HashMap<>();
  /**
   * A set of {@link #getDatatypeKey(PortableDatatype)} for all "simple" types. Simple types get no type properties in {@link TypeProperties#applyToDatatype()}.
   */
  private final Set<String> simpleDatatypeKeys = new HashSet<>();
  /**
   * Datatypes whose names may collide with other types. They are kept apart from the name-keyed map and are included in the list returned by {@link #getAllDatatypes()}.
   */
  private final List<PortableDatatype> datatypesWithNonUniqueNames = new ArrayList<>();

  public XsdThunkParseContext() {
    xsTypeToTalsatraTypeIdMap = generateXsTypeToTalsatraTypeMap();
  }

  /**
   * Creates a Type and PortableDatatype for a union type or list-union type.
   * 
   * @param unionMemberQNames
   *          the member types of the union
   * @param fieldsWithUnionType
   *          the values of the "keys" type property
   * @param isList
   *          whether or not this is a list type
   * @return the newly-created Type
   */
  public Type<?> getUnionTypeOf(String namespace, List<Type<?>> unionMemberQNames, List<String> fieldsWithUnionType, boolean isList) {
    String desc = "Union of " + String.join(", ", unionMemberQNames.stream().map(t -> t.getQName()).map(Object::toString).collect(Collectors.toList()));

    PortableDatatypeImplCreator creator =  PortableDatatypeImplCreator.builder().setParseContext(this)
        .setBase(TalsatraTypeLong.UNION).setTypeOf(TalsatraTypeLong.VARIANT).setFlags(8).setDescription(desc)
        .setListFlags(8).setListDescription("List of " +desc)
        .setNamespace(namespace)
        .createTypes();

    
    PortableDatatypeImpl newDatatype = creator.getDatatype();
    PortableDatatypeImpl newListDatatype = creator.getListType();

    newDatatype.setTypeProperties(new PropertyDescriptorValue[] {
        new PropertyDescriptorValue("types", Type.LIST_OF_INTEGER.valueOf(unionMemberQNames.stream().map(Type::getTypeId).map(l -> l.intValue()).toArray(Integer[]::new))),
        new PropertyDescriptorValue("keys", Type.LIST_OF_STRING.valueOf(fieldsWithUnionType.toArray(new String[0]))),
        new PropertyDescriptorValue("isNillable", Type.LIST_OF_BOOLEAN.valueOf(unionMemberQNames.stream().map(t -> false).map(i -> i ? 1 : 0).toArray(Integer[]::new))),
        new PropertyDescriptorValue("namespaces", Type.LIST_OF_STRING.valueOf(unionMemberQNames.stream().map(t -> "http://www.talsatra.com/ae/types/2009").toArray(String[]::new))),
        new PropertyDescriptorValue("isXsdChoiceGroup", Value.TRUE)});

    // Union datatypes go only into this list, not into the key map. Each call therefore adds two
    // new entries, even when the members repeat an earlier union, and getAllDatatypesSize does not
    // count them.
    datatypesWithNonUniqueNames.add(newDatatype);
    datatypesWithNonUniqueNames.add(newListDatatype);

    Type<?> type =
        new Type<>(newDatatype.getId(), StorageUnion.getInstance(), newDatatype, NumericClass.NON, null, null, null);
    Type<?> listType = new Type<>(newListDatatype.getId(), StorageVariantArray.getInstance(), newListDatatype, NumericClass.NON, null, null, null);
    return isList ? listType : type;
  }

  /**
   * Returns the key to use in maps to refer to a PortableDatatype.
   */
  public static String getDatatypeKey(PortableDatatype type) {
    String n = type.getName();
    String d = type.getDescription();

    // This throws only when both parts are null or empty. A null name still yields a key such as
    // "null: Some description", and name "Foo" with description "Bar" gives "Foo: Bar".
    if (PortableStrings.isNullOrEmpty(n)  && PortableStrings.isNullOrEmpty(d) ) {
      throw new IllegalStateException("Found a type with no name and no description");
    }

    return n + ": " + d;
  }

  public Collection<TypeProperties> getAllTypeProperties() {
    return nameToTypePropertiesMap.values();
  }

  public TypeProperties getTypeProperties(PortableDatatype datatype) {
    // A TypeProperties is created lazily, once per datatype key. The datatype must be a
    // PortableDatatypeImpl, or the cast throws ClassCastException.
    return nameToTypePropertiesMap.computeIfAbsent(getDatatypeKey(datatype), k -> new TypeProperties((PortableDatatypeImpl) datatype));
  }

  /**
   * Returns the Talsatra type ID corresponding to the supplied XSD type.
   * 
   * @param xsName
   *          the name of the XSD type
   */
  public Long getTypeIdOfXsType(String xsName) {
    return xsTypeToTalsatraTypeIdMap.get(xsName);
  }

  /**
   * Returns true iff the supplied QName corresponds to a built-in Talsatra type.
   * 
   * @param qName
   *          an instance of {@link QName}
   */
  public boolean isBuiltInTypeQName(QName qName) {
    return builtInTypeQNames.contains(qName);
  }

  /**
   * Returns true iff the supplied Datatype was added to this context (that is, if this context did not already have a datatype with this name/description).
   * 
   * @param isSimpleType
   *          if true, the datatype is recorded as a simple type
   */
  public boolean addDatatypeToContext(PortableDatatype type, boolean isSimpleType, Storage<?> storage) {
    String key = getDatatypeKey(type);

    // The first datatype with a given key wins. A later one with the same key is not stored, its
    // isSimpleType flag is ignored, and false is returned.
    PortableDatatype prevType = simpleNameToDatatypeMap.putIfAbsent(key, type);
    if (prevType != null) {
      // it already existed; nothing to do here
      return false;
    }

    // Only named types can be looked up by getXsdTypeByName. That map is keyed by type name rather
    // than datatype key, so two datatypes with the same name but different descriptions replace
    // each other there.
    if (!PortableStrings.isNullOrEmpty(type.getName())) {
      Type<?> auxiliaryType = new Type(type.getId(), storage, type, NumericClass.NON, null, null, null);
      simpleNameToTypeMap.put(auxiliaryType.getTypeName(), auxiliaryType);
    }

    if (isSimpleType) {
      simpleDatatypeKeys.add(key);
    }

    return true;
  }

  public List<PortableDatatype> getAllDatatypes() {
    // Keyed datatypes come first, sorted by key because the map is a TreeMap, followed by the
    // union datatypes in creation order.
    ArrayList<PortableDatatype> rv = new ArrayList<>(simpleNameToDatatypeMap.values());
    rv.addAll(datatypesWithNonUniqueNames);
    return rv;
  }

  public int getAllDatatypesSize() {
    return simpleNameToDatatypeMap.values().size();
  }

  /**
   * Finds an XSD type with the supplied name.
   * 
   * @param name
   *          the type name of a type added to this context
   * @return the XSD type, or null if no such type exists
   */
  public Type<?> getXsdTypeByName(String name) {
    return simpleNameToTypeMap.get(name);
  }

  /**
   * Returns the base type of the supplied type
   * 
   * @param typeName
   *          the name of the type whose base we care to know
   */
  public String getBaseTypeName(String typeName) {
    return typeNameToBaseNameMap.get(typeName);
  }

  /**
   * Sets the base name of the supplied type.
   */
  public void setBaseTypeName(String typeName, String baseName) {
    // A second call for the same type name replaces the earlier base name.
    typeNameToBaseNameMap.put(typeName, baseName);
  }

  public void visitTypeNamesAndBaseTypeNames(BiConsumer<String, String> consumer) {
    typeNameToBaseNameMap.forEach((tn, bt) -> consumer.accept(tn, bt));
  }

  public Long nextTypeId() {
    return nextDatatypeId.getAndIncrement();
  }

  public void addTypeRef(String refId, String typeName) {
    refNameToTypeNameMap.put(refId, typeName);
  }

  public String resolveTypeRef(String refId) {
    // the resulting data type name corresponding to the refId
    String result = refNameToTypeNameMap.get(refId);
    // A registered ref takes priority, even over the "uuid" fallback. Any other unknown ref
    // returns null.
    if (result != null) {
      return result;
    }

    // an unregistered "uuid" ref resolves to xs:string
    return ("uuid".equals(refId)) ? "xs:string" : null;
  }

  /**
   * Keys are bare XSD local names with no prefix. All integer-like XSD types map to INTEGER,
   * decimal and float map to DOUBLE, and list types such as IDREFS map to LIST_OF_STRING.
   */
  private static Map<String, Long> generateXsTypeToTalsatraTypeMap() {
    Map<String, Long> m = new HashMap<>();
    m.put("anySimpleType", TalsatraTypeLong.VARIANT);
    m.put("anyType", TalsatraTypeLong.VARIANT);
    m.put("anyURI", TalsatraTypeLong.STRING);
    m.put("base64Binary", TalsatraTypeLong.STRING);
    m.put("boolean", TalsatraTypeLong.BOOLEAN);
    m.put("byte", TalsatraTypeLong.INTEGER);
    m.put("date", TalsatraTypeLong.DATE);
    m.put("dateTime", TalsatraTypeLong.TIMESTAMP);
    m.put("decimal", TalsatraTypeLong.DOUBLE);
    m.put("double", TalsatraTypeLong.DOUBLE);
    m.put("duration", TalsatraTypeLong.STRING);
    m.put("ENTITY", TalsatraTypeLong.STRING);
    m.put("ENTITIES", TalsatraTypeLong.LIST_OF_STRING);
    m.put("float", TalsatraTypeLong.DOUBLE);
    m.put("gDay", TalsatraTypeLong.STRING);
    m.put("gMonth", TalsatraTypeLong.STRING);
    m.put("gMonthDay", TalsatraTypeLong.STRING);
    m.put("gYear", TalsatraTypeLong.STRING);
    m.put("gYearMonth", TalsatraTypeLong.STRING);
    m.put("hexBinary", TalsatraTypeLong.STRING);
    m.put("ID", TalsatraTypeLong.STRING);
    m.put("IDREF", TalsatraTypeLong.STRING);
    m.put("IDREFS", TalsatraTypeLong.LIST_OF_STRING);
    m.put("int", TalsatraTypeLong.INTEGER);
    m.put("integer", TalsatraTypeLong.INTEGER);
    m.put("language", TalsatraTypeLong.STRING);
    m.put("long", TalsatraTypeLong.INTEGER);
    m.put("Name", TalsatraTypeLong.STRING);
    m.put("NCName", TalsatraTypeLong.STRING);
    m.put("negativeInteger", TalsatraTypeLong.INTEGER);
    m.put("NMTOKEN", TalsatraTypeLong.STRING);
    m.put("NMTOKENS", TalsatraTypeLong.LIST_OF_STRING);
    m.put("NOTATION", TalsatraTypeLong.STRING);
    m.put("nonNegativeInteger", TalsatraTypeLong.INTEGER);
    m.put("nonPositiveInteger", TalsatraTypeLong.INTEGER);
    m.put("normalizedString", TalsatraTypeLong.STRING);
    m.put("positiveInteger", TalsatraTypeLong.INTEGER);
    m.put("QName", TalsatraTypeLong.STRING);
    m.put("short", TalsatraTypeLong.INTEGER);
    m.put("string", TalsatraTypeLong.STRING);
    m.put("time", TalsatraTypeLong.TIME);
    m.put("token", TalsatraTypeLong.STRING);
    m.put("unsignedByte", TalsatraTypeLong.INTEGER);
    m.put("unsignedInt", TalsatraTypeLong.INTEGER);
    m.put("unsignedLong", TalsatraTypeLong.INTEGER);
    m.put("unsignedShort", TalsatraTypeLong.INTEGER);
    return m;
  }
}
