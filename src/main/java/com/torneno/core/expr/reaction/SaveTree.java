/*
 * A stored save. Activating it dereferences the incoming value, with null becoming a NULL-typed
 * value, and casts it to desiredType when needed. It then evaluates the target tree at the stored
 * path and context and writes into the resulting ContextReference, using the stored path's
 * side-effect listener and save request.
 */
package com.torneno.core.expr.reaction;

import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A save kept for later: the target tree (a variable or a rule input passed by reference) and the
 * type saved values are cast to. Activating it writes the value into the target.
 */
public class SaveTree extends ReactionTree {
  private static final long serialVersionUID = 1L;

  private final Type desiredType;

  public SaveTree(EvalPath evalPath, TalsatraScriptContext context, Tree target, Type desiredType) {
    super(evalPath, context, target);
    this.desiredType = desiredType;
  }

  public Type getDesiredType() {
    return desiredType;
  }

  @Override
  public Value activate(Value value) throws ScriptException {
    TalsatraScriptContext context = getContext();
    // Dereferencing first ensures the cast and the write see a plain value rather than a
    // reference.
    Value v = value == null ? Type.NULL.valueOf(null) : value.dereference();
    // There is no cast when desiredType is null, already equal to the value's type, or variant.
    if (desiredType != null && !desiredType.equals(v.getType()) && !desiredType.isVariant()) {
      // Without a context the cast receives a null session.
      v = desiredType.cast(v, context == null ? null : context.getSession());
    }
    // The target is resolved at activation time, not when the save is stored.
    Value target = getTree().eval(getEvalPath(), context);
    if (target == null || !(target.getValue() instanceof ContextReference)) {
      throw new ParseTreeException("Cannot save into " + getTree() + ": it is not a variable that can be saved into");
    }
    ((ContextReference<?>) target.getValue()).setValue(v, true,
        getEvalPath() == null ? null : getEvalPath().getLocalSideEffectListener(),
        getEvalPath() == null ? null : getEvalPath().getSaveRequest());
    // Returns the written, possibly cast value.
    return v;
  }

  @Override
  public String getName() {
    return "save";
  }
}
