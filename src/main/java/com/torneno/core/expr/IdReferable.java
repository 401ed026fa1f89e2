/*
 * Binds reads and writes of one id to one context. dereference reads the attribute, and setValue
 * either forwards to a ContextReference held there or passes the new value through the listener
 * before storing it. Only the id is serialized, because the context field is transient.
 */
package com.torneno.core.expr;

import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.data.SetValueResult;
import com.torneno.core.expr.portable.Value;

import java.io.Serializable;

/**
 * The variable bound to an id in a context.
 */
public final class IdReferable implements Referable, Serializable {

  private static final long serialVersionUID = 1L;

  private final Id id;
  private final transient TalsatraScriptContext context;

  public IdReferable(Id id, TalsatraScriptContext context) {
    this.id = id;
    this.context = context;
  }

  public Id getId() {
    return id;
  }

  @Override
  public TalsatraScriptContext getContext() {
    return context;
  }

  @Override
  public Value dereference() {
    return context.getAttribute(id);
  }

  @Override
  public SetValueResult setValue(Value value, boolean currentSaveRequestNotNull, LocalSideEffectListener listener,
      SaveRequest saveRequest) {
    // The listener is not called here when the write is forwarded; the reference's own setValue
    // decides that.
    Value current = context.getAttributeOrNull(id);
    if (current != null && current.getValue() instanceof ContextReference) {
      // a variable bound to a reference (a load's variable) is written where the reference points
      return ((ContextReference<?>) current.getValue()).setValue(value, currentSaveRequestNotNull, listener, saveRequest);
    }
    Value newValue = value;
    if (listener != null) {
      LocalSideEffect sideEffect = new LocalSideEffect(id.getName(), id, context.getAttributeOrNull(id), value, context);
      // The listener may replace the value; a null answer keeps the value given.
      Value decided = listener.onSave(sideEffect, currentSaveRequestNotNull, saveRequest);
      if (decided != null) {
        newValue = decided;
      }
    }
    context.setAttribute(id, newValue);
    return new SetValueResult(new ContextReference<>(this, context), newValue);
  }

  @Override
  public boolean equals(Object o) {
    // Equal only in the same context instance; the hash uses the id alone, which stays consistent
    // with this.
    return o instanceof IdReferable && id.equals(((IdReferable) o).id) && context == ((IdReferable) o).context;
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return id.toString();
  }
}
