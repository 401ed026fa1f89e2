/*
 * Unary minus as a one-child tree. The operand is evaluated by the Tree machinery, and eval then
 * multiplies it by -1 through a shared Mul node, so negation follows Mul's handling of each number
 * kind and of lists. The text and token methods write the sign's source followed by the operand.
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
 * Unary minus (-x): the operand times -1, element by element for lists.
 */
public final class Neg extends Tree {

  /** Multiplies by -1. */
  private static final Arithmetic OPERATION = new Mul(new TokenText("*"),
      new Literal(Type.INTEGER.valueOf(-1)), new Literal(Type.INTEGER.valueOf(-1)));

  public Neg(TokenText source, Tree operand) {
    this(null, null, source, operand);
  }

  public Neg(EvalPath path, TalsatraScriptContext context, TokenText source, Tree operand) {
    super(path, context, source, operand);
  }

  private Neg(Neg other, Type castType) {
    super(other, castType);
  }

  private Neg(Neg other, Tree[] body) {
    super(other, body);
  }

  @Override
  protected Value eval(EvalPath path, TalsatraScriptContext context, Value[] values) throws ScriptException {
    // Only the operand's evaluated value is used; it is multiplied by the integer -1, so an
    // integer operand 5 yields -5.
    return OPERATION.eval(context.getSession(), new Value[] {Type.INTEGER.valueOf(-1), values[0]});
  }

  @Override
  public Neg withChildren(Tree[] newBody) {
    return new Neg(this, newBody);
  }

  @Override
  public Neg withCastType(Type castType) {
    return sameCastType(castType) ? this : new Neg(this, castType);
  }

  @Override
  protected Neg defer0(EvalPath path, TalsatraScriptContext context) {
    // Rebinding keeps the current operand child.
    return new Neg(path, context, source, getBody()[0]);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // No space is written between the sign and the operand, so an operand x prints as -x.
    sb.append(getSource().toString(pretty));
    sb.append(getBody()[0].toString(pretty));
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // Tokens are added in the same order as the text form: the sign first, then the operand's
    // tokens.
    tokens.add(getSource());
    body[0].appendTokens(tokens);
  }
}
