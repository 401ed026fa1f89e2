package com.torneno.core.expr.reaction;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;

import java.util.Arrays;

/**
 * Reactions run one after another with the same value (see a!chainreaction); the result is the
 * last one's. A copy can carry the name of the rule it came from, so metrics report the reaction
 * under that rule.
 */
public class ChainReactionTree extends ReactionTree {
  private static final long serialVersionUID = 1L;

  private final ReactionTree[] reactions;
  private final String metricsName;
  private Tree[] steps = new Tree[0];

  public ChainReactionTree(EvalPath evalPath, TalsatraScriptContext context, Tree tree, ReactionTree... reactions) {
    this(evalPath, context, tree, null, reactions);
  }

  /**
   * A chain of reaction expressions: on activation each is evaluated in turn (in the path and
   * context given here), and every reaction it gives is activated.
   */
  public ChainReactionTree(EvalPath evalPath, TalsatraScriptContext context, Tree[] steps) {
    this(evalPath, context, steps == null || steps.length == 0 ? null : steps[0], null, new ReactionTree[0]);
    this.steps = steps == null ? new Tree[0] : steps.clone();
  }

  private ChainReactionTree(EvalPath evalPath, TalsatraScriptContext context, Tree tree, String metricsName,
      ReactionTree... reactions) {
    super(evalPath, context, tree);
    this.reactions = reactions == null ? new ReactionTree[0] : reactions.clone();
    this.metricsName = metricsName;
  }

  public ReactionTree[] getReactions() {
    return reactions.clone();
  }

  /** A copy reported under the given name. */
  public ChainReactionTree copyForMetricsCapture(String name) {
    ChainReactionTree copy = new ChainReactionTree(getEvalPath(), getContext(), getTree(), name, reactions);
    copy.steps = steps;
    return copy;
  }

  @Override
  public Value activate(Value value) throws ScriptException {
    Value result = value;
    for (ReactionTree r : reactions) {
      result = r.activate(value);
    }
    for (int i = 0; i < steps.length; i++) {
      EvalPath path = getEvalPath() == null ? EvalPath.init() : getEvalPath().addPosition(i);
      Value v = steps[i].eval(path, getContext());
      result = activateAll(v == null ? null : v.dereference(), value, result);
    }
    return result;
  }

  /** Activates the reaction(s) a step gave; a step that is not a reaction is its own result. */
  private static Value activateAll(Value stepValue, Value input, Value previous) throws ScriptException {
    if (stepValue == null) {
      return previous;
    }
    Object o = stepValue.getValue();
    if (o instanceof ReactionTree) {
      return ((ReactionTree) o).activate(input);
    }
    if (o instanceof ReactionTree[]) {
      Value r = previous;
      for (ReactionTree t : (ReactionTree[]) o) {
        r = t.activate(input);
      }
      return r;
    }
    return stepValue;
  }

  @Override
  public String getName() {
    return metricsName != null ? metricsName : "chainreaction";
  }

  @Override
  public String toString() {
    return getName() + Arrays.toString(reactions);
  }
}
