package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Vets the datatypes a JSON context serializes.
 */
public interface DatatypeRejecter {
  /** Throws when the datatype may not be serialized in this context. */
  void approve(PortableDatatype datatype);
}
