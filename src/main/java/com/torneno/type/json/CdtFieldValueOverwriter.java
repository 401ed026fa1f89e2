package com.torneno.type.json;

import com.torneno.suiteapi.type.Datatype;

/**
 * Replaces field values of records as they are written to JSON.
 */
public interface CdtFieldValueOverwriter {
  /** The value to write for the field; return the given value to keep it. */
  Object overwrite(Datatype recordType, String fieldName, Object value);
}
