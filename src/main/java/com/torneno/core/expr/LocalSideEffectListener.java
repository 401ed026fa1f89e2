package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.DismissalEvent;
import com.torneno.core.expr.portable.Value;

/**
 * Told of each write a save makes inside a form; decides the value stored and hears the save
 * request events.
 */
public interface LocalSideEffectListener {

  /** The value to store for the write (usually its new value). */
  Value<?> onSave(LocalSideEffect sideEffect, boolean currentSaveRequestNotNull, SaveRequest saveRequest);

  /**
   * Tells of every write of the event, in order (used when a save is undone or redone); returns
   * the value decided for the last one, or null for an event without writes.
   */
  default Value<?> onSave(SaveRequestEvent event, boolean currentSaveRequestNotNull, SaveRequest saveRequest) {
    Value<?> last = null;
    for (LocalSideEffect sideEffect : event.getSideEffects()) {
      last = onSave(sideEffect, currentSaveRequestNotNull, saveRequest);
    }
    return last;
  }

  void onSaveRequest(SaveRequestEvent saveRequestEvent) throws DismissalEvent;
}
