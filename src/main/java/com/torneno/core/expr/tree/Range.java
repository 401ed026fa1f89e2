/*
 * Builds an integer list from two operands. Each operand is cast to integer storage, and the list
 * is filled with consecutive values from the first to the second.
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
 * The range x..y: the list of integers from x up to y, both included; empty when y is below x.
 */
public final class Range extends RelationalOperator {

  public Range(TokenText source, Tree left, Tree right) {
    this(null, null, source, left, right);
  }

  public Range(EvalPath path, TalsatraScriptContext context, TokenText source, Tree left, Tree right) {
    super(path, context, source, left, right);
  }

  private Range(Range other, Type castType) {
    super(other, castType);
  }

  private Range(Range other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Range withChildren(Tree[] newBody) {
    return new Range(this, newBody);
  }

  @Override
  public Range withCastType(Type castType) {
    return sameCastType(castType) ? this : new Range(this, castType);
  }

  @Override
  protected Range defer0(EvalPath path, TalsatraScriptContext context) {
    Tree[] body = getBody();
    return new Range(path, context, source, body[0], body[1]);
  }

  @Override
  public Value eval(EvalPath path, TalsatraScriptContext context, Value[] values) {
    Session session = context.getSession();
    // Both ends are cast to integers with the session's rules. If either cast yields null, the
    // result is an empty list rather than an error.
    Integer from = Type.INTEGER.castStorage(values[0], session);
    Integer to = Type.INTEGER.castStorage(values[1], session);
    if (from == null || to == null || to < from) {
      return Type.LIST_OF_INTEGER.valueOf(new Integer[0]);
    }
    // The size is the count of integers in the closed interval: 3..5 gives 5 - 3 + 1 = 3 slots
    // filled with 3, 4 and 5, and 4..4 gives the single element 4.
    Integer[] list = new Integer[to - from + 1];
    for (int i = 0; i < list.length; i++) {
      list[i] = from + i;
    }
    return Type.LIST_OF_INTEGER.valueOf(list);
  }
}
