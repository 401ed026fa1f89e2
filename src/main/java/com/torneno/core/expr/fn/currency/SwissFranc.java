/*
 * Writes amounts with "SFr. " before the number and two decimals by default, passing true as the
 * swissFranc flag that SymbolCurrency hands on to the decimal flavor.
 */
package com.torneno.core.expr.fn.currency;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;

/** swissfranc(number[, decimals]): SFr. 1'234.57, grouped with apostrophes. */
public class SwissFranc extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.FN, "swissfranc");

  public SwissFranc() {
    super("SFr. ", "", 2, true, null);
  }
}
