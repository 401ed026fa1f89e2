package com.torneno.core.expr;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.portable.Value;

/**
 * A write made by a save inside a form: where it went (a top-level binding, or a reference), the
 * value before and the value after, so it can be told to the form and undone.
 */
public final class LocalSideEffect {

  private final String source;
  private final Id topLevelBindingId;
  private final ContextReference<?> reference;
  private final Value oldValue;
  private final Value newValue;
  private final TalsatraScriptContext localContext;

  /** A write to the top-level binding of the id, named source. */
  public LocalSideEffect(String source, Id topLevelBindingId, Value oldValue, Value newValue,
      TalsatraScriptContext localContext) {
    this.source = source;
    this.topLevelBindingId = topLevelBindingId;
    this.reference = null;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.localContext = localContext;
  }

  /** A write through a reference. */
  public LocalSideEffect(ContextReference<?> reference, Value oldValue, Value newValue) {
    this.source = String.valueOf(reference);
    this.topLevelBindingId = reference.getReferable() instanceof IdReferable
        ? ((IdReferable) reference.getReferable()).getId() : null;
    this.reference = reference;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.localContext = reference.getContext();
  }

  public String getSource() {
    return source;
  }

  public Id getTopLevelBindingId() {
    return topLevelBindingId;
  }

  /** The reference written through, or null for a write to a top-level binding. */
  public ContextReference<?> getReference() {
    return reference;
  }

  public Value getOldValue() {
    return oldValue;
  }

  public Value getNewValue() {
    return newValue;
  }

  public TalsatraScriptContext getLocalContext() {
    return localContext;
  }

  /** The event that undoes this write: the same place, old and new values swapped. */
  public SaveRequestEvent getReverseSaveEvent() {
    LocalSideEffect reverse = reference != null ? new LocalSideEffect(reference, newValue, oldValue)
        : new LocalSideEffect(source, topLevelBindingId, newValue, oldValue, localContext);
    return new SaveRequestEvent(reverse);
  }

  @Override
  public String toString() {
    return source + ": " + oldValue + " -> " + newValue;
  }
}
