/*
 * Converts one argument to the fixed type held by the instance. When a list arrives and that type
 * is not a list type, it targets the list form instead. It skips conversion when the value already
 * has the target type. The environments it reports come from the constructor's set when one is
 * given, otherwise from the superclass.
 */
package com.torneno.core.expr.fn.convert;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import java.util.Set;

/**
 * Backs the one-type casts (tointeger, todecimal, touser, todate, ...): the argument converted to
 * the caster's type; a list is converted to the list of that type.
 */
public class Caster extends LiteralFunction {
  private static final long serialVersionUID = 1L;

  private final Type type;
  /**
   * Transient, so a caster restored by Java deserialization holds null here and reports the
   * superclass's environments.
   */
  private final transient Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes;

  public Caster(Type type) {
    this(type, null);
  }

  public Caster(Type type, Set<EvaluationEnvironmentType> supportedEvaluationEnvironmentTypes) {
    this.type = type;
    this.supportedEvaluationEnvironmentTypes = supportedEvaluationEnvironmentTypes;
  }

  public Type getType() {
    return type;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    Value value = args[0] == null ? Type.NULL.getNull() : args[0].dereference();
    // Example: a list of text given to an integer caster targets the list-of-integer type, so each
    // item is converted rather than the whole list as one value.
    Type target = value.getType() != null && value.getType().isListType() && !type.isListType() ? type.listOf() : type;
    if (target.equals(value.getType())) {
      return value;
    }
    // The session is passed only when a context exists, otherwise null.
    return target.cast(value, asc == null ? null : asc.getSession());
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return supportedEvaluationEnvironmentTypes != null ? supportedEvaluationEnvironmentTypes
        : super.getSupportedEvaluationEnvironmentTypes();
  }
}
