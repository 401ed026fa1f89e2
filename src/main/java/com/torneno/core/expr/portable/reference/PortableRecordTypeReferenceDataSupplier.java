package com.torneno.core.expr.portable.reference;

/**
 * Supplies what references to record types show: the record type's name.
 */
public interface PortableRecordTypeReferenceDataSupplier extends PortableRecordObjectDataSupplier {
  /**
   * The name of the record type, or null when the user may not see it.
   */
  String getRecordTypeName(String recordTypeUuid);
}
