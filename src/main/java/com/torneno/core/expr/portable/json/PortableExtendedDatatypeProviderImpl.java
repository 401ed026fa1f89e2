package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Thunk;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.interfaces.PortableAddedDatatypeListener;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.expr.portable.storage.Storage;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.xml.namespace.QName;

/**
 * Resolves types through the base thunk, and registers added datatypes with Type. A list type is
 * held back until its element type is defined.
 */
public class PortableExtendedDatatypeProviderImpl implements PortableExtendedDatatypeProvider, PortableAddedDatatypeListener {

  private static final String TYPE_PROPERTY_UNION_TYPES = "types";

  /**
   * List types whose element type was not yet defined when they arrived. Entries stay after being
   * defined; defineType skips types that already exist, so seeing one again does nothing.
   */
  private List<PortableDatatype> typesPendingCreation = new ArrayList<>();
  private Thunk baseThunk;

  public PortableExtendedDatatypeProviderImpl(Thunk baseThunk) {
    this.baseThunk = baseThunk;
  }

  @Override
  public PortableDatatype getType(Long typeId) throws InvalidTypeException {
    PortableDatatype datatype = baseThunk.getDatatype(typeId);
    // A missing id from the thunk becomes an exception, so this method never returns null.
    if(datatype == null)
      throw new InvalidTypeException("Invalid Type "+typeId);
    return datatype;
  }

  @Override
  public PortableDatatype getTypeSafe(Long typeId) {
    try {
      return getType(typeId);
    } catch(InvalidTypeException ite) {
      // Lets callers get the lookup failure as IllegalArgumentException instead.
      throw new IllegalArgumentException(ite);
    }
  }

  @Override
  public PortableDatatype[] getTypes(Long[] typeIds) throws InvalidTypeException {
    PortableDatatype[] datatypes = new PortableDatatype[typeIds.length];
    // The first unknown id aborts the whole call; no partial array is returned.
    for(int i=0; i<typeIds.length; i++)
      datatypes[i] = getType(typeIds[i]);
    return datatypes;
  }

  @Override
  public PortableDatatype getTypeByQualifiedName(QName qname) {
    PortableDatatype datatype = baseThunk.getDatatype(qname);
    if (datatype == null) {
      // Only the XSD namespace gets a fallback. Unknown names in any other namespace give null.
      if (XmlSchemaTypeMappings.isSchemaForSchemaNamespace(qname.getNamespaceURI())) {
        // we have a potentially supported schema-for-schema type
        return getDatatypeFromKnownXsdType(qname);
      } else {
        // In all other cases we return null. Let someone else worry about if this type is legal or not.
        return null;
      }
    }
    return datatype;
  }

  /**
   * This method determined if qname is a known supported schema-for-schema type and (if applicable)
   * returns PortableDatatype.  NOTE-never call this without verifying payload contains schema-for-schema
   * @param qname an already filtered XSD qualified type e.g. {http://www.w3.org/2001/XMLSchema}string
   * @return a PortableDatatype for this XSD
   */
  private PortableDatatype getDatatypeFromKnownXsdType(QName qname) {
    Long typeId = XmlSchemaTypeMappings.getTalsatraType(qname.getLocalPart());
    if (typeId != null) {
      return getType(typeId);
    }

    // Unlike other namespaces, an unmapped XSD local name throws instead of returning null.
    throw new InvalidTypeException("The type '" + qname.getLocalPart() + "' does not exist in the schema for schema namespace '" + qname.getNamespaceURI() + "'");
  }

  @Override
  public PortableDatatype[] getTypeByQualifiedNames(QName[] qnames) {
    int length = qnames.length;
    PortableDatatype[] datatypes = new PortableDatatype[length];
    for (int i=0; i<length; i++) {
      // Entries may be null for unknown non-XSD names.
      datatypes[i] = getTypeByQualifiedName(qnames[i]);
    }
    return datatypes;
  }

  /**
   * Returns a map of referenced types-- both the set of directly referenced types, and the references of those
   * types recursively.  This will return a map of Id->Datatype, of each distinct type included in the provided
   * types.
   */
  protected final Map<Long, PortableDatatype> getReferencedTypesMap(Long... typeIds) {
    // LinkedHashMap keeps discovery order: roots in argument order, each one breadth-first.
    Map<Long, PortableDatatype> referencedTypesMap = new LinkedHashMap<>();
    for (int i = 0; i < typeIds.length; i++) {
      // Each root gets a fresh queue, but the map is shared, so types found under earlier roots
      // are not fetched again.
      Queue<Long> queue = new LinkedList<>();
      queue.add(typeIds[i]);
      while (!queue.isEmpty()) {
        Long typeId = queue.remove();
        // Skipping ids already in the map ends cycles, such as a type that refers to itself, and
        // drops duplicates in the queue.
        if (!referencedTypesMap.containsKey(typeId)) {
          // An unknown referenced id throws and aborts the whole walk.
          PortableDatatype datatype = getType(typeId);
          referencedTypesMap.put(typeId, datatype);
          populateDirectReferences(datatype, queue);
        }
      }
    }
    return referencedTypesMap;
  }

  /**
   * Inspects the provided datatype and adds all directly referenced type Ids to the provided collection.
   * This does not recursively check for referenced types, only non-recursive type references (ex: List of Number).
   */
  private void populateDirectReferences(final PortableDatatype datatype, final Collection<Long> referencedTypes) {
    PropertyDescriptor[] properties = datatype.getInstanceProperties();
    if(properties != null) {
      for (int i = 0; i < properties.length; i++) {
        referencedTypes.add(properties[i].getType().getTypeId());
      }
    }

    if (datatype.isUnionType()) {
      // Throws if a union type has no "types" property.
      Long[] unionTypes = getUnionTypes(datatype);
      if(unionTypes != null) {
        for (int i = 0; i < unionTypes.length; i++) {
          referencedTypes.add(unionTypes[i]);
        }
      }
    }

    if (datatype.isListType()) {
      referencedTypes.add(datatype.getTypeof());
      // A list type's base is LIST itself, which is not queued. Any other base is.
      if (!TalsatraTypeLong.LIST.equals(datatype.getBase())) {
        referencedTypes.add(datatype.getBase());
      }
      if (datatype.getList() != null) {
        referencedTypes.add(datatype.getList());
      }
    }
    else {
      Long listId = datatype.getList();
      if (listId != null) {
        referencedTypes.add(listId);
      }
      // A foundation type is its own base, so queueing its base would only re-add itself.
      if (!isFoundationType(datatype)) {
        referencedTypes.add(datatype.getBase());
      }
    }
  }

  public boolean isFoundationType(PortableDatatype type) {
    // A null type or null id counts as not foundation.
    return type != null && type.getId() != null && type.getId().equals(type.getFoundation());
  }

  /**
   * Gets union types from the provided datatype.
   * You can think of 'union types' as the type of a variant or recursive anything (i.e. tree).
   */
  private static Long[] getUnionTypes(PortableDatatype datatype) {
    PropertyDescriptorValue prop = datatype.getTypeProperty(TYPE_PROPERTY_UNION_TYPES);
    if (prop == null) {
      throw new IllegalArgumentException("The datatype provided is not a valid union type. Datatype: " + datatype);
    }
    Value value = prop.getValue();
    // Return empty ids if no union types.
    return value != null && value.getType().isType(Type.LIST_OF_INTEGER)? (Long[]) value.getValue()
        : new Long[0];
  }

  @Override
  public void onDatatypeAdded(PortableDatatype newDatatype) {
    Type type = getThunkTypeSafe(newDatatype.getId());
    // Types already known to Type are left as they are.
    if (type != null) {
      // No need to sync any types that already exist
      return;
    }

    if (newDatatype.isListType()) {
      // we currently only support defining array types from list types
      Type childType = getThunkTypeSafe(newDatatype.getTypeof());
      if (childType == null) {
        // we don't currently have the child type to construct this array-- put it on a pending list for later
        typesPendingCreation.add(newDatatype);
      } else {
        defineType(newDatatype);
      }
    } else {
      // we have a new type, update the existing type (if it's a primitive), and any pending types
      defineType(newDatatype);
      // Defining a non-list type releases pending lists whose element is exactly this type.
      for (PortableDatatype datatype: typesPendingCreation) {
        if (newDatatype.getId().equals(datatype.getTypeof())) {
          defineType(datatype);
        }
      }
    }
  }

  private void defineType(PortableDatatype portDatatype) {
    Type type = getThunkTypeSafe(portDatatype.getId());
    if (type != null) {
      // No need to sync any types that already exist
      return;
    }

    Storage storage = null;
    if (portDatatype.isListType()) {
      // get the child storage to fullfill a list type definition
      storage = Type.getType(portDatatype.getTypeof()).getStorage().getArrayStorage();
    } else {
      // get the base storage to fullfill an alias type definition
      storage = Type.getType(portDatatype.getBase()).getStorage();
    }

    // If no storage can be found, the type stays undefined for now.
    if (storage == null) {
      // we don't have the base type for this datatype-- don't define it yet.
      return;
    }

    Type.defineType(portDatatype.getId(), storage, portDatatype);
  }

  private Type getThunkTypeSafe(Long id) {
    // Both an InvalidTypeException and a null lookup map to null.
    try {
      Type type = Type.getType(id);
      if (type != null) {
        return type;
      }
    } catch (InvalidTypeException ite) {
      // do nothing
    }
    return null;
  }

  @Override
  public PortableDatatype getTypeByExternalTypeId(String id) {
    // External type ids are not resolved by this provider; this always returns null.
    return null;
  }

}
