/*
 * Extracts the minute of the hour through the shared date-part function.
 */
package com.torneno.core.expr.fn.datetime;

/** minute(time): the minute, 0 to 59. */
public class Minute extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Minute() {
    super(d -> d.getMinute());
  }
}
