/*
 * Writes won amounts through SymbolCurrency: ₩ before the number, no suffix, zero decimals.
 */
package com.torneno.core.expr.fn.currency;

/** won(number[, decimals]): ₩1,235 */
public class Won extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Won() {
    super("₩", "", 0, false, null);
  }
}
