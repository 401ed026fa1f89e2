/*
 * Writes amounts with "Rs. " before the number and two decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** rupee(number[, decimals]): Rs. 1,234.57 */
public class Rupee extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Rupee() {
    super("Rs. ", "", 2, false, null);
  }
}
