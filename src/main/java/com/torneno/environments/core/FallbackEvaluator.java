package com.torneno.environments.core;

/**
 * Reevaluates an interface elsewhere (on the server) when the offline evaluator cannot.
 */
public interface FallbackEvaluator {
  /**
   * The reevaluated interface's JSON for the given interface JSON and its update uri.
   */
  String reevaluate(String uiConfigJson, String uriString);
}
