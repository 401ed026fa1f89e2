/*
 * Holds one function and one rule evolution metadata provider so they can be passed around as a
 * single value; both are fixed when the object is built and are only read afterwards.
 */
package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.evolution.FunctionEvolutionMetadataProvider;
import com.torneno.core.expr.evolution.RuleEvolutionMetadataProvider;

/**
 * The providers of the names functions and rules had over time, so expressions written against
 * older names keep working.
 */
public final class EvolutionMetadataProviders {
  private final FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider;
  private final RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider;

  /**
   * Stores both arguments as given, with no null check, so a null provider shows up only when a
   * caller uses what its getter returns.
   */
  public EvolutionMetadataProviders(FunctionEvolutionMetadataProvider functionEvolutionMetadataProvider,
      RuleEvolutionMetadataProvider ruleEvolutionMetadataProvider) {
    this.functionEvolutionMetadataProvider = functionEvolutionMetadataProvider;
    this.ruleEvolutionMetadataProvider = ruleEvolutionMetadataProvider;
  }

  public FunctionEvolutionMetadataProvider getFunctionEvolutionMetadataProvider() {
    return functionEvolutionMetadataProvider;
  }

  public RuleEvolutionMetadataProvider getRuleEvolutionMetadataProvider() {
    return ruleEvolutionMetadataProvider;
  }
}
