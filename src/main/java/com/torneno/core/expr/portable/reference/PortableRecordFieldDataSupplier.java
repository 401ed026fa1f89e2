package com.torneno.core.expr.portable.reference;

import com.torneno.core.data.RecordFieldData;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.List;

/**
 * Supplies the data of record fields, reached from a record type through a relationship path.
 */
public interface PortableRecordFieldDataSupplier extends PortableRecordObjectDataSupplier {
  /**
   * The field's data; the context may be null when the field is made outside an evaluation.
   */
  RecordFieldData getRecordFieldData(String fieldUuid, String recordTypeUuid, List<String> relationshipPath,
      TalsatraScriptContext context);
}
