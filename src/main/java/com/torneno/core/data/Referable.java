package com.torneno.core.data;

import com.torneno.core.expr.Id;

import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Value;

/**
 * A place a value is kept (a variable, a part of a variable) that can be read and written.
 */
public interface Referable {

  /** The id of the variable the place is (or is in), or null when it has none. */
  default Id getId() {
    return null;
  }

  /** The context the place belongs to. */
  TalsatraScriptContext getContext();

  /** The value kept there now. */
  Value dereference();

  /**
   * Writes the value there, letting the listener (a form), when given, decide the value stored.
   * The result holds a reference to the place as it is after the write.
   */
  SetValueResult setValue(Value value, boolean currentSaveRequestNotNull, LocalSideEffectListener listener,
      SaveRequest saveRequest);
}
