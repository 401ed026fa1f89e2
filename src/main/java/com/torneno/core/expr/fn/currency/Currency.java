package com.torneno.core.expr.fn.currency;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

import java.util.Locale;

/**
 * currency(number[, decimals]): an amount in the currency of the session's locale, with its
 * symbol and usual number of decimals.
 */
public class Currency extends CurrencyFormatFunction {
  private static final long serialVersionUID = 1L;

  /** The currency of the locale, or null when the locale names no country. */
  static java.util.Currency of(Locale locale) {
    try {
      return java.util.Currency.getInstance(locale);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  @Override
  protected DecimalFlavor flavor(int decimals, Value[] args, TalsatraScriptContext context) {
    Locale locale = context.getLocale();
    java.util.Currency currency = of(locale);
    String symbol = currency == null ? "" : currency.getSymbol(locale);
    int places = decimals >= 0 ? decimals : currency == null ? 2 : Math.max(0, currency.getDefaultFractionDigits());
    return new DecimalFlavor(places, false, false, !symbol.isEmpty(), quote(symbol), "", TEMPLATE, false);
  }
}
