package com.talsatra.android.dui;

import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.AbstractCdt;

import java.util.Collections;
import java.util.List;

/**
 * For forms that ask for the submission location: before the value goes out, the device's most
 * recent location is saved into the form's location target. Without a handler or a known location
 * nothing is added.
 */
class SubmissionLocationMiddleware implements ReevaluationEngine.EnqueueMiddleware {
  private final String locationComponentId;
  private final String locationSaveInto;

  SubmissionLocationMiddleware(String locationComponentId, String locationSaveInto) {
    this.locationComponentId = locationComponentId;
    this.locationSaveInto = locationSaveInto;
  }

  @Override
  public void process(AbstractCdt cdt, String componentId, List<String> saveIntoList, TypedValue value,
                      ReevaluationEngine engine, ReevaluationEngine.ReevaluationRequestHandler handler) {
    final TypedValue location = handler == null ? null : handler.getMostRecentLocation();
    if (location != null) {
      engine.setValue(locationComponentId, Collections.singletonList(locationSaveInto), location);
    }
  }
}
