package com.torneno.core.expr.portable;

/**
 * What an insert into a null value does: EMPTY_LIST first turns the null into an empty list of the
 * inserted value's type, NULL leaves the null as it is.
 */
public enum NullExpansion {
  NULL,
  EMPTY_LIST
}
