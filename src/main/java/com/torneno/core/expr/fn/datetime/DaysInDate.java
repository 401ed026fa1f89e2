package com.torneno.core.expr.fn.datetime;

/** daysindate(date): the number of days in the month of the date. */
public class DaysInDate extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public DaysInDate() {
    super(d -> d.toLocalDate().lengthOfMonth());
  }
}
