package com.torneno.core.expr.portable.reference;

/**
 * A supplier of data about literally referenced record objects, for the kinds of reference it
 * supports.
 */
public interface PortableRecordObjectDataSupplier {
  boolean supports(LiteralObjectReferenceType type);
}
