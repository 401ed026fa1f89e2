package com.torneno.core.expr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The feature toggles seen by one evaluation: read once when first needed and then fixed, so that
 * an evaluation sees the same toggles throughout. A feature not listed is off.
 */
public final class TalsatraScriptContextFeatureToggles {
  private final Map<String, Boolean> toggles;

  public TalsatraScriptContextFeatureToggles(Map<String, Boolean> toggles) {
    this.toggles = toggles == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(toggles));
  }

  public Map<String, Boolean> getAllFeatureToggles() {
    return toggles;
  }

  public boolean isFeatureEnabled(String feature) {
    return Boolean.TRUE.equals(toggles.get(feature));
  }
}
