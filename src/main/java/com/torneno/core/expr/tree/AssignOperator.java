/*
 * Represents an assignment node whose body holds the target at index 0 and the value at index 1.
 * Evaluating it resolves the variable the target names and evaluates the value. It then evaluates
 * the indices of an indexed target and asks the value to assign itself to that variable with the
 * operator and indices. The plain eval over already evaluated children simply returns the value
 * child's result. Each copy constructor carries the operator and the EPEx flag forward, so
 * withChildren, withCastType and defer0 keep them.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.Lex;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * An assignment {@code target: value} (or with another assignment operator): the target is a
 * variable, possibly indexed ({@code x[1].name: value}), or, in EPEx scripts, an actor function
 * call followed by a statement list. Evaluating the node evaluates the value and gives the
 * assignment of it to the target.
 */
public final class AssignOperator extends Tree {

  private final Lex.Token operator;
  private final boolean epexEnabled;

  public AssignOperator(TokenText operatorText, Lex.Token operator, boolean epexEnabled, Tree target, Tree value) {
    this(null, null, operatorText, operator, epexEnabled, target, value);
  }

  private AssignOperator(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Lex.Token operator,
      boolean epexEnabled, Tree... body) {
    super(evalPath, context, source, body);
    this.operator = operator;
    this.epexEnabled = epexEnabled;
  }

  private AssignOperator(AssignOperator other, Type castType) {
    super(other, castType);
    this.operator = other.operator;
    this.epexEnabled = other.epexEnabled;
  }

  private AssignOperator(AssignOperator other, Tree[] body) {
    super(other, body);
    this.operator = other.operator;
    this.epexEnabled = other.epexEnabled;
  }

  /** The assignment operator (ASSIGN for ':'). */
  public Lex.Token getOperator() {
    return operator;
  }

  public boolean isEpexEnabled() {
    return epexEnabled;
  }

  public Tree getTarget() {
    return getBody()[0];
  }

  /** The value assigned. */
  public Tree getAssignment() {
    return getBody()[1];
  }

  /** The variable assigned to: the target's id, or for an indexed target its base's id. */
  public Id getVariable() {
    return idOf(getTarget());
  }

  /**
   * Walks down the target. A Select recurses into its base until it reaches a variable, a function
   * call or a nested assignment; for a chain of Selects over x, the result is x's id. Any other
   * kind of node gives null, which evalWrapped rejects.
   */
  private static Id idOf(Tree target) {
    if (target instanceof Select) {
      return idOf(((Select) target).getBase());
    }
    if (target instanceof IsVariable) {
      return ((IsVariable) target).getId();
    }
    if (target instanceof FunctionCall) {
      return ((FunctionCall) target).getId();
    }
    if (target instanceof AssignOperator) {
      // A nested assignment as target resolves to its own variable, found by the same recursion.
      return ((AssignOperator) target).getVariable();
    }
    return null;
  }

  /** The evaluated indices of an indexed target (outermost last), or null for a plain variable. */
  public Value[] getIndices(EvalPath evalPath, TalsatraScriptContext context) throws ScriptException {
    Tree target = getTarget();
    // Null, not an empty array, marks a plain variable, so callers can tell it from an indexed
    // target.
    if (!(target instanceof Select)) {
      return null;
    }
    java.util.List<Value> out = new java.util.ArrayList<>();
    collectIndices((Select) target, evalPath, context, out);
    return out.toArray(new Value[0]);
  }

  private static void collectIndices(Select select, EvalPath evalPath, TalsatraScriptContext context,
      java.util.List<Value> out) throws ScriptException {
    // Recursing into the base before adding this Select's own indices puts the innermost indices
    // first and the outermost last; e.g. a Select with index b over a Select with index a over x
    // gives [a, b].
    if (select.getBase() instanceof Select) {
      collectIndices((Select) select.getBase(), evalPath, context, out);
    }
    Tree[] indices = select.getIndices();
    for (int i = 0; i < indices.length; i++) {
      // Positions count from 1 within each Select, so indices of different Selects in one chain
      // are evaluated under the same position numbers.
      out.add(indices[i].eval(evalPath.addPosition(i + 1), context));
    }
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    // The target is checked before anything is evaluated, so an invalid target fails without
    // running the value expression.
    Id variable = getVariable();
    if (variable == null) {
      throw new ParseTreeException("Invalid assignment target: " + getTarget()).inSpan(this);
    }
    // The value is evaluated at position 1 and dereferenced before use; the indices are evaluated
    // after it, so the value's evaluation always comes first.
    Value value = body[1].eval(evalPath.addPosition(1), context).dereference();
    Value[] indices = getIndices(evalPath, context);
    if (indices != null) {
      // Each index is dereferenced in place, just as the value is, before being passed to assign.
      for (int i = 0; i < indices.length; i++) {
        indices[i] = indices[i].dereference();
      }
    }
    // The variable's domain is completed from the context's default domain. A plain variable
    // passes an empty index array rather than null.
    return (Value<T>) value.assign(context.applyDefaultDomain(variable), operator, indices == null ? new Value[0] : indices);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    // This path yields the assigned value itself, values[1], not an assignment.
    return values[1];
  }

  @Override
  public AssignOperator withChildren(Tree[] newBody) {
    return new AssignOperator(this, newBody);
  }

  @Override
  public AssignOperator withCastType(Type castType) {
    return sameCastType(castType) ? this : new AssignOperator(this, castType);
  }

  @Override
  protected AssignOperator defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new AssignOperator(evalPath, context, source, operator, epexEnabled, getBody());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // The operator's own text sits between target and value, and no spaces are added; e.g. target
    // x, operator ":" and value 1 print as "x:1".
    sb.append(getTarget().toString(pretty));
    sb.append(getSource().toString(pretty));
    sb.append(getAssignment().toString(pretty));
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // Tokens follow the same order as the string form: target, operator, value.
    body[0].appendTokens(tokens);
    tokens.add(getSource());
    body[1].appendTokens(tokens);
  }
}
