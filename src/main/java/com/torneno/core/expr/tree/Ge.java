/*
 * The x >= y comparison node. RelationalOperator supplies the operands and a comparison result c,
 * which is negative, zero or positive, and compare maps c to 1 or 0. The copy methods return the
 * same operator class, so a rebuilt tree still compares with >=.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x >= y: true (1) or false (0), element by element for lists.
 */
public final class Ge extends RelationalOperator {

  public Ge(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Ge(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Ge(Ge other, Type castType) {
    super(other, castType);
  }

  private Ge(Ge other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Ge withChildren(Tree[] newBody) {
    return new Ge(this, newBody);
  }

  @Override
  public Ge withCastType(Type castType) {
    return sameCastType(castType) ? this : new Ge(this, castType);
  }

  @Override
  protected Ge defer0(EvalPath path, TalsatraScriptContext context) {
    // Rebuilds from the current body rather than from the constructor arguments, so operands
    // replaced by withChildren are kept. body[0] is the left operand and body[1] the right.
    Tree[] body = getBody();
    return new Ge(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // Equal operands (c = 0) or a greater left operand (c > 0) give 1. For example, c = -1 gives
    // 0.
    return c >= 0 ? 1 : 0;
  }
}
