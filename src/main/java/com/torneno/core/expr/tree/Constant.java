/*
 * Resolves a constant reference at each evaluation rather than once. eval looks the rule up by
 * uuid and falls back to the written id. It then returns the rule's stored value or, if none is
 * stored, the rule's own evaluation. evalWrapped routes tree evaluation into that same path with
 * no argument values. The copy constructors carry uuid and id over unchanged, and printing and
 * tokenizing echo the source text as written.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.InvalidRuleUUIDException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;

/**
 * A reference to a constant (cons!NAME, or #"uuid" of a constant): evaluates to the constant's
 * current value, looked up by uuid in the rule repository at evaluation.
 */
public class Constant extends Tree implements IsVariable {
  /**
   * The primary lookup key, and also the only key named in the error message when no rule is
   * found, even after the id fallback.
   */
  private final String uuid;
  private final Id id;

  public Constant(TokenText source, String uuid) {
    this(null, null, source, uuid, null);
  }

  public Constant(TokenText source, String uuid, Id id) {
    this(null, null, source, uuid, id);
  }

  private Constant(EvalPath evalPath, TalsatraScriptContext context, TokenText source, String uuid, Id id) {
    super(evalPath, context, source);
    this.uuid = uuid;
    this.id = id;
  }

  private Constant(Constant other, Type castType) {
    super(other, castType);
    this.uuid = other.uuid;
    this.id = other.id;
  }

  private Constant(Constant other, Tree[] body) {
    super(other, body);
    this.uuid = other.uuid;
    this.id = other.id;
  }

  public String getUuid() {
    return uuid;
  }

  /** The id the constant was written as (cons!NAME), or null when written by uuid. */
  @Override
  public Id getId() {
    return id;
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    // A constant has no child arguments, so it passes an empty value array instead of evaluating a
    // body.
    return (Value<T>) eval(evalPath, context, new Value[0]);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) throws ScriptException {
    RuleRepository repository = context.getExpressionEnvironment().getRuleRepository();
    // With no repository, both lookups are skipped and evaluation ends in the error below.
    Rule rule = repository == null ? null : repository.getRuleByUuid(uuid);
    // The id fallback is tried only when the uuid lookup missed and the constant was written by
    // name, for example a cons!NAME whose uuid matches no rule in this repository.
    if (rule == null && id != null && repository != null) {
      rule = repository.getRuleById(id);
    }
    if (rule == null) {
      throw new InvalidRuleUUIDException("No constant found with uuid " + uuid, uuid);
    }
    Value v = rule.getValue();
    // A rule with no stored value is evaluated on the spot, with no arguments and a null second
    // parameter. That result is returned without being stored on this node.
    if (v == null) {
      v = rule.eval(evalPath, null, new Value[0], context);
    }
    return v;
  }

  @Override
  public Constant withChildren(Tree[] newBody) {
    return new Constant(this, newBody);
  }

  @Override
  public Constant withCastType(Type castType) {
    return sameCastType(castType) ? this : new Constant(this, castType);
  }

  @Override
  protected Constant defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Constant(evalPath, context, source, uuid, id);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // Prints the source exactly as written, in uuid or name form, not the resolved value.
    return sb.append(getSource().toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    tokens.add(getSource());
  }
}
