/*
 * Writes amounts with € before the number and two decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** euro(number[, decimals]): €1,234.57 */
public class Euro extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Euro() {
    super("€", "", 2, false, null);
  }
}
