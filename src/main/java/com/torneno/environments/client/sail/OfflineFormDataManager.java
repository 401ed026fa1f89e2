package com.torneno.environments.client.sail;

import com.torneno.core.data.Record;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.JsonContext;
import com.torneno.core.expr.portable.json.JsonConverter;

import org.json.JSONObject;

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

    // the save request as the client sent it: its fields (the component id and request index among them) at the top
    final Value recordValue = record.getType().valueOf(record);
    final JSONObject saveRequestJson = JsonConverter.toJson(recordValue, jsonContext);
    final JSONObject fields = saveRequestJson.optJSONObject("#v");
    persistSaveRequestJson((fields != null ? fields : saveRequestJson).toString());
  }

  @Override
  public abstract void persistBatchedRequestsOptimizationEnabled(boolean optimizationEnabled);

  @Override
  public abstract void persistLatestUiConfigJson(String uiConfig);

  protected abstract void persistSaveRequestJson(String savedRequest);
}
