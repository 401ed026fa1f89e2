package com.torneno.core.expr.portable.json.interfaces;

import com.torneno.core.type.PortableDatatype;

/**
 * Replaces the values of chosen record fields as records are written to JSON.
 */
public interface CdtFieldValueOverwriter {
  /**
   * The value to write for the field; return the given value to keep it.
   */
  Object overwrite(PortableDatatype recordType, String fieldName, Object value);
}
