package com.torneno.core.data;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.portable.Value;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.Optional;

/**
 * A reference that can be read but not written: saving into it fails with the given error (for
 * example a local variable that refreshes on a timer cannot be saved into).
 */
public class ReadOnlyContextReference<T> extends ContextReference<T> {
  private static final long serialVersionUID = 1L;

  private final Id id;
  private final ErrorCode errorCode;

  /**
   * @param id the variable, named in the error
   * @param reference the reference that is read (a context reference value)
   * @param context the context of the variable
   * @param errorCode the error a write raises
   */
  public ReadOnlyContextReference(Id id, Value<? extends Referable> reference, TalsatraScriptContext context,
      ErrorCode errorCode) {
    super(reference.getValue(), context);
    this.id = id;
    this.errorCode = errorCode;
  }

  @Override
  public Id getId() {
    return id;
  }

  @Override
  public SetValueResult setValue(Value value, boolean currentSaveRequestNotNull, LocalSideEffectListener listener,
      SaveRequest saveRequest) {
    throw new ExpressionRuntimeException(errorCode, id == null ? "" : id.getOriginalKey());
  }

  @Override
  public SetValueResult setValueNoExternalWrites(Value value, Optional<?> validationGroups, boolean triggerValidations,
      LocalSideEffectListener listener, SaveRequest lastProductSave) {
    throw new ExpressionRuntimeException(errorCode, id == null ? "" : id.getOriginalKey());
  }
}
