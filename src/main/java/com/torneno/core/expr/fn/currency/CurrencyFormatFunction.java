package com.torneno.core.expr.fn.currency;

import com.torneno.core.DecimalFlavor;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;

/**
 * Base of the functions that write a number as an amount of money: f(number[, decimals]) gives
 * the number rounded to the decimals (the currency's usual count by default), grouped by
 * thousands, with the currency's symbol before or after it, in the session's number format.
 */
public abstract class CurrencyFormatFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  static final String TEMPLATE = "${format}";

  private final Set<EvaluationEnvironmentType> supportedEnvironments;

  protected CurrencyFormatFunction() {
    this(null);
  }

  protected CurrencyFormatFunction(Set<EvaluationEnvironmentType> supportedEnvironments) {
    this.supportedEnvironments = supportedEnvironments;
  }

  /** The flavor of the amount, for the decimals asked for (or -1 for the default). */
  protected abstract DecimalFlavor flavor(int decimals, Value[] args, TalsatraScriptContext context);

  /** The position of the decimals argument. */
  protected int decimalsIndex() {
    return 1;
  }

  /** The most arguments the function takes. */
  protected int maxArguments() {
    return 2;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext context) {
    check(args, 1, maxArguments());
    if (Value.isNull(args[0])) {
      return Type.STRING.valueOf("");
    }
    int decimalsAt = decimalsIndex();
    int decimals = args.length > decimalsAt && !Value.isNull(args[decimalsAt]) ? (int) Math.floor(args[decimalsAt].doubleValue()) : -1;
    double value = args[0].doubleValue();
    return Type.STRING.valueOf(context.getExpressionEnvironment().getLocalization().formatDecimal(value, flavor(decimals, args, context)));
  }

  /** A literal for a java.text.DecimalFormat pattern. */
  static String quote(String text) {
    return text == null || text.isEmpty() ? "" : "'" + text.replace("'", "''") + "'";
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return supportedEnvironments == null ? super.getSupportedEvaluationEnvironmentTypes() : supportedEnvironments;
  }
}
