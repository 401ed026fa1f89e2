/*
 * Holds datatypes in two in-memory caches, one by numeric id and one by qualified name, and
 * answers type lookups from them. When an id or name is not cached, lookups defer to overridable
 * fallback hooks, which return null here. Types enter the caches only through addToTypeCaches,
 * called from bootstrapTypes, onDatatypeAdded and initializeWithJson. initializeWithJson loads the
 * bootstrap types first, then type headers, then full definitions parsed from one JSON string.
 * Both caches are plain HashMaps, and initializeWithJson is the only synchronized method.
 */
package com.torneno.type.json;

import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.DatatypeProperties;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.AbstractExtendedDataTypeProvider;
import com.torneno.type.value.Facade;
import com.torneno.type.value.TvFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractJsonDataTypeProvider extends AbstractExtendedDataTypeProvider implements CachingDataTypeProvider {
  /**
   * Both maps receive the same datatype objects; a later add with the same id or name replaces the
   * earlier one.
   */
  private final Map<Long, Datatype> datatypes = new HashMap<>();
  private final Map<QName, Datatype> datatypesByQName = new HashMap<>();

  public AbstractJsonDataTypeProvider() {}

  @Override
  public DatatypeProperties getDatatypeProperties(Long typeId) throws InvalidTypeException {
    return getType(typeId);
  }

  @Override
  public Datatype getType(Long typeId) throws InvalidTypeException {
    // A null from getTypeSafe, including a fallback miss, becomes an InvalidTypeException.
    Datatype type = getTypeSafe(typeId);
    if (type == null)
      throw new InvalidTypeException("Type with ID=[" + typeId + "] not found.");
    return type;
  }

  @Override
  public Datatype getTypeByExternalTypeId(String externalId) {
    throw new IllegalArgumentException("External type id not yet implemented");
  }

  @Override
  public Datatype getTypeByQualifiedName(QName name) {
    // Cached values are never null because addToTypeCaches skips null, so containsKey alone
    // decides between cache and fallback.
    if (!datatypesByQName.containsKey(name)) {
      return getTypeByQualifiedNameFromFallback(name);
    }
    return datatypesByQName.get(name);
  }

  @Override
  public Datatype[] getTypeByQualifiedNames(QName[] qnames) {
    // Unknown names produce null elements, so the result matches the input in length and order;
    // getTypes instead throws on the first unknown id.
    List<Datatype> ret = new ArrayList<Datatype>();
    for (QName qname : qnames) {
      ret.add(getTypeByQualifiedName(qname));
    }
    return ret.toArray(new Datatype[ret.size()]);
  }

  @Override
  public Datatype getTypeSafe(Long typeId) {
    if (!datatypes.containsKey(typeId)) {
      return getTypeSafeFromFallback(typeId);
    }
    return datatypes.get(typeId);
  }

  @Override
  public Datatype[] getTypes(Long[] ids) throws InvalidTypeException {
    List<Datatype> ret = new ArrayList<Datatype>();
    for (Long id : ids) {
      ret.add(getType(id));
    }
    return ret.toArray(new Datatype[ret.size()]);
  }

  public void addToTypeCaches(Datatype dt) {
    if (dt == null) {
      return;
    }
    datatypes.put(dt.getId(), dt);
    datatypesByQName.put(dt.getQualifiedName(), dt);
  }

  protected void bootstrapTypes() {
    // Loads the bootstrap types only while the id cache is empty, so later calls, or calls after
    // any other add, do nothing.
    if (datatypes.isEmpty()) {
      Datatype[] bootstrapTypes = BootstrapDataTypes.getDatatypes();
      for (Datatype bootstrapType : bootstrapTypes) {
        addToTypeCaches(bootstrapType);
      }
    }
  }

  @Override
  public void onDatatypeAdded(Datatype dt) {
    addToTypeCaches(dt);
  }

  @Override
  public TreeSet<Long> getKnownDatatypeIds() {
    // Returns a sorted copy of the cached ids only; ids reachable only through the fallback are
    // not included.
    return new TreeSet<>(datatypes.keySet());
  }

  /**
   * Subclass hooks; the base versions return null, meaning unknown.
   */
  public Datatype getTypeSafeFromFallback(Long typeId) {
    return null;
  }

  public Datatype getTypeByQualifiedNameFromFallback(QName name) {
    return null;
  }

  @Deprecated
  public synchronized void initializeWithJson(String jsonTypes) {
    bootstrapTypes();

    // Each type's id and name come first, so that a field can name a type of the same list.
    JSONArray entries = ((JSONObject) JsonObject.newJsonObject(jsonTypes)).optJSONArray("#v");
    // optJSONArray gives null when "#v" is missing or not an array, and the loop condition then
    // skips the header pass.
    for (int i = 0; entries != null && i < entries.length(); i++) {
      addToTypeCaches(JsonDatatypes.header(entries.optJSONObject(i)));
    }

    //parse the JSON
    List<Datatype> ret = new ArrayList<Datatype>();

    // The same string is parsed again into a typed-value facade, and each element is converted
    // with this provider available for type lookups.
    Facade<TypedValue> list = TvFacade.create(
        JsonConverter.fromJson(jsonTypes, new JsonContext(this)), this);

    for (int i = 0; i < list.count(); ++i) {
      ret.add(JsonDatatypes.toDatatype(list.nth(i).wrapped(), this));
    }
    //register new datatypes
    for (Datatype newDt : ret) {
      // Conversion of every element finishes before any full definition is cached, so referenced
      // types resolve against the headers, which these definitions now replace under the same id
      // and name.
      addToTypeCaches(newDt);
    }
  }
}
