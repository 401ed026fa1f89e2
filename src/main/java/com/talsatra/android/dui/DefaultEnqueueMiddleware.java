/*
 * Ends an enqueue middleware chain by writing the value into the engine under the given component
 * id and save-into targets; the cdt and handler arguments are never read.
 */
package com.talsatra.android.dui;

import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.AbstractCdt;

import java.util.List;

/**
 * The last middleware: sets the value, which queues the reevaluation.
 */
class DefaultEnqueueMiddleware implements ReevaluationEngine.EnqueueMiddleware {
  @Override
  public void process(AbstractCdt cdt, String componentId, List<String> saveIntoList, TypedValue value,
                      ReevaluationEngine engine, ReevaluationEngine.ReevaluationRequestHandler handler) {
    engine.setValue(componentId, saveIntoList, value);
  }
}
