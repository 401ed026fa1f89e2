package com.torneno.environments.client.sail;

import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.portable.json.JsonContext;

/**
 * Keeps the data of one offline form: its save requests, latest UI config and context, and the
 * UI config it was opened with.
 */
public interface FormDataManager {

  JsonContext getJsonContext();

  void setJsonContext(JsonContext jsonContext);

  void persist(SaveRequest saveRequest);

  void persistBatchedRequestsOptimizationEnabled(boolean optimizationEnabled);

  void persistLatestUiConfigJson(String uiConfig);

  void persistLatestContextJson(String latestContext);

  String getOriginalUiConfig();
}
