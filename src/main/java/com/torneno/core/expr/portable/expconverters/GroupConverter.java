package com.torneno.core.expr.portable.expconverters;

/**
 * Writes group references (integer ids) as the id cast to the group type.
 */
public final class GroupConverter extends TalsatraObjectDataTypeConverter {
  public GroupConverter() {
    super("Group");
  }
}
