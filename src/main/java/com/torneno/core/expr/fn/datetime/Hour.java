/*
 * Extracts the hour of the day through the shared date-part function.
 */
package com.torneno.core.expr.fn.datetime;

/** hour(time): the hour, 0 to 23. */
public class Hour extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Hour() {
    super(d -> d.getHour());
  }
}
