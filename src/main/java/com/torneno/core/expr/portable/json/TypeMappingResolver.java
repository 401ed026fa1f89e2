package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.PortableDatatype;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds what is mapped to a datatype: the mapping of the datatype itself, or else of the nearest
 * type it is based on (its base, then its foundation).
 */
public abstract class TypeMappingResolver<T> {

  /**
   * The mapping given to exactly this type id, or null.
   */
  protected abstract T getSystemTypeMapping(Long typeId, PortableExtendedDatatypeProvider typeProvider)
      throws InvalidTypeException;

  /**
   * The mapping of the type or of the nearest type it is based on; null when there is none.
   */
  public T getTypeMapping(Long typeId, PortableExtendedDatatypeProvider typeProvider) throws InvalidTypeException {
    Set<Long> seen = new HashSet<>();
    Long id = typeId;
    while (id != null && seen.add(id)) {
      T mapping = getSystemTypeMapping(id, typeProvider);
      if (mapping != null) {
        return mapping;
      }
      PortableDatatype datatype = typeProvider.getTypeSafe(id);
      if (datatype == null) {
        return null;
      }
      Long next = datatype.getBase();
      if (next == null || next.equals(id)) {
        next = datatype.getFoundation();
      }
      id = next;
    }
    return null;
  }
}
