package com.torneno.features;

/**
 * Answers whether a feature, by its key, is on.
 */
public interface FeatureToggleClient {

  boolean isFeatureEnabled(String featureKey);
}
