package com.torneno.core.expr.fn;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

/**
 * A one-parameter function that maps each input value of one type to an output value of another.
 * A list argument is mapped element by element (when {@code acceptsLists}), giving a list of the
 * output type. An element whose op returns null takes {@code nullResult}.
 *
 * @param <I> the storage class of the input type
 * @param <O> the storage class of the output type
 */
public abstract class UniformFunction<I, O> extends PublicFunction<O> {
  private static final long serialVersionUID = 1L;

  private final boolean acceptsLists;
  private final Type inType;
  private final Type inListType;
  private final Type outType;
  private final Type outListType;
  private final O nullResult;

  protected UniformFunction(boolean acceptsLists, Type inType, Type inListType, Type outType, Type outListType,
      O nullResult) {
    this.acceptsLists = acceptsLists;
    this.inType = inType;
    this.inListType = inListType;
    this.outType = outType;
    this.outListType = outListType;
    this.nullResult = nullResult;
  }

  /** The work on one input; may use the context. */
  public O op(I arg, TalsatraScriptContext asc) throws ScriptException {
    return op(arg);
  }

  /** The work on one input, for functions that do not need the context. */
  public O op(I arg) throws ScriptException {
    throw new UnsupportedOperationException(getDisplayName() + " does not implement op");
  }

  @Override
  @SuppressWarnings("unchecked")
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    check(args, 1, 1);
    Value arg = args[0];
    Type argType = arg == null ? null : arg.getType();
    if (acceptsLists && argType != null && argType.isListType() && !inType.isListType()) {
      Value list = inListType.equals(argType) ? arg : inListType.cast(arg, asc == null ? null : asc.getSession());
      int n = list.getLength();
      if (n == 0) {
        return outListType.getDefault();
      }
      Value[] results = new Value[n];
      for (int i = 0; i < n; i++) {
        results[i] = outType.valueOf(apply((I) list.getElementAt(i), asc));
      }
      Value condensed = Condense.condenseList(results, asc == null ? null : asc.getSession());
      return outListType.equals(condensed.getType()) ? condensed
          : outListType.cast(condensed, asc == null ? null : asc.getSession());
    }
    Value in = arg == null ? inType.getNull()
        : (inType.equals(argType) ? arg : inType.cast(arg, asc == null ? null : asc.getSession()));
    return outType.valueOf(apply((I) in.getValue(), asc));
  }

  private O apply(I in, TalsatraScriptContext asc) throws ScriptException {
    O out = op(in, asc);
    return out == null ? nullResult : out;
  }

  public Type getInType() {
    return inType;
  }

  public Type getOutType() {
    return outType;
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) {
    return new StructureTypes(outType, outListType);
  }
}
