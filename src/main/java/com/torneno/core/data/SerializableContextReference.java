package com.torneno.core.data;

import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Type;

/**
 * A reference that also names the variable it stands for, so that it can be written out (for
 * example in serialized bindings) as that variable and resolved again later.
 */
public class SerializableContextReference<T> extends ContextReference<T> {
  private static final long serialVersionUID = 1L;

  private final Id id;

  protected SerializableContextReference(Referable referable, TalsatraScriptContext context, Type<T> aliasType,
      boolean supportDate, Id id) {
    super(referable, context, aliasType, supportDate);
    this.id = id;
  }

  public static SerializableContextReference create(Referable referable, TalsatraScriptContext context, Id id) {
    return new SerializableContextReference<>(referable, context, null, false, id);
  }

  public static <T> SerializableContextReference<T> create(Referable referable, TalsatraScriptContext context,
      Type<T> aliasType, boolean supportDate, Id id) {
    return new SerializableContextReference<>(referable, context, aliasType, supportDate, id);
  }

  /** The variable the reference stands for (null when it stands for none). */
  @Override
  public Id getId() {
    return id != null ? id : super.getId();
  }

  @Override
  public String toString() {
    return id != null ? String.valueOf(id) : super.toString();
  }
}
