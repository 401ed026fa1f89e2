package com.torneno.core.expr;

import com.torneno.core.expr.reaction.ExternalSideEffect;

/**
 * Something whose evaluation may have effects outside it, and that relays their progress to its
 * listeners.
 */
public interface HasExternalSideEffects {
  /** An external side effect is about to start. */
  void onNewExternalSideEffectStart();

  void onExternalSideEffectSuccess(ExternalSideEffect sideEffect);

  void onExternalSideEffectFailure(ExternalSideEffect sideEffect);

  /** A save request was made. */
  void onSaveRequest();
}
