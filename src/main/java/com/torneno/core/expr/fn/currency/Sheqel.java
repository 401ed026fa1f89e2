/*
 * Writes amounts with ₪ before the number and two decimals by default.
 */
package com.torneno.core.expr.fn.currency;

/** sheqel(number[, decimals]): ₪1,234.57 */
public class Sheqel extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Sheqel() {
    super("₪", "", 2, false, null);
  }
}
