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

  public ChainReactionTree(EvalPath evalPath, TalsatraScriptContext context, Tree tree, ReactionTree... reactions) {
    this(evalPath, context, tree, null, reactions);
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
    return new ChainReactionTree(getEvalPath(), getContext(), getTree(), name, reactions);
  }

  @Override
  public Value activate(Value value) throws ScriptException {
    Value result = value;
    for (ReactionTree r : reactions) {
      result = r.activate(value);
    }
    return result;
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
