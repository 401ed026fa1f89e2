package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.visitor.TreeVisitor;

import java.util.function.Function;

/**
 * A call of a rule that the parser resolved (by uuid, #"uuid"(...), or by name): a function call
 * of the rule's id that also keeps the rule found at parse time. At evaluation the current version
 * of the rule (looked up by uuid) is called, or the rule found at parse time when the repository
 * no longer has it.
 */
public class FreeformRule extends FunctionCall implements DeferredTreeEvaluable {

  private final Rule initialRule;

  public FreeformRule(TokenText source, Rule rule, Args args) {
    super(source, callId(rule), Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, args, null, null);
    this.initialRule = rule;
  }

  private FreeformRule(FreeformRule other, Type castType) {
    super(other, castType);
    this.initialRule = other.initialRule;
  }

  private FreeformRule(FreeformRule other, Tree[] body) {
    super(other, body);
    this.initialRule = other.initialRule;
  }

  /** The id a rule is called by: a!name for system rules, the bare name otherwise. */
  public static Id callId(Rule rule) {
    return new Id(rule.isSystem() ? Domain.SYS : Domain.DEFAULT, rule.getOriginalName());
  }

  /** The rule as found when the expression was parsed. */
  public Rule getInitialRule() {
    return initialRule;
  }

  public String getUuid() {
    return initialRule.getUuid();
  }

  public boolean isSystem() {
    return initialRule.isSystem();
  }

  public Id[] getParameterIds() {
    return initialRule.getParameterIds();
  }

  /** The parameter ids of the rule the resolver finds for this call's id, else of the parse-time rule. */
  @Override
  public Id[] getParameterIds(Function<Id, Rule> ruleResolver) {
    Rule rule = ruleResolver == null ? null : ruleResolver.apply(getId());
    return (rule != null ? rule : initialRule).getParameterIds();
  }

  /** The current version of the rule as seen from the context (by uuid), else the parse-time one. */
  public Rule getRule(EvalPath evalPath, TalsatraScriptContext context) {
    if (context != null && context.getExpressionEnvironment() != null) {
      RuleRepository repository = context.getExpressionEnvironment().getRuleRepository();
      Rule current = repository == null || initialRule.getUuid() == null ? null
          : repository.getRuleByUuid(initialRule.getUuid());
      if (current != null) {
        return current;
      }
    }
    return initialRule;
  }

  @Override
  public FreeformRule withCastType(Type castType) {
    return sameCastType(castType) ? this : new FreeformRule(this, castType);
  }

  @Override
  public FreeformRule withChildren(Tree[] children) {
    return new FreeformRule(this, children);
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }

  @Override
  protected <T> void performPostVisitActions(TreeVisitor<T> visitor) {
    visitor.postVisitActions(this);
  }
}
