package com.torneno.core.expr.fn.looping;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.List;

/**
 * What a looping function's item handler makes of one call's result: collect it, pipe it into
 * the next call (the accumulator), skip it, or end the loop with a final value.
 */
public final class Output {

  public enum OutputType {
    COLLECT, PIPE, SKIP, FINAL
  }

  private static final Output SKIP = new Output(OutputType.SKIP, null, null);

  private final OutputType outputType;
  private final Value<?> value;
  private final List<Value<?>> collected;

  private Output(OutputType outputType, Value<?> value, List<Value<?>> collected) {
    this.outputType = outputType;
    this.value = value;
    this.collected = collected;
  }

  public static Output collect(Value<?> value) {
    return new Output(OutputType.COLLECT, value, null);
  }

  public static Output pipe(Value<?> value) {
    return new Output(OutputType.PIPE, value, null);
  }

  public static Output skip() {
    return SKIP;
  }

  /** Ends the loop with the value. */
  public static Output finalOutput(Value<?> value) {
    return new Output(OutputType.FINAL, value, null);
  }

  /** The end of a loop that ran through: the list of the collected values. */
  public static Output result(List<Value<?>> collected) {
    return new Output(OutputType.FINAL, null, collected);
  }

  public boolean isFinalOutput() {
    return outputType == OutputType.FINAL;
  }

  public OutputType getOutputType() {
    return outputType;
  }

  /** The value to collect or pipe. */
  public Value<?> getPartialOutput() {
    return value;
  }

  /** The loop's value: the final value, or the collected values as one list. */
  public Value<?> asValue(TalsatraScriptContext context) {
    if (collected == null) {
      return value;
    }
    if (collected.isEmpty()) {
      return Type.LIST_OF_VARIANT.valueOf(new com.torneno.core.data.Variant[0]);
    }
    return Condense.condenseList(collected.toArray(new Value[0]), context.getSession());
  }
}
