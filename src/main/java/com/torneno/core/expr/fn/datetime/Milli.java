/*
 * Extracts the millisecond by truncating the nanosecond field to whole milliseconds.
 */
package com.torneno.core.expr.fn.datetime;

/** milli(time): the millisecond, 0 to 999. */
public class Milli extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Milli() {
    super(d -> d.getNano() / 1_000_000);
  }
}
