package com.torneno.core.expr.tree.visitor;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.FreeformRule;

import java.util.function.Function;

/**
 * A tree visitor that also goes into the rules the tree calls: at a rule call it resolves the
 * rule and, if {@link #traverseRule(Rule)} agrees, visits the rule's body (see
 * {@link Rule#accept(RuleTraversingTreeVisitor, Id[], Tree[])}).
 */
public interface RuleTraversingTreeVisitor<T> extends TreeVisitor<T> {

  /** Whether to go into the rule (for example false for system rules or rules already visited). */
  boolean traverseRule(Rule rule);

  /** Finds the rule called by an id, or null. */
  Function<Id, Rule> getRuleResolver();

  /** The context for visiting the body of a called rule with the given inputs. */
  default TreeContext createRuleTreeContext(Rule rule, Id[] ruleInputParameterIds, Tree[] ruleInputParameterValues) {
    return new RuleTreeContext(rule);
  }

  /** Called after a rule's body was visited (or skipped). */
  default void postRuleActions(Rule rule) {
  }

  @Override
  default void visit(FreeformRule freeformRule) {
    Rule rule = getRuleResolver() == null ? null : getRuleResolver().apply(freeformRule.getId());
    if (rule == null) {
      rule = freeformRule.getInitialRule();
    }
    if (rule != null && traverseRule(rule)) {
      rule.accept(this, rule.getParameterIds(), freeformRule.getBody());
    } else if (rule != null) {
      postRuleActions(rule);
    }
  }

  /** The default context of a rule body: top-most in that body, children inherit it. */
  final class RuleTreeContext implements TreeContext {
    private final Rule rule;

    public RuleTreeContext(Rule rule) {
      this.rule = rule;
    }

    public Rule getRule() {
      return rule;
    }

    @Override
    public TreeContext childTreeContext(Tree tree, int index, String varId) {
      return this;
    }

    @Override
    public boolean isTopMostTreeContext() {
      return true;
    }
  }
}
