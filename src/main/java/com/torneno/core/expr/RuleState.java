package com.torneno.core.expr;

import com.torneno.core.expr.rule.Rule;

/**
 * The state of one rule on the evaluation stack: the rule, the source of its call, and the
 * designer rules (rules that are neither system rules nor lambdas) around it.
 */
public final class RuleState {
  private final Rule rule;
  private final TokenText source;
  private final Rule currentlyActiveDesignerRule;
  private final Rule topmostDesignerRule;

  public RuleState(EvalPath evalPath, RuleState parent, Rule rule, TokenText source) {
    this.rule = rule;
    this.source = source;
    boolean designer = rule != null && !rule.isSystem() && !rule.isLambda();
    Rule parentActive = parent == null ? null : parent.currentlyActiveDesignerRule;
    Rule parentTop = parent == null ? null : parent.topmostDesignerRule;
    this.currentlyActiveDesignerRule = designer ? rule : parentActive;
    this.topmostDesignerRule = parentTop != null ? parentTop : (designer ? rule : null);
  }

  public Rule getRule() {
    return rule;
  }

  /** The source text of the call that entered the rule (may be null). */
  public TokenText getSource() {
    return source;
  }

  /** The nearest designer rule: this rule or the closest enclosing one. */
  public Rule getCurrentlyActiveDesignerRule() {
    return currentlyActiveDesignerRule;
  }

  /** The outermost designer rule on the stack. */
  public Rule getTopmostDesignerRule() {
    return topmostDesignerRule;
  }

  @Override
  public String toString() {
    return "RuleState[" + (rule == null ? null : rule.getId()) + "]";
  }
}
