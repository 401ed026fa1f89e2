package com.torneno.sail;

import com.torneno.core.expr.Expression;
import com.torneno.core.expr.portable.Value;
import com.torneno.sail.contracts.SailFeatureContextTracker;
import com.torneno.sail.contracts.SailPreviousUiConfig;

/**
 * Evaluates the interface of a UI source: from scratch the first time, then from the config the
 * client sends back.
 */
abstract class UiEvaluator<T> {

  protected final UiSource uiSource;
  protected final SailFeatureContextTracker sailFeatureContextTracker;

  protected UiEvaluator(UiSource uiSource, SailFeatureContextTracker sailFeatureContextTracker) {
    this.uiSource = uiSource;
    this.sailFeatureContextTracker = sailFeatureContextTracker;
  }

  protected abstract T eval(Expression expression);

  protected abstract T reeval(Expression uiExpression, SailPreviousUiConfig previousUi, boolean isPartialEval);

  /**
   * A config without a context has not been evaluated yet.
   */
  protected static boolean isFirstEvaluation(SailPreviousUiConfig previousUi) {
    return previousUi == null || Value.isNull(previousUi.getContext());
  }

  /**
   * Whether the config carries the serialized context of an earlier evaluation.
   */
  protected static boolean hasContext(SailPreviousUiConfig previousUi) {
    return !isFirstEvaluation(previousUi);
  }

  /**
   * Evaluates the source's designer expression, reevaluating when the config was evaluated before.
   */
  public T evaluate(SailPreviousUiConfig previousUi) {
    Expression expression = uiSource.getDesignerUiExpression();
    return isFirstEvaluation(previousUi) ? eval(expression) : reeval(expression, previousUi, false);
  }
}
