/*
 * Writes amounts with £ before the number and two decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** pound(number[, decimals]): £1,234.57 */
public class Pound extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Pound() {
    super("£", "", 2, false, null);
  }
}
