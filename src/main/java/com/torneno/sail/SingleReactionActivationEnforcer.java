package com.torneno.sail;

import com.torneno.core.expr.reaction.BeforeExternalSideEffectActivationListener;
import com.torneno.core.expr.reaction.ReactionKeyWithOptions;

/**
 * Lets one save of an interface activate at most one external side effect (reaction): a second
 * activation in the same save is refused.
 */
final class SingleReactionActivationEnforcer implements BeforeExternalSideEffectActivationListener {

  private ReactionKeyWithOptions activated;

  @Override
  public void beforeExternalSideEffectActivation(ReactionKeyWithOptions reactionKey) {
    if (activated != null) {
      throw new IllegalStateException("A save can activate only one external side effect; " + activated
          + " was activated before " + reactionKey);
    }
    activated = reactionKey;
  }
}
