package com.torneno.core.expr.fn.currency;

/** franc(number[, decimals]): 1,234.57 F (French francs) */
public class Franc extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Franc() {
    super("", " F", 2, false, null);
  }
}
