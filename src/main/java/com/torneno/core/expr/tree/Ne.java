/*
 * Not-equal operator node. The shared comparison work is in RelationalOperator; this class only
 * maps a comparison result to 1 or 0 and rebuilds itself when copied or bound.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x <> y: true (1) or false (0), element by element for lists.
 */
public final class Ne extends RelationalOperator {

  public Ne(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Ne(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Ne(Ne other, Type castType) {
    super(other, castType);
  }

  private Ne(Ne other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Ne withChildren(Tree[] newBody) {
    return new Ne(this, newBody);
  }

  @Override
  public Ne withCastType(Type castType) {
    return sameCastType(castType) ? this : new Ne(this, castType);
  }

  @Override
  protected Ne defer0(EvalPath path, TalsatraScriptContext context) {
    // Binding rebuilds the node from its current two body children, so children replaced by
    // withChildren are kept.
    Tree[] body = getBody();
    return new Ne(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // Any nonzero c gives 1, and only zero gives 0; for example, c = -2 and c = 5 both give 1.
    return c != 0 ? 1 : 0;
  }
}
