package com.torneno.core.expr.portable.reference;

import com.torneno.core.data.RecordActionData;

/**
 * Supplies the data of record actions.
 */
public interface PortableRecordActionDataSupplier extends PortableRecordObjectDataSupplier {
  RecordActionData getRecordActionData(String actionUuid, String recordTypeUuid);
}
