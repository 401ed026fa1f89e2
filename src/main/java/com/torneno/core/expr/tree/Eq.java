/*
 * Implements equality. RelationalOperator does the comparing and hands compare a result c, which
 * this class turns into 1 when c is 0 and into 0 otherwise. The remaining members copy or rebind
 * the node with its left and right operands.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x = y: true (1) or false (0), element by element for lists.
 */
public final class Eq extends RelationalOperator {

  public Eq(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Eq(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Eq(Eq other, Type castType) {
    super(other, castType);
  }

  private Eq(Eq other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Eq withChildren(Tree[] newBody) {
    return new Eq(this, newBody);
  }

  @Override
  public Eq withCastType(Type castType) {
    return sameCastType(castType) ? this : new Eq(this, castType);
  }

  @Override
  protected Eq defer0(EvalPath path, TalsatraScriptContext context) {
    Tree[] body = getBody();
    return new Eq(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // Only c == 0 counts as equal; the sign of any other c, for example -1 or 1, makes no
    // difference, since both give 0.
    return c == 0 ? 1 : 0;
  }
}
