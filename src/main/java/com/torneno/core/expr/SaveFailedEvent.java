package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.SaveOperatorRuntimeException;

/**
 * Tells the UI source that a save failed, so a save command trapping it can mark it handled.
 */
public class SaveFailedEvent {

  private final SaveOperatorRuntimeException exception;
  private final String trapId;
  private boolean handled;

  public SaveFailedEvent(SaveOperatorRuntimeException exception, String trapId) {
    this.exception = exception;
    this.trapId = trapId;
  }

  public SaveOperatorRuntimeException getException() {
    return exception;
  }

  public String getTrapId() {
    return trapId;
  }

  public void markAsHandled() {
    this.handled = true;
  }

  public boolean wasHandled() {
    return handled;
  }

  public String getErrorMessage(java.util.Locale locale) {
    return exception.getLocalizedMessage(locale);
  }
}
