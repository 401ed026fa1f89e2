package com.torneno.core.expr;

import com.torneno.core.monitoring.ReevaluationMetrics;

import java.util.Objects;

/**
 * Marks that evaluation is inside a looping function (such as a!forEach), which one, and whether
 * the loop names its item with custom identifiers rather than fv!item.
 */
public final class LoopState {
  private final ReevaluationMetrics.Kind kind;
  private final String fnName;
  private final boolean customIdentifiers;

  public LoopState(ReevaluationMetrics.Kind kind, String fnName, boolean customIdentifiers) {
    this.kind = kind;
    this.fnName = fnName;
    this.customIdentifiers = customIdentifiers;
  }

  public ReevaluationMetrics.Kind getKind() {
    return kind;
  }

  public String getFnName() {
    return fnName;
  }

  public boolean hasCustomIdentifiers() {
    return customIdentifiers;
  }

  /** True if the innermost loop is of this kind and function (names compare ignoring case). */
  public boolean insideLoopingFunction(ReevaluationMetrics.Kind kind, String fnName) {
    return Objects.equals(this.kind, kind) && (this.fnName == null ? fnName == null : this.fnName.equalsIgnoreCase(fnName));
  }

  @Override
  public String toString() {
    return "LoopState[" + kind + " " + fnName + (customIdentifiers ? " custom" : "") + "]";
  }
}
