package com.torneno.environments.client;

import java.util.Map;

/**
 * Where the offline evaluator reports its analytics events and breadcrumbs.
 */
public interface OfflineAnalyticsService {

  void logAnalyticEvent(String eventName, Map<String, Object> properties);

  void logBreadcrumb(String breadcrumb);
}
