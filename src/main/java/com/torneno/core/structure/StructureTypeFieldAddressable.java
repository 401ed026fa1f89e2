package com.torneno.core.structure;

import com.torneno.core.Structure;
import com.torneno.core.expr.portable.Type;

/**
 * A value of a type with fields (a record or map) built from the structures of its fields.
 */
public class StructureTypeFieldAddressable extends StructureType {

  private final String[] fieldNames;
  private final Structure[] fields;

  public StructureTypeFieldAddressable(Type type, String[] fieldNames, Structure[] fields) {
    super(type);
    this.fieldNames = fieldNames;
    this.fields = fields;
  }

  /** The structure of the named field, or unknown. */
  public Structure getField(String name) {
    for (int i = 0; i < fieldNames.length && i < fields.length; i++) {
      if (fieldNames[i] != null && fieldNames[i].equalsIgnoreCase(name)) {
        return fields[i];
      }
    }
    return Structure.unknown();
  }
}
