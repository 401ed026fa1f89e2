package com.torneno.sail.portable;

import com.torneno.core.data.Record;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Value;
import com.torneno.sail.contracts.SailXrayLogger;

/**
 * Turns a save request the client sent (a SaveRequest record: the saveInto it targets, the value
 * it saves and whether it ends a batch) into the save request the evaluator applies.
 */
public final class SaveRequestGenerator {

  private static final String SAVE_INTO = "saveInto";
  private static final String VALUE = "value";
  private static final String IS_BATCH_END = "isBatchEnd";

  private SaveRequestGenerator() {
  }

  /**
   * Null when the record targets no saveInto.
   */
  public static SaveRequest generateSaveRequest(Record saveRequest, TalsatraScriptContext context, SailXrayLogger sailXrayLogger) {
    Value saveInto = saveRequest.getValue(SAVE_INTO);
    Value value = saveRequest.getValue(VALUE);
    Value isBatchEnd = saveRequest.getValue(IS_BATCH_END);
    return SaveRequest.createSaveRequest(
        Value.isNull(saveInto) ? null : saveInto.toString(),
        Value.isNull(value) ? value : Devariant.devariant(value),
        context,
        saveRequest,
        !Value.isNull(isBatchEnd) && isBatchEnd.booleanValue());
  }
}
