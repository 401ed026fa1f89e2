/*
 * Gives the year number of a date by handing getYear to DatePartFunction.
 */
package com.torneno.core.expr.fn.datetime;

/** year(date): the year. */
public class Year extends DatePartFunction {
  private static final long serialVersionUID = 1L;

  public Year() {
    super(d -> d.getYear());
  }
}
