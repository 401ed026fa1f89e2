package com.torneno.core.expr.reaction;

/**
 * Told of the external side effects of an evaluation (for example by a form that shows a
 * "saving" state): when one starts, succeeds or fails, and when a save request is made.
 */
public interface ExternalSideEffectListener {
  default void onExternalSideEffectStart() {
  }

  default void onExternalSideEffectSuccess(ExternalSideEffect sideEffect) {
  }

  default void onExternalSideEffectFailure(ExternalSideEffect sideEffect) {
  }

  default void onSaveRequest() {
  }
}
