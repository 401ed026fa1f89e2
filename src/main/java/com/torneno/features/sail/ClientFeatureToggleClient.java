package com.torneno.features.sail;

import com.torneno.features.FeatureToggleClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The feature toggles the client got with its offline forms; a feature it was not told about is
 * off.
 */
public class ClientFeatureToggleClient implements FeatureToggleClient {

  private volatile Map<String, Boolean> featureToggles = Collections.emptyMap();

  /** Replaces the toggles with the given ones. */
  public void setFeatureToggles(Map<String, Boolean> featureToggles) {
    this.featureToggles = new HashMap<>(featureToggles);
  }

  @Override
  public boolean isFeatureEnabled(String featureKey) {
    return Boolean.TRUE.equals(featureToggles.get(featureKey));
  }
}
