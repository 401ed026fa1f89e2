/*
 * The node for bracketed indices such as x[1, 2]. Evaluated alone, it wraps each child's value as
 * a Variant and returns them, in order, as a list of variants. The copy methods keep the source.
 * Printing and token output both walk the children in order.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.data.Variant;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The bracketed indices after a value, x[1, 2]; the parser turns them into a {@link Select}. On its
 * own it evaluates to the list of its index values.
 */
public final class Index extends Tree {

  public Index(TokenText source, Tree[] indices) {
    this(null, null, source, indices);
  }

  private Index(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree[] indices) {
    super(evalPath, context, source, indices);
  }

  private Index(Index other, Type castType) {
    super(other, castType);
  }

  private Index(Index other, Tree[] body) {
    super(other, body);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    // The result has one item per child value, in the same order. No children give an empty list.
    Variant[] items = new Variant[values.length];
    for (int i = 0; i < values.length; i++) {
      items[i] = Variant.toVariant(values[i]);
    }
    // For x[1, 2], the result is a two-item list of variants built from the values 1 and 2.
    return Type.LIST_OF_VARIANT.valueOf(items);
  }

  @Override
  public Index withChildren(Tree[] newBody) {
    return new Index(this, newBody);
  }

  @Override
  public Index withCastType(Type castType) {
    return sameCastType(castType) ? this : new Index(this, castType);
  }

  @Override
  protected Index defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Index(evalPath, context, source, getBody());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    for (Tree index : getBody()) {
      // The children's texts are appended one after another, with no brackets or separators added
      // here.
      sb.append(index.toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // Only the children add tokens. No token is added for the brackets.
    for (Tree index : body) {
      index.appendTokens(tokens);
    }
  }
}
