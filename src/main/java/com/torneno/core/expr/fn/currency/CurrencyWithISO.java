package com.torneno.core.expr.fn.currency;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Value;

/**
 * currencywithiso(number, isoCode[, decimals]): an amount with the ISO 4217 code before it, such
 * as "EUR 1,234.57", with the currency's usual number of decimals by default. Without a code the
 * session locale's currency is used.
 */
public class CurrencyWithISO extends CurrencyFormatFunction {
  private static final long serialVersionUID = 1L;

  public static final Id FN_ID = new Id(Domain.FN, "currencywithiso");

  @Override
  protected int decimalsIndex() {
    return 2;
  }

  @Override
  protected int maxArguments() {
    return 3;
  }

  @Override
  protected DecimalFlavor flavor(int decimals, Value[] args, TalsatraScriptContext context) {
    java.util.Currency currency;
    if (args.length > 1 && !Value.isNull(args[1])) {
      String code = String.valueOf(args[1].getValue()).trim().toUpperCase(java.util.Locale.ROOT);
      try {
        currency = java.util.Currency.getInstance(code);
      } catch (IllegalArgumentException e) {
        throw new ExpressionRuntimeException("Invalid ISO currency code for " + FN_ID + ": " + code);
      }
    } else {
      currency = Currency.of(context.getLocale());
    }
    String code = currency == null ? "" : currency.getCurrencyCode() + " ";
    int places = decimals >= 0 ? decimals : currency == null ? 2 : Math.max(0, currency.getDefaultFractionDigits());
    return new DecimalFlavor(places, false, false, !code.isEmpty(), quote(code), "", TEMPLATE, false);
  }
}
