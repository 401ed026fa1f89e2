package com.torneno.core.expr.tree;

import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * The deferred argument placeholder {@code _} of a partial application, as in
 * {@code fn!sum(_, 1)}: its value is the DEFERRED marker, and a call with such an argument
 * becomes a projection (see {@link com.torneno.core.expr.Projection}).
 */
public class DeferredArgumentLiteral extends Literal {
  /** The stored object of the DEFERRED marker value. */
  public static final Object PLACEHOLDER = "_";

  public static final Value DEFERRED_VALUE = Type.DEFERRED.valueOf(PLACEHOLDER);

  public DeferredArgumentLiteral(TokenText source) {
    super(source, DEFERRED_VALUE);
  }

  @Override
  public Literal withChildren(Tree[] body) {
    return this;
  }

  @Override
  public Literal withCastType(Type castType) {
    return this;
  }

  /** True for the DEFERRED marker value. */
  public static boolean isDeferredValue(Object o) {
    return o instanceof Value && Type.DEFERRED.equals(((Value) o).getType());
  }
}
