/*
 * The x > y comparison node. RelationalOperator supplies the operands and a comparison result c,
 * which is negative, zero or positive, and compare maps c to 1 or 0. The copy methods return the
 * same operator class, so a rebuilt tree still compares with >.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x > y: true (1) or false (0), element by element for lists.
 */
public final class Gt extends RelationalOperator {

  public Gt(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Gt(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Gt(Gt other, Type castType) {
    super(other, castType);
  }

  private Gt(Gt other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Gt withChildren(Tree[] newBody) {
    return new Gt(this, newBody);
  }

  @Override
  public Gt withCastType(Type castType) {
    return sameCastType(castType) ? this : new Gt(this, castType);
  }

  @Override
  protected Gt defer0(EvalPath path, TalsatraScriptContext context) {
    // Rebuilds from the current body, so operands replaced by withChildren are kept. body[0] is
    // the left operand and body[1] the right.
    Tree[] body = getBody();
    return new Gt(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // Unlike Ge, equal operands (c = 0) give 0. A positive c such as 2 gives 1.
    return c > 0 ? 1 : 0;
  }
}
