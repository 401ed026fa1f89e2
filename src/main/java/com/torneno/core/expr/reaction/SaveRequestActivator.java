package com.torneno.core.expr.reaction;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.LocalSideEffectListener;
import com.torneno.core.expr.SaveRequest;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * Runs the save a user made when evaluation reaches the place where it was offered (the save
 * parameter whose path is the save request's trap id): the save expression is evaluated to its
 * reaction(s), which are activated with the value the user gave; then the request is marked
 * handled.
 */
public final class SaveRequestActivator {
  public static final SaveRequestActivator ACTIVATOR = new SaveRequestActivator();

  private SaveRequestActivator() {
  }

  /**
   * Activates the save request at the save expression: the expression is evaluated as the active
   * save (its a!save calls write), and a variable given as the target gets the user's value.
   *
   * @param currentSaveRequestNotNull whether an active save is evaluated already (then nothing is activated again)
   */
  public void activate(EvalPath path, TalsatraScriptContext context, Tree saveTree, boolean currentSaveRequestNotNull,
      LocalSideEffectListener listener, SaveRequest saveRequest) {
    if (currentSaveRequestNotNull || saveRequest == null || saveRequest.isHandled()) {
      return;
    }
    Value input = saveRequest.getAssignValue();
    try {
      Value v = saveTree.eval(path.setCurrentSaveRequestNotNull(true), context);
      Object o = v == null ? null : v.getValue();
      if (o instanceof ContextReference) {
        ((ContextReference<?>) o).setValue(input, true, listener, saveRequest);
      }
      o = v == null ? null : v.dereference().getValue();
      if (o instanceof ReactionTree) {
        ((ReactionTree) o).activate(input);
      } else if (o instanceof ReactionTree[]) {
        for (ReactionTree r : (ReactionTree[]) o) {
          r.activate(input);
        }
      }
    } catch (ScriptException e) {
      throw new IllegalStateException("The save could not be applied: " + e.getMessage(), e);
    }
    saveRequest.handled(context, listener);
  }
}
