package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.PortableDatatype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Collects the datatypes that given types depend on: their element, list, base and foundation
 * types and the types of their fields, transitively, each once, in the order first reached. Ids
 * the provider does not know are left out.
 */
final class DatatypeReferences {
  private final PortableExtendedDatatypeProvider datatypeProvider;

  DatatypeReferences(PortableExtendedDatatypeProvider datatypeProvider) {
    this.datatypeProvider = datatypeProvider;
  }

  List<PortableDatatype> getReferencedTypes(Collection<Long> typeIds) {
    Set<Long> seen = new LinkedHashSet<>();
    Deque<Long> pending = new LinkedList<>(typeIds);
    List<PortableDatatype> result = new ArrayList<>();
    while (!pending.isEmpty()) {
      Long id = pending.poll();
      if (id == null || !seen.add(id)) {
        continue;
      }
      PortableDatatype type = datatypeProvider.getTypeSafe(id);
      if (type == null) {
        continue;
      }
      result.add(type);
      pending.add(type.getTypeof());
      pending.add(type.getList());
      pending.add(type.getBase());
      pending.add(type.getFoundation());
      PropertyDescriptor[] properties = type.getInstanceProperties();
      if (properties != null) {
        for (PropertyDescriptor property : properties) {
          pending.add(property.getInstanceType());
        }
      }
    }
    return result;
  }
}
