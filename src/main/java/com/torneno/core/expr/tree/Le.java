/*
 * The x <= y comparison node. RelationalOperator supplies the operands and a comparison result c,
 * which is negative, zero or positive, and compare maps c to 1 or 0. The copy methods return the
 * same operator class, so a rebuilt tree still compares with <=.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x <= y: true (1) or false (0), element by element for lists.
 */
public final class Le extends RelationalOperator {

  public Le(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Le(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Le(Le other, Type castType) {
    super(other, castType);
  }

  private Le(Le other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Le withChildren(Tree[] newBody) {
    return new Le(this, newBody);
  }

  @Override
  public Le withCastType(Type castType) {
    return sameCastType(castType) ? this : new Le(this, castType);
  }

  @Override
  protected Le defer0(EvalPath path, TalsatraScriptContext context) {
    // Rebuilds from the current body, so operands replaced by withChildren are kept. body[0] is
    // the left operand and body[1] the right.
    Tree[] body = getBody();
    return new Le(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // c = 0 and c = -3 both give 1, while c = 1 gives 0.
    return c <= 0 ? 1 : 0;
  }
}
