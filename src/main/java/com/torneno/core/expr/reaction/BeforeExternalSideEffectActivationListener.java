package com.torneno.core.expr.reaction;

/**
 * Told just before an external side effect (a reaction such as a save or a web call) is
 * activated; may refuse it by throwing.
 */
public interface BeforeExternalSideEffectActivationListener {
  void beforeExternalSideEffectActivation(ReactionKeyWithOptions reactionKey);
}
