/*
 * Picks a record object data supplier for a reference type. The first supplier in list order whose
 * supports check accepts the type wins, and if none matches, an IllegalArgumentException naming
 * the type is thrown.
 */
package com.torneno.expr.lor.records;

import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.portable.reference.PortableRecordObjectDataSupplier;

import java.util.List;

public class RecordDataSupplierProvider {
    private final List<PortableRecordObjectDataSupplier> suppliers;

    public RecordDataSupplierProvider(List<PortableRecordObjectDataSupplier> suppliers) {
        this.suppliers = suppliers;
    }
    
    public PortableRecordObjectDataSupplier getSupplier(LiteralObjectReferenceType type) {
        // Because of first-match-wins, the order of the given list settles which supplier is used
        // when several support the same type.
        return suppliers.stream()
                .filter(s -> s.supports(type))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException(String.format("No supplier found for reference type %s", type.name())));
    }
}
