package com.torneno.core.expr.portable;

import com.torneno.services.ServiceContext;

/**
 * Finds the service registered under a name for a service context.
 */
public interface ServiceMatch {
  /**
   * The service, or null when none is registered under the name.
   */
  <T> T findServiceMatch(ServiceContext sc, String name, Class<T> suggestedType);

  /** As {@link #findServiceMatch(ServiceContext, String, Class)} without a name. */
  default <T> T findServiceMatch(ServiceContext sc, Class<T> suggestedType) {
    return findServiceMatch(sc, null, suggestedType);
  }
}
