package com.torneno.core.expr.portable.reference;

import com.torneno.core.data.RecordRelationshipData;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.List;

/**
 * Supplies the data of record relationships, reached from a record type through a relationship
 * path.
 */
public interface PortableRecordRelationshipDataSupplier extends PortableRecordObjectDataSupplier {
  RecordRelationshipData getRecordRelationshipData(String relationshipUuid, String baseRecordTypeUuid,
      List<String> relationshipPath, TalsatraScriptContext context);
}
