package com.torneno.core.expr.fn.datetime;

/** dayofyear(date): the day of the year, 1 to 366. */
public class DayOfYear extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public DayOfYear() {
    super(d -> d.getDayOfYear());
  }
}
