/*
 * Adds a check on the terminal record type to the general reference transformer.
 */
package com.torneno.expr.lor.records;

public interface LiteralRecordFieldReferenceTransformer extends LiteralObjectReferenceTransformer {
  boolean isTerminalRecordTypeValid();
}
