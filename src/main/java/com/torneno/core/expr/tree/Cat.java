/*
 * Concatenation node. Its eval receives both operands already evaluated, left first, renders each
 * as text with the session, and joins them into a STRING value. The remaining constructors and
 * copies only rebuild the node with new children, a new cast type, or a deferred path and context.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

/**
 * Text concatenation (x & y): the text of both values joined.
 */
public final class Cat extends RelationalOperator {

  public Cat(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Cat(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Cat(Cat other, Type castType) {
    super(other, castType);
  }

  private Cat(Cat other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Cat withChildren(Tree[] newBody) {
    return new Cat(this, newBody);
  }

  @Override
  public Cat withCastType(Type castType) {
    return sameCastType(castType) ? this : new Cat(this, castType);
  }

  @Override
  protected Cat defer0(EvalPath path, TalsatraScriptContext context) {
    // The deferred copy is rebuilt from the current body, so replaced children carry over.
    Tree[] body = getBody();
    return new Cat(path, context, source, body[0], body[1]);
  }

  @Override
  public Value eval(EvalPath path, TalsatraScriptContext context, Value[] values) {
    // Both sides are rendered with the same session, and the left text comes first; e.g. "a" and
    // "b" give "ab".
    Session session = context.getSession();
    return Type.STRING.valueOf(values[0].toString(session) + values[1].toString(session));
  }
}
