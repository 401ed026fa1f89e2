/*
 * Less-than operator node. The shared comparison work is in RelationalOperator; this class only
 * maps a comparison result to 1 or 0 and rebuilds itself when copied or bound.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;

/**
 * The comparison x < y: true (1) or false (0), element by element for lists.
 */
public final class Lt extends RelationalOperator {

  public Lt(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Lt(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Lt(Lt other, Type castType) {
    super(other, castType);
  }

  private Lt(Lt other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Lt withChildren(Tree[] newBody) {
    return new Lt(this, newBody);
  }

  @Override
  public Lt withCastType(Type castType) {
    return sameCastType(castType) ? this : new Lt(this, castType);
  }

  @Override
  protected Lt defer0(EvalPath path, TalsatraScriptContext context) {
    // Binding rebuilds the node from its current two body children, so children replaced by
    // withChildren are kept.
    Tree[] body = getBody();
    return new Lt(path, context, source, body[0], body[1]);
  }

  @Override
  protected Integer compare(int c) {
    // A negative c gives 1, and zero or positive gives 0; for example, c = -3 gives 1 and c = 0
    // gives 0.
    return c < 0 ? 1 : 0;
  }
}
