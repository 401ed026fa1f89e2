package com.torneno.environments.client.sail;

import com.torneno.core.data.Record;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.JsonContext;
import com.torneno.core.expr.portable.json.JsonConverter;

/**
 * Offline form data manager that serializes the full save of a save request to JSON and leaves
 * persisting that JSON to subclasses.
 */
public abstract class OfflineFormDataManager implements FormDataManager {
  /**
   * Stays null until setJsonContext is called. persist passes it as is to JsonConverter.
   */
  private JsonContext jsonContext = null;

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
    // Only the full save is serialized. A request without one writes nothing and never reaches
    // persistSaveRequestJson.
    final Record record = saveRequest.getFullSave();
    if (record == null) {
      return;
    }

    final Value recordValue = record.getType().valueOf(record);
    final String saveRequestJson = JsonConverter.toJson(recordValue, jsonContext).toString();
    persistSaveRequestJson(saveRequestJson);
  }

  @Override
  public abstract void persistBatchedRequestsOptimizationEnabled(boolean optimizationEnabled);

  @Override
  public abstract void persistLatestUiConfigJson(String uiConfig);

  protected abstract void persistSaveRequestJson(String savedRequest);
}
