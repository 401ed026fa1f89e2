/*
 * Each subclass fixes its symbols and default decimal count in the constructor. flavor builds a
 * new DecimalFlavor from these final fields on each call, and holds no other state.
 */
package com.torneno.core.expr.fn.currency;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/** A currency written with a fixed symbol before (prefix) or after (postfix) the number. */
abstract class SymbolCurrency extends CurrencyFormatFunction {
  private static final long serialVersionUID = 1L;

  private final String prefix;
  private final String postfix;
  private final int defaultDecimals;
  private final boolean swissFranc;

  SymbolCurrency(String prefix, String postfix, int defaultDecimals, boolean swissFranc, Set<EvaluationEnvironmentType> environments) {
    super(environments);
    this.prefix = prefix;
    this.postfix = postfix;
    this.defaultDecimals = defaultDecimals;
    this.swissFranc = swissFranc;
  }

  @Override
  protected DecimalFlavor flavor(int decimals, Value[] args, TalsatraScriptContext context) {
    // decimals is -1 when no count was given, so yen(1234.5) uses 0 places. The symbols are quoted
    // so that the "." in "Rs. " stays literal in the number pattern.
    return new DecimalFlavor(decimals < 0 ? defaultDecimals : decimals, false, false, !prefix.isEmpty(), quote(prefix), quote(postfix),
        TEMPLATE, swissFranc);
  }
}
