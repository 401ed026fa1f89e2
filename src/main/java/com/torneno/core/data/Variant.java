package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A value of any type, kept with its own type inside a list or dictionary of variants. It is itself
 * a Value: the type and storage of the value it holds.
 */
public final class Variant extends Value<Object> {

  private static final long serialVersionUID = 1L;

  /** Made on first use: Type's own constants hold variants, so Type.NULL isn't set yet while Variant loads. */
  private static Variant nullVariant;

  @SuppressWarnings("unchecked")
  public Variant(Value value) {
    super(value == null ? Type.NULL : value.getType(), value == null ? null : value.getValue());
  }

  public static Variant getNull() {
    if (nullVariant == null) {
      nullVariant = new Variant(Type.NULL.getNull());
    }
    return nullVariant;
  }

  /** Variants are immutable, so the clone is this variant, as for every value. */
  @Override
  public Variant clone() {
    return this;
  }

  /** The value itself when it already is a variant, else a variant holding it. */
  public static Variant toVariant(Value value) {
    return value instanceof Variant ? (Variant) value : new Variant(value);
  }
}
