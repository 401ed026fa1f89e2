package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.NamedTypedValue;
import com.torneno.type.ExtendedDataTypeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Finds the datatypes that given types refer to, transitively: their element, list, base and
 * foundation types and the types of their instance properties.
 */
final class DatatypeReferences {
  private final ExtendedDataTypeProvider datatypeProvider;

  DatatypeReferences(ExtendedDataTypeProvider datatypeProvider) {
    this.datatypeProvider = datatypeProvider;
  }

  /** The given types and all they refer to, each once, in the order they are found. */
  List<Datatype> getReferencedTypes(Collection<Long> typeIds) {
    Set<Long> seen = new LinkedHashSet<>();
    Deque<Long> pending = new LinkedList<>(typeIds);
    List<Datatype> result = new ArrayList<>();
    while (!pending.isEmpty()) {
      Long id = pending.poll();
      if (id == null || !seen.add(id)) {
        continue;
      }
      Datatype type = datatypeProvider.getTypeSafe(id);
      result.add(type);
      if (type == null) {
        continue;
      }
      pending.add(type.getTypeof());
      pending.add(type.getList());
      pending.add(type.getBase());
      pending.add(type.getFoundation());
      for (NamedTypedValue prop : type.getInstanceProperties()) {
        pending.add(prop.getInstanceType());
      }
    }
    return result;
  }
}
