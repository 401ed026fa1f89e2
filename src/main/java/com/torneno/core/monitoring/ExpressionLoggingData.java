package com.torneno.core.monitoring;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;

/**
 * One entry of the expression log: what was evaluated (name, kind and, for rules, uuid), how long
 * it took in all and in its body (without evaluating the arguments), and where.
 */
public final class ExpressionLoggingData {
  private final String name;
  private final ExpressionType type;
  private final String uuid;
  private final long timeMillis;
  private final long bodyTime;
  private final EvalPath evalPath;
  private final transient TalsatraScriptContext context;

  public ExpressionLoggingData(String name, ExpressionType type, long timeMillis, long bodyTime, EvalPath evalPath,
      TalsatraScriptContext context) {
    this(name, type, null, timeMillis, bodyTime, evalPath, context);
  }

  public ExpressionLoggingData(String name, ExpressionType type, String uuid, long timeMillis, long bodyTime,
      EvalPath evalPath, TalsatraScriptContext context) {
    this.name = name;
    this.type = type;
    this.uuid = uuid;
    this.timeMillis = timeMillis;
    this.bodyTime = bodyTime;
    this.evalPath = evalPath;
    this.context = context;
  }

  public String getName() {
    return name;
  }

  public ExpressionType getType() {
    return type;
  }

  /** The rule's uuid, or null for functions. */
  public String getUuid() {
    return uuid;
  }

  public long getTimeMillis() {
    return timeMillis;
  }

  /** The time spent in the body, without the arguments. */
  public long getBodyTime() {
    return bodyTime;
  }

  public EvalPath getEvalPath() {
    return evalPath;
  }

  public TalsatraScriptContext getContext() {
    return context;
  }

  @Override
  public String toString() {
    return type + " " + name + (uuid != null ? " (" + uuid + ")" : "") + ": " + timeMillis + " ms";
  }
}
