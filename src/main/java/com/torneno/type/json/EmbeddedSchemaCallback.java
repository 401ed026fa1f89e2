package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

/**
 * Decides, type by type, which referenced datatypes go into an embedded schema.
 */
public interface EmbeddedSchemaCallback {
  boolean embedDatatype(Datatype datatype);
}
