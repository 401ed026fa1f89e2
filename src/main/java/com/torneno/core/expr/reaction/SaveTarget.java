package com.torneno.core.expr.reaction;

import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.expr.TalsatraScriptContext;

/**
 * A reference that is the target of a save (the first argument of a!save or the left of
 * {@code <<}): dereferencing stops at it, so the save writes into the place rather than reading
 * its value.
 */
public class SaveTarget<T> extends ContextReference<T> {
  private static final long serialVersionUID = 1L;

  public SaveTarget(Referable referable, TalsatraScriptContext context) {
    super(referable, context);
  }

  /** The save target of an existing reference. */
  public static <T> SaveTarget<T> of(ContextReference<T> reference) {
    return new SaveTarget<>(reference.getReferable(), reference.getContext());
  }
}
