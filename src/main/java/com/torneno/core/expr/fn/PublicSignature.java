package com.torneno.core.expr.fn;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

import java.util.Arrays;
import java.util.Set;

/**
 * A public function with a fixed signature: a return type and one type per parameter.
 *
 * <p>Evaluation:
 * <ol>
 *   <li>Missing trailing arguments take the default parameters ({@link #setDefaultParameters});
 *       a parameter without a default is required.</li>
 *   <li>The signature whose parameter types match the argument types exactly is chosen among this
 *       one and the alternates ({@link #setAlternateSignatures}); otherwise this one.</li>
 *   <li>Each argument is cast to its parameter type ({@link #checkParameterType}). When a list is
 *       passed where the signature wants a scalar, the function is applied element by element
 *       (lists passed together are walked in step, the shortest decides the length) and the
 *       results form a list. The flags passed to {@code op} say which arguments were such lists.</li>
 * </ol>
 */
public abstract class PublicSignature<T> extends PublicFunction<T> {
  private static final long serialVersionUID = 1L;

  private final Type returnType;
  private final Type[] signature;
  private Value[] defaultParameters;
  private PublicSignature[] alternateSignatures = new PublicSignature[0];

  protected PublicSignature(Type returnType, Type... signature) {
    this.returnType = returnType;
    this.signature = signature == null ? new Type[0] : signature;
  }

  public Type getReturnType() {
    return returnType;
  }

  /** The parameter types, in order. */
  public Type[] getSignature() {
    return signature;
  }

  public Value[] getDefaultParameters() {
    return defaultParameters;
  }

  /**
   * Defaults for the parameters, one per parameter (null: required). Only trailing parameters can
   * be left out in a call.
   */
  public void setDefaultParameters(Value... defaults) {
    this.defaultParameters = defaults;
  }

  public PublicSignature[] getAlternateSignatures() {
    return alternateSignatures;
  }

  public void setAlternateSignatures(PublicSignature... alternates) {
    this.alternateSignatures = alternates == null ? new PublicSignature[0] : alternates;
  }

  /** The number of parameters a call must give. */
  public int getRequiredParameterCount() {
    int required = signature.length;
    if (defaultParameters != null) {
      while (required > 0 && required - 1 < defaultParameters.length && defaultParameters[required - 1] != null) {
        required--;
      }
    }
    return required;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    Value[] full = fillDefaults(args);
    PublicSignature chosen = choose(full);
    return chosen.apply(this, full, asc);
  }

  private Value[] fillDefaults(Value[] args) {
    Value[] given = args == null ? new Value[0] : args;
    checkArgumentCount(given, getRequiredParameterCount(), signature.length);
    if (given.length == signature.length) {
      return given;
    }
    Value[] full = Arrays.copyOf(given, signature.length);
    for (int i = given.length; i < signature.length; i++) {
      full[i] = defaultParameters[i];
    }
    return full;
  }

  private PublicSignature choose(Value[] args) {
    if (matchesExactly(this, args)) {
      return this;
    }
    for (PublicSignature alt : alternateSignatures) {
      if (alt.signature.length == args.length && matchesExactly(alt, args)) {
        return alt;
      }
    }
    return this;
  }

  private static boolean matchesExactly(PublicSignature sig, Value[] args) {
    for (int i = 0; i < args.length; i++) {
      Type want = sig.signature[i];
      Type have = args[i] == null ? null : args[i].getType();
      if (have == null || !(want.equals(have) || want.isVariant())) {
        return false;
      }
    }
    return true;
  }

  /** Runs this signature's op on the arguments; {@code owner} supplies the parameter checks. */
  private Value apply(PublicSignature owner, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    boolean[] vectorized = new boolean[args.length];
    int length = -1;
    for (int i = 0; i < args.length; i++) {
      Value arg = args[i];
      Type want = signature[i];
      if (arg != null && arg.getType() != null && arg.getType().isListType() && !want.isListType()
          && !want.isVariant()) {
        vectorized[i] = true;
        int n = arg.getLength();
        length = length < 0 ? n : Math.min(length, n);
      }
    }
    if (length < 0) {
      Value[] cast = new Value[args.length];
      for (int i = 0; i < args.length; i++) {
        cast[i] = owner == this ? checkParameterType(args[i], i, asc) : castTo(args[i], signature[i], asc);
      }
      return op(vectorized, cast, asc);
    }
    Value[] results = new Value[length];
    for (int k = 0; k < length; k++) {
      Value[] cast = new Value[args.length];
      for (int i = 0; i < args.length; i++) {
        Value arg = args[i];
        if (vectorized[i]) {
          Type elementType = arg.getType().typeOf();
          arg = elementType.valueOf(arg.getElementAt(k));
        }
        cast[i] = owner == this ? checkParameterType(arg, i, asc) : castTo(arg, signature[i], asc);
      }
      results[k] = op(vectorized, cast, asc);
    }
    if (length == 0) {
      return returnType.listOf().getDefault();
    }
    return Condense.condenseList(results, asc == null ? null : asc.getSession());
  }

  private static Value castTo(Value param, Type type, TalsatraScriptContext asc) {
    if (param == null) {
      return type.valueOf(null);
    }
    if (type.equals(param.getType())) {
      return param;
    }
    return type.cast(param, asc == null ? null : asc.getSession());
  }

  /**
   * Casts the argument at {@code pos} to the signature's type for that position. Subclasses can
   * let some types through uncast.
   */
  protected Value checkParameterType(Value param, int pos, TalsatraScriptContext asc) {
    return castTo(param, signature[pos], asc);
  }

  /** The function's work on cast arguments. */
  protected Value op(boolean[] vectorized, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    return op(vectorized, args);
  }

  /** The function's work on cast arguments, for functions that do not need the context. */
  protected Value op(boolean[] vectorized, Value[] args) throws ScriptException {
    throw new UnsupportedOperationException(getDisplayName() + " does not implement op");
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] argNames, Structure... argStructs) throws ScriptException {
    return returnType == null ? Structure.unknown() : new StructureTypes(returnType, returnType.listOf());
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(getDisplayName()).append('(');
    for (int i = 0; i < signature.length; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(signature[i]);
    }
    return sb.append(") -> ").append(returnType).toString();
  }
}
