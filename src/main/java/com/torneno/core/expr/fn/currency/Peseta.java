/*
 * Writes amounts with " Pts" after the number and no decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** peseta(number[, decimals]): 1,235 Pts */
public class Peseta extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Peseta() {
    super("", " Pts", 0, false, null);
  }
}
