package com.torneno.core.expr.portable.expconverters;

/**
 * Writes folder references (integer ids) as the id cast to the folder type.
 */
public final class FolderConverter extends TalsatraObjectDataTypeConverter {
  public FolderConverter() {
    super("Folder");
  }
}
