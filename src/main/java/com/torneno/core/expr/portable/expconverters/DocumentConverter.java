package com.torneno.core.expr.portable.expconverters;

/**
 * Writes document references (integer ids) as the id cast to the document type.
 */
public final class DocumentConverter extends TalsatraObjectDataTypeConverter {
  public DocumentConverter() {
    super("Document");
  }
}
