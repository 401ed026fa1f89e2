package com.torneno.sail.contracts;

import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.sail.UiSource;

/**
 * Keeps an interface nested in another in step with its parent, before and after it is evaluated.
 */
public interface NestedUiSourceUpdater {

  /**
   * Whether the nested interface is to be evaluated, or the value that replaces its evaluation.
   */
  final class EvaluateNestedUiResult {
    private final Value evaluationReplacement;

    private EvaluateNestedUiResult(Value evaluationReplacement) {
      this.evaluationReplacement = evaluationReplacement;
    }

    public static EvaluateNestedUiResult evaluate() {
      return new EvaluateNestedUiResult(null);
    }

    public static EvaluateNestedUiResult replaceWith(Value evaluationReplacement) {
      return new EvaluateNestedUiResult(evaluationReplacement);
    }

    public boolean shouldEvaluateNestedUi() {
      return evaluationReplacement == null;
    }

    public Value getEvaluationReplacement() {
      return evaluationReplacement;
    }
  }

  EvaluateNestedUiResult updateNestedUiSourceBeforeEvaluation(UiSource uiSource);

  void updateNestedUiSourceAfterEvaluation(UiSource uiSource, TalsatraBindings bindings, ReevaluationMetrics.Snapshot metrics,
      Value uiReturnValue);
}
