package com.torneno.core.expr.portable.json;

import com.torneno.core.type.PortableDatatype;

/**
 * Decides, type by type, which referenced datatypes go into an embedded schema.
 */
public interface PortableDatatypeEmbeddedSchemaCallback {
  boolean embedDatatype(PortableDatatype datatype);
}
