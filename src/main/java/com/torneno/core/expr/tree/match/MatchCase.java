package com.torneno.core.expr.tree.match;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

/**
 * One case of a!match: how it is tested, the tree it is tested with (a value or a condition) and
 * its position among the arguments, and the tree evaluated when it matches ("then") with its
 * position.
 */
public final class MatchCase {
  private final MatchCaseType type;
  private final Tree when;
  private final int whenIndex;
  private final Tree then;
  private final int thenIndex;

  public MatchCase(MatchCaseType type, Tree when, int whenIndex, Tree then, int thenIndex) {
    this.type = type;
    this.when = when;
    this.whenIndex = whenIndex;
    this.then = then;
    this.thenIndex = thenIndex;
  }

  public MatchCaseType getType() {
    return type;
  }

  /** The value or condition tested. */
  public Tree getWhen() {
    return when;
  }

  /** The position of the tested argument (-1 for the default case). */
  public int getWhenIndex() {
    return whenIndex;
  }

  /** The tree evaluated when the case matches. */
  public Tree getThen() {
    return then;
  }

  /** The position of the "then" argument (-1 for the default case). */
  public int getThenIndex() {
    return thenIndex;
  }

  /** The tested value or condition, evaluated (references followed). */
  public Value evalWhen(EvalPath evalPath, TalsatraScriptContext context) throws ScriptException {
    Value v = when.eval(evalPath, context);
    return v == null ? null : v.dereference();
  }

  /** The result of the case: the "then" tree evaluated. */
  public Value evalThen(EvalPath evalPath, TalsatraScriptContext context) throws ScriptException {
    return then.eval(evalPath, context);
  }

  @Override
  public String toString() {
    return type + "[" + whenIndex + "->" + thenIndex + "]";
  }
}
