package com.torneno.core.expr.fn.currency;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

/**
 * fixed(number[, decimals[, noCommas]]): the number rounded to the decimals (2 by default) as
 * text, grouped by thousands unless noCommas is true.
 */
public class Fixed extends CurrencyFormatFunction {
  private static final long serialVersionUID = 1L;

  @Override
  protected int maxArguments() {
    return 3;
  }

  @Override
  protected DecimalFlavor flavor(int decimals, Value[] args, TalsatraScriptContext context) {
    boolean noCommas = args.length > 2 && !Value.isNull(args[2]) && args[2].booleanValue();
    return new DecimalFlavor(decimals < 0 ? 2 : decimals, noCommas, false, false, "", "", TEMPLATE, false);
  }
}
