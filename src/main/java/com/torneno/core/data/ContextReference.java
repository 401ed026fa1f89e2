package com.torneno.core.data;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.LocalSideEffect;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.io.Serializable;
import java.util.Optional;

/**
 * A reference to a place a value is kept, as a value itself (of type context reference): reading it
 * reads the place, writing it writes the place. An alias type makes reads and writes go through a
 * cast to that type.
 */
public class ContextReference<T> implements Referable, Serializable {

  private static final long serialVersionUID = 1L;

  private final Referable referable;
  private final transient TalsatraScriptContext context;
  private final Type<T> aliasType;
  private final boolean supportDate;

  public ContextReference(Referable referable, TalsatraScriptContext context) {
    this(referable, context, null, false);
  }

  public ContextReference(Referable referable, TalsatraScriptContext context, Type<T> aliasType, boolean supportDate) {
    this.referable = referable;
    this.context = context;
    this.aliasType = aliasType;
    this.supportDate = supportDate;
  }

  /** A reference to the variable bound to the id in the context. */
  public static ContextReference createFor(Id id, TalsatraScriptContext context) {
    return new ContextReference(new IdReferable(id, context), context);
  }

  /** The value kept at the place now, as stored (no cast to the alias type). */
  public Value getValue() {
    return dereferenceNoNullCast();
  }

  public Referable getReferable() {
    return referable;
  }

  @Override
  public TalsatraScriptContext getContext() {
    return context;
  }

  public Type<T> getAliasType() {
    return aliasType;
  }

  /** The same place seen as a value of the type. */
  public <U> ContextReference<U> alias(Type<U> type, boolean supportDate) {
    return new ContextReference<>(referable, context, type, supportDate);
  }

  /** The value, cast to the alias type when there is one. */
  @Override
  public Value dereference() {
    Value value = dereferenceNoNullCast();
    if (aliasType == null) {
      return value;
    }
    if (value == null) {
      return aliasType.nullValue();
    }
    return aliasType.cast(value.dereference(), context == null ? null : context.getSession());
  }

  /** The value as kept, without a cast and null when there is none. */
  public Value dereferenceNoNullCast() {
    return referable.dereference();
  }

  /**
   * Writes the value, letting the listener (a form) see the change first and decide the value
   * stored.
   */
  @Override
  public SetValueResult setValue(Value value, boolean currentSaveRequestNotNull, LocalSideEffectListener listener,
      SaveRequest saveRequest) {
    Value newValue = cast(value);
    if (listener != null) {
      LocalSideEffect sideEffect = new LocalSideEffect(this, dereferenceNoNullCast(), newValue);
      Value decided = listener.onSave(sideEffect, currentSaveRequestNotNull, saveRequest);
      if (decided != null) {
        newValue = decided;
      }
    }
    return transformed(referable.setValue(newValue, currentSaveRequestNotNull, null, saveRequest));
  }

  /** Writes the value (undoing or redoing a save) without telling anything outside the form. */
  public SetValueResult setValueNoExternalWrites(Value value, Optional<?> validationGroups,
      boolean triggerValidations, LocalSideEffectListener listener, SaveRequest lastProductSave) {
    return transformed(referable.setValue(cast(value), false, null, lastProductSave));
  }

  /** The result of a write below this reference, seen through this reference's alias. */
  private SetValueResult transformed(SetValueResult written) {
    Referable place = written.getTransformedReferable().getReferable();
    ContextReference<T> ref = place == referable ? this : new ContextReference<>(place, context, aliasType, supportDate);
    return new SetValueResult(ref, written.getWrittenValue());
  }

  private Value cast(Value value) {
    return aliasType == null || value == null ? value
        : aliasType.cast(value, context == null ? null : context.getSession());
  }

  @Override
  public String toString() {
    return "ref(" + referable + ")";
  }
}
