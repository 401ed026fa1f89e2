/*
 * Extracts the month number, 1 to 12, through the shared date-part function.
 */
package com.torneno.core.expr.fn.datetime;

/** month(date): the month, 1 to 12. */
public class Month extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Month() {
    super(d -> d.getMonthValue());
  }
}
