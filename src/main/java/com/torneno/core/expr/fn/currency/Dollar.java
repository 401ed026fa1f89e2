/*
 * Writes amounts with $ before the number and two decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** dollar(number[, decimals]): $1,234.57 */
public class Dollar extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Dollar() {
    super("$", "", 2, false, null);
  }
}
