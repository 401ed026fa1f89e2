/*
 * Implements the Thunk contract with an in-memory datatype registry and small immutable value
 * holders, while many factory and storage operations throw UnsupportedOperationException. Lookups
 * by id, qualified name or bare local name all go through the ThunkTypeProvider held by the
 * instance, which is seeded with the built-in datatypes in the constructor before any lookup can
 * run. Typed values are created as MinimalTypedValue pairs of a type id and an untyped value, and
 * are turned back into Value objects through the Type registered for that id. Local objects are
 * mapped onto Variant values according to their storage type code.
 */
package com.torneno.environments.core;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.portable.PortableLocalObject;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.expr.portable.storage.StorageArray;
import com.torneno.core.expr.portable.storage.StorageVariantLocalObject;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.namespace.QName;

public class DefaultThunk implements Thunk {
  /**
   * Answers every datatype query, and the constructor adds the built-in datatypes to it, so a
   * provider passed in from outside is changed by this class.
   */
  private final ThunkTypeProvider thunkTypeProvider;

  public DefaultThunk() {
    // A fresh BasicThunkTypeProvider means this instance starts with only the built-in datatypes.
    this(new BasicThunkTypeProvider());
  }

  public DefaultThunk(ThunkTypeProvider thunkTypeProvider) {
    this.thunkTypeProvider = thunkTypeProvider;
    // Built-ins are added after whatever the provider already holds; with BasicThunkTypeProvider,
    // an id that is already present keeps its existing entry and the built-in with that id is
    // skipped.
    this.thunkTypeProvider.addDatatypes(BuiltInDatatypes.ALL_DATATYPES);
  }

  public ThunkTypeProvider getThunkTypeProvider() {
    return thunkTypeProvider;
  }

  public List<PortableDatatype> getDatatypes() {
    return thunkTypeProvider.getAllDatatypes();
  }

  @Override
  public PortableDatatype getDatatype(Long datatypeId) {
    return thunkTypeProvider.getDatatypeById(datatypeId);
  }

  @Override
  public Long[] getValidDatatypeIds() {
    // Null ids are dropped first, because sorting by natural order would throw on a null; for
    // example ids {5, null, 2} give [2, 5].
    return thunkTypeProvider.getAllDatatypeIds().stream()
        .filter(Objects::nonNull)
        .sorted()
        .toArray(Long[]::new);
  }

  /**
   * @param qName the qualified name of the datatype
   * @return the PortableDatatype for this instance type, {@code null} if not found. This will attempt to check if the id is a valid
   * number, and will return that type Id if so.
   */
  @Override
  public PortableDatatype getDatatype(QName qName) {
    // The namespace "!WILDCARD!" matches a datatype by local part alone, in any namespace;
    // BasicThunkTypeProvider throws TYPE_AMBIGUOUS if that local part is registered under more
    // than one namespace.
    PortableDatatype datatype = "!WILDCARD!".equals(qName.getNamespaceURI())
        ? thunkTypeProvider.getDatatypeByLocalPartOfQName(qName.getLocalPart())
        : thunkTypeProvider.getDatatypeByQName(qName);
    try {
      // If the name lookup finds nothing, the namespace URI is tried as a numeric type id:
      // namespace "42" resolves to the datatype with id 42, or null if there is none. A
      // non-numeric namespace, including an unmatched "!WILDCARD!", makes Long.valueOf throw, and
      // that becomes null.
      return datatype == null ? getDatatype(Long.valueOf(qName.getNamespaceURI())) : datatype;
    } catch (NumberFormatException nfe) {
      return null;
    }
  }

  @Override
  public final PortableTypedValue newTypedValue() {
    // Yields a value of the NULL type that holds a null value.
    return newTypedValue(Type.NULL.getTypeId(), null);
  }

  @Override
  public final PortableTypedValue newTypedValue(Long instanceType) {
    return newTypedValue(instanceType, null);
  }

  @Override
  public PortableTypedValue newTypedValue(Long instanceType, Object value) {
    return new MinimalTypedValue(instanceType, value);
  }

  @Override
  public final PortableTypedValue newTypedValue(PortableTypedValue prototype) {
    // Only the type id and the value reference are copied, so the new typed value shares the same
    // value object with the prototype.
    return newTypedValue(prototype.getInstanceType(), prototype.getValue());
  }

  @Override
  public Value<?> fromTypedValue(PortableTypedValue tv) {
    // A null typed value and one with no instance type both become the NULL value instead of
    // failing.
    if (tv == null) {
      return Type.NULL.valueOf(null);
    }
    Long type = tv.getInstanceType();
    if (type == null) {
      return Type.NULL.valueOf(null);
    }
    // Otherwise conversion is delegated to the Type registered for the instance type id.
    return Type.getType(type).fromTypedValue(tv);
  }

  @Override
  public PortableTypedValue newTypedVariable(PortableTypedValue t) {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableTypedValue[] newTypedValueArray(int size) {
    return new PortableTypedValue[size];
  }

  @Override
  public PortableDatatype getInternalDatatype(Long instanceType) {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableDatatype getLastVersionOfDeactivatedTypeByQualifiedName(QName qualifiedName) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Storage getStorageActivityClassParameter() {
    throw new UnsupportedOperationException();
  }

  @Override
  public StorageArray getStorageActivityClassParameterArray() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Storage getStorageActivityClassPseudoArrayParameter() {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableLocalObject newLocalObject() {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableLocalObject newNullLocalObject() {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableLocalObject newLocalObject(Integer type, String stringId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public PortableLocalObject newLocalObject(Integer type, Long id) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Variant convertLocalObjectToVariant(PortableLocalObject localObject) {
    if (localObject == null) {
      return null;
    }
    Integer type = localObject.getType();
    if (type == null) {
      return null;
    }
    // Only the document, user, email address, folder and group codes are mapped, and any other
    // code falls through to null. The numeric kinds read getId narrowed to int and keep a null id
    // as null; user and email read getStringId.
    switch (type) {
      case StorageVariantLocalObject.LO_DOCUMENT:
        Long docId = localObject.getId();
        return new Variant(Type.DOCUMENT.valueOf(docId == null ? null : docId.intValue()));
      case StorageVariantLocalObject.LO_USER:
        return new Variant(Type.USERNAME.valueOf(localObject.getStringId()));
      case StorageVariantLocalObject.LO_EMAIL_ADDRESS:
        return new Variant(Type.EMAIL_ADDRESS.valueOf(localObject.getStringId()));
      case StorageVariantLocalObject.LO_FOLDER:
        Long folderId = localObject.getId();
        return new Variant(Type.FOLDER.valueOf(folderId == null ? null : folderId.intValue()));
      case StorageVariantLocalObject.LO_GROUP:
        Long groupId = localObject.getId();
        return new Variant(Type.GROUP.valueOf(groupId == null ? null : groupId.intValue()));
    }
    return null;
  }

  @Override
  public PortableLocalObject[] newLocalObjectArray(int size) {
    return new PortableLocalObject[size];
  }

  @Override
  public PortableLocalObject[][] newLocalObjectArrayArray(int size) {
    // Only the outer dimension is allocated, and each inner array stays null until a caller
    // assigns it.
    return new PortableLocalObject[size][];
  }

  @SuppressWarnings("unchecked")
  @Override
  public Map newImmutableMap(Map map) {
    // A null map gives an empty unmodifiable map; otherwise this is a read-only view, so later
    // changes made through the argument still show.
    return Collections.unmodifiableMap(map == null ? new HashMap<>() : map);
  }

  @SuppressWarnings({"unchecked"})
  @Override
  public List newImmutableList(Object[] listData) {
    // Arrays.asList wraps the array rather than copying it, so later writes to the array's
    // elements show through the returned list.
    return Collections.unmodifiableList(listData == null ? new ArrayList<>() : Arrays.asList(listData));
  }

  @SuppressWarnings("unchecked")
  @Override
  public List newImmutableList(List list) {
    // Same view semantics as the map case: null becomes an empty list, otherwise later changes to
    // the argument remain visible.
    return Collections.unmodifiableList(list == null ? new ArrayList<>() : list);
  }

  /**
   * Keeps two indexes that addDatatypes fills together: id to datatype, and local part to
   * namespace URI to datatype.
   */
  public static class BasicThunkTypeProvider implements ThunkTypeProvider {
    /**
     * LinkedHashMap keeps insertion order, so getAllDatatypes and getAllDatatypeIds list datatypes
     * in the order they were first added.
     */
    final Map<Long, PortableDatatype> datatypesById;
    /**
     * Outer key is the QName local part and inner key is the namespace URI; only datatypes with a
     * non-null qualified name are entered here.
     */
    final Map<String, Map<String, PortableDatatype>> datatypesByLocalPartOfQName;

    public BasicThunkTypeProvider() {
      datatypesById = new LinkedHashMap<>();
      datatypesByLocalPartOfQName = new HashMap<>();
    }

    public BasicThunkTypeProvider(List<PortableDatatype> datatypes) {
      datatypesById = new LinkedHashMap<>();
      datatypesByLocalPartOfQName = new HashMap<>();
      addDatatypes(datatypes);
    }

    @Override
    public PortableDatatype getDatatypeById(Long datatypeId) {
      return datatypesById.get(datatypeId);
    }

    @Override
    public PortableDatatype getDatatypeByQName(QName qName) {
      // A local part that is not present yields an empty map, so the lookup returns null rather
      // than throwing.
      return datatypesByLocalPartOfQName.getOrDefault(qName.getLocalPart(), Collections.emptyMap())
        .get(qName.getNamespaceURI());
    }

    @Override
    public PortableDatatype getDatatypeByLocalPartOfQName(String localPartName) {
      Map<String, PortableDatatype> unprefixedQNames = datatypesByLocalPartOfQName.getOrDefault(
        localPartName, Collections.emptyMap());
      // A local part registered under two or more namespaces is ambiguous; for example "Person"
      // under namespaces "a" and "b" throws, while "Person" under only "a" returns that datatype.
      if (unprefixedQNames.size() > 1) {
        throw new TalsatraRuntimeException(ErrorCode.TYPE_AMBIGUOUS, localPartName);
      }
      return unprefixedQNames.isEmpty() ? null : unprefixedQNames.entrySet().iterator().next().getValue();
    }

    @Override
    public List<PortableDatatype> getAllDatatypes() {
      // Returns a copy, so callers can change the list without touching the registry.
      return new ArrayList<>(datatypesById.values());
    }

    @Override
    public List<Long> getAllDatatypeIds() {
      return new ArrayList<>(datatypesById.keySet());
    }

    @Override
    public final void addDatatypes(List<PortableDatatype> datatypes) {
      for (PortableDatatype datatype : datatypes) {
        // The first registration of an id wins, and a later datatype with the same id is ignored
        // entirely, including its name. A datatype with a new id but the same local part and
        // namespace does replace the earlier one in the name index.
        if (datatypesById.containsKey(datatype.getId())) {
          continue;
        }
        datatypesById.put(datatype.getId(), datatype);
        QName qualifiedName = datatype.getQualifiedName();
        if (qualifiedName != null) {
          // computeIfAbsent creates the inner namespace map the first time a local part is seen.
          datatypesByLocalPartOfQName
              .computeIfAbsent(qualifiedName.getLocalPart(), dt -> new HashMap<>())
              .put(datatype.getQualifiedName().getNamespaceURI(), datatype);
        }
      }
    }
  }

  /**
   * Immutable holder of a type code, numeric id and string id; equality and hash both use all
   * three fields and accept nulls.
   */
  public static class MinimalLocalObject implements PortableLocalObject, Serializable {
    private static final long serialVersionUID = 1L;

    private final Integer type;
    private final Long id;
    private final String stringId;

    public MinimalLocalObject(Integer type, Long id, String stringId) {
      this.type = type;
      this.id = id;
      this.stringId = stringId;
    }

    @Override
    public Integer getType() {
      return type;
    }

    @Override
    public Long getId() {
      return id;
    }

    @Override
    public String getStringId() {
      return stringId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      MinimalLocalObject that = (MinimalLocalObject) o;
      return Objects.equals(type, that.type) &&
          Objects.equals(id, that.id) &&
          Objects.equals(stringId, that.stringId);
    }

    @Override
    public int hashCode() {
      return Objects.hash(type, id, stringId);
    }
  }

  /**
   * Immutable pairing of an instance type id with an arbitrary value, which may be null or an
   * array.
   */
  public static class MinimalTypedValue implements PortableTypedValue, Serializable {
    private static final long serialVersionUID = 1L;

    private final Long instanceType;
    private final Object value;

    public MinimalTypedValue(Long instanceType, Object value) {
      this.instanceType = instanceType;
      this.value = value;
    }

    @Override
    public Long getInstanceType() {
      return instanceType;
    }

    @Override
    public Object getValue() {
      return value;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      MinimalTypedValue that = (MinimalTypedValue) o;
      // deepEquals compares arrays element by element, so two instances wrapping equal int arrays
      // of the same type id are equal.
      return Objects.equals(instanceType, that.instanceType) && Objects.deepEquals(value, that.value);
    }

    @Override
    public int hashCode() {
      // Wrapping both fields in an array lets deepHashCode hash an array value by its contents,
      // which keeps hashCode consistent with equals.
      return Arrays.deepHashCode(new Object[] {instanceType, value});
    }

    @Override
    public String toString() {
      // The value is printed through string concatenation, so an array value shows its type and
      // identity hash rather than its elements.
      return "{MinimalTypedValue type=" + instanceType + ", value=" + value + "}";
    }
  }
}
