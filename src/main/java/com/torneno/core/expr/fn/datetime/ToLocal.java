/*
 * Converts a GMT timestamp into the local time of a zone by adding the zone's offset at that
 * moment through ToGMT.add. The one-argument constructor can narrow the evaluation environments
 * the function reports; without a set, the function defers to its superclass.
 */
package com.torneno.core.expr.fn.datetime;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Set;
import java.util.TimeZone;

/**
 * Backs tolocal(timestamp[, timezone]) (also localoffset, fromgmt, gmt): a GMT timestamp as the
 * local time of the zone (the session's zone by default) at that moment.
 */
public class ToLocal extends PublicFunction {
  private static final long serialVersionUID = 1L;

  /**
   * Null means the inherited set of evaluation environments applies.
   */
  private final Set<EvaluationEnvironmentType> supportedEnvironments;

  public ToLocal() {
    this(null);
  }

  public ToLocal(Set<EvaluationEnvironmentType> supportedEnvironments) {
    this.supportedEnvironments = supportedEnvironments;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 2);
    if (Value.isNull(args[0])) {
      return Type.TIMESTAMP.getNull();
    }
    // An explicit zone name is looked up with TimeZone.getTimeZone, which gives GMT for an unknown
    // ID. GMT is also used when there is no context.
    TimeZone tz = args.length > 1 && !Value.isNull(args[1])
        ? TimeZone.getTimeZone(String.valueOf(args[1].getValue()))
        : (asc == null ? TimeZone.getTimeZone("GMT") : asc.getTimeZone());
    // A NaN timestamp passes through ToGMT.add unchanged.
    return Type.TIMESTAMP.valueOf(Double.valueOf(ToGMT.add(args[0].doubleValue(), tz)));
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return supportedEnvironments == null ? super.getSupportedEvaluationEnvironmentTypes() : supportedEnvironments;
  }
}
