/*
 * Writes ¢ after the number, with no decimals by default; the second constructor can limit the
 * evaluation environments, and null keeps the default.
 */
package com.torneno.core.expr.fn.currency;

import com.torneno.core.expr.EvaluationEnvironmentType;

import java.util.Set;

/** cent(number[, decimals]): an amount in cents, 150¢. */
public class Cent extends SymbolCurrency {
  private static final long serialVersionUID = 1L;

  public Cent() {
    this(null);
  }

  public Cent(Set<EvaluationEnvironmentType> supportedEnvironments) {
    super("", "¢", 0, false, supportedEnvironments);
  }
}
