package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/** The item handlers of the looping functions, and the state a handler keeps over one loop. */
public final class Functions {

  /** Gets each call's result, in list order, and says what the loop does with it. */
  public interface ListItemHandler {
    /**
     * @param item the list item the call was made on
     * @param result the call's result
     * @param isLast whether this is the last item
     * @param state the handler's state for this loop
     */
    Output apply(Value<?> item, Value<?> result, boolean isLast, State state) throws ScriptException;
  }

  /** The state a handler keeps over one loop; the handlers here keep none of their own. */
  public static final class State {
  }

  /** all(): true unless a call gives false; stops at the first false. */
  public static final ListItemHandler ALL = (item, result, isLast, state) -> {
    if (!isTrue(result)) {
      return Output.finalOutput(Value.FALSE);
    }
    return isLast ? Output.finalOutput(Value.TRUE) : Output.skip();
  };

  /** any(): false unless a call gives true; stops at the first true. */
  public static final ListItemHandler ANY = (item, result, isLast, state) -> {
    if (isTrue(result)) {
      return Output.finalOutput(Value.TRUE);
    }
    return isLast ? Output.finalOutput(Value.FALSE) : Output.skip();
  };

  /** reduce(): each result is the accumulator of the next call; the last one is the value. */
  public static final class ReduceFunction implements ListItemHandler {
    @Override
    public Output apply(Value<?> item, Value<?> result, boolean isLast, State state) {
      return isLast ? Output.finalOutput(result) : Output.pipe(result);
    }
  }

  private static boolean isTrue(Value<?> result) {
    Value<?> v = result == null ? null : Devariant.devariant(result.dereference());
    return v != null && !v.isNull() && Type.BOOLEAN.equals(v.getType()) && v.booleanValue();
  }

  private Functions() {
  }
}
