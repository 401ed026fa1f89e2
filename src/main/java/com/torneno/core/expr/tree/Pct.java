/*
 * Computes the percent operator by handing its one operand's value and the integer 100 to a shared
 * Div node, so the quotient and its type follow Div's rules. The node renders and tokenizes
 * postfix: the operand first, then the operator's own source token.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Percent (x%): the operand divided by 100, element by element for lists.
 */
public final class Pct extends Tree {

  /** Divides by 100. */
  private static final Arithmetic OPERATION = new Div(new TokenText("/"),
      new Literal(Type.INTEGER.valueOf(100)), new Literal(Type.INTEGER.valueOf(100)));

  public Pct(TokenText source, Tree operand) {
    this(null, null, source, operand);
  }

  public Pct(EvalPath path, TalsatraScriptContext context, TokenText source, Tree operand) {
    super(path, context, source, operand);
  }

  private Pct(Pct other, Type castType) {
    super(other, castType);
  }

  private Pct(Pct other, Tree[] body) {
    super(other, body);
  }

  @Override
  protected Value eval(EvalPath path, TalsatraScriptContext context, Value[] values) throws ScriptException {
    // The value is passed straight to the shared division with 100 as the divisor, so for 50% the
    // call is 50 / 100.
    return OPERATION.eval(context.getSession(), new Value[] {values[0], Type.INTEGER.valueOf(100)});
  }

  @Override
  public Pct withChildren(Tree[] newBody) {
    return new Pct(this, newBody);
  }

  @Override
  public Pct withCastType(Type castType) {
    return sameCastType(castType) ? this : new Pct(this, castType);
  }

  @Override
  protected Pct defer0(EvalPath path, TalsatraScriptContext context) {
    // Rebinds to the path and context while keeping the same source and the single operand.
    return new Pct(path, context, source, getBody()[0]);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // The operand comes before the source text, so an operand 50 and a source % print as 50%.
    sb.append(getBody()[0].toString(pretty));
    sb.append(getSource().toString(pretty));
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    body[0].appendTokens(tokens);
    tokens.add(getSource());
  }
}
