package com.torneno.core.expr;

import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;

/**
 * Decides what happens to an error found while checking an expression: rethrow it to stop, or
 * record it and go on (to report all errors at once).
 */
@FunctionalInterface
public interface TalsatraRuntimeExceptionExceptionHandler {
  void accept(TalsatraRuntimeException exception);
}
