package com.torneno.sail;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.SaveRequestEvent.Action;

/**
 * A UI source whose interface can also be evaluated offline: on its first evaluation the offline
 * bundle is generated with the actions, dirty-check domains and flag-clearing actions it allows.
 */
public interface DynamicOfflineSupport {

  Action[] getOfflineSupportedActions();

  Domain[] getOfflineDomainsForDirtyCheck();

  Action[] getOfflineActionsClearingDirtyFlag();

  /** Generates the offline bundle; null when the source generates none. */
  DynamicOfflineDataGenerator getDynamicOfflineDataGenerator();
}
