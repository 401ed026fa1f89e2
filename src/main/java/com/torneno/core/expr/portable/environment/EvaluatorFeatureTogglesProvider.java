package com.torneno.core.expr.portable.environment;

import com.torneno.core.configuration.EvaluatorFeatureToggles;

/**
 * Gives the evaluator's feature toggles in force.
 */
public interface EvaluatorFeatureTogglesProvider {
  EvaluatorFeatureToggles getFeatureToggles();
}
