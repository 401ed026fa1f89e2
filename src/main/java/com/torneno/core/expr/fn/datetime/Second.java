/*
 * Extracts the second of the minute through the shared date-part function.
 */
package com.torneno.core.expr.fn.datetime;

/** second(time): the second, 0 to 59. */
public class Second extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Second() {
    super(d -> d.getSecond());
  }
}
