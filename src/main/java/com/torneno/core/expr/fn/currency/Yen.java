/*
 * Writes yen amounts through SymbolCurrency: ¥ before the number, no suffix, zero decimals.
 */
package com.torneno.core.expr.fn.currency;

/** yen(number[, decimals]): ¥1,235 */
public class Yen extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Yen() {
    super("¥", "", 0, false, null);
  }
}
