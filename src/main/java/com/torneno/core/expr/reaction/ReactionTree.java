package com.torneno.core.expr.reaction;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

import java.io.Serializable;

/**
 * A reaction kept for later: a tree together with where it was written (evaluation path and
 * context), to be activated when the user acts (for example a save into a rule input when a field
 * changes). Activating it evaluates the reaction with the value the user gave.
 */
public abstract class ReactionTree implements Serializable {
  private static final long serialVersionUID = 1L;

  private final EvalPath evalPath;
  private final transient TalsatraScriptContext context;
  private final Tree tree;

  protected ReactionTree(EvalPath evalPath, TalsatraScriptContext context, Tree tree) {
    this.evalPath = evalPath;
    this.context = context;
    this.tree = tree;
  }

  public EvalPath getEvalPath() {
    return evalPath;
  }

  public TalsatraScriptContext getContext() {
    return context;
  }

  public Tree getTree() {
    return tree;
  }

  /** Runs the reaction with the value given by the user; gives the value the reaction produced. */
  public abstract Value activate(Value value) throws ScriptException;

  /** The reaction's name for metrics and messages. */
  public String getName() {
    return getClass().getSimpleName();
  }

  @Override
  public String toString() {
    return getName() + "[" + tree + "]";
  }
}
