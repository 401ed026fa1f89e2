package com.torneno.environments.client.sail;

import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.portable.json.JsonContext;

/**
 * A form data manager that keeps nothing, for reevaluations whose results are thrown away.
 */
public class NoopFormDataManager implements FormDataManager {

  private JsonContext jsonContext;

  @Override
  public JsonContext getJsonContext() {
    return jsonContext;
  }

  @Override
  public void setJsonContext(JsonContext jsonContext) {
    this.jsonContext = jsonContext;
  }

  @Override
  public void persist(SaveRequest saveRequest) {
    // nothing is kept
  }

  @Override
  public void persistBatchedRequestsOptimizationEnabled(boolean optimizationEnabled) {
    // nothing is kept
  }

  @Override
  public void persistLatestUiConfigJson(String uiConfig) {
    // nothing is kept
  }

  @Override
  public void persistLatestContextJson(String latestContext) {
    // nothing is kept
  }

  @Override
  public String getOriginalUiConfig() {
    return null;
  }
}
