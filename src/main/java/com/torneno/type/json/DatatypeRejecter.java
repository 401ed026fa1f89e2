package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

/**
 * Vets the datatypes a JSON context serializes.
 */
public interface DatatypeRejecter {
  /** Throws when the datatype may not be serialized in this context. */
  void approve(Datatype datatype);
}
