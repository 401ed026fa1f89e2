package com.torneno.environments.core;

import com.torneno.core.configuration.EvaluatorFeatureToggles;
import com.torneno.core.expr.portable.environment.EvaluatorFeatureTogglesProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Feature toggles given as a map of toggle names to their state; the map can be replaced, such as
 * with the toggles the server sent with a form. A toggle not in the map has its default.
 */
public class ConfigurableEvaluatorFeatureTogglesProvider implements EvaluatorFeatureTogglesProvider {
  private volatile Map<String, Boolean> featureToggles;

  private final EvaluatorFeatureToggles evaluatorFeatureToggles = (key, defaultValue) -> {
    Boolean enabled = featureToggles.get(key);
    return enabled == null ? defaultValue : enabled;
  };

  public ConfigurableEvaluatorFeatureTogglesProvider(Map<String, Boolean> featureToggles) {
    setFeatureToggles(featureToggles);
  }

  public void setFeatureToggles(Map<String, Boolean> featureToggles) {
    this.featureToggles = featureToggles == null ? Collections.emptyMap() : new HashMap<>(featureToggles);
  }

  @Override
  public EvaluatorFeatureToggles getFeatureToggles() {
    return evaluatorFeatureToggles;
  }
}
