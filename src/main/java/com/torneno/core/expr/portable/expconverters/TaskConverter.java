package com.torneno.core.expr.portable.expconverters;

/**
 * Writes task references (integer ids) as the id cast to the task type.
 */
public final class TaskConverter extends TalsatraObjectDataTypeConverter {
  public TaskConverter() {
    super("Task");
  }
}
