package com.torneno.core.expr.fn.datetime;

/** day(date): the day of the month, 1 to 31. */
public class Day extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Day() {
    super(d -> d.getDayOfMonth());
  }
}
