package com.torneno.common.monitoring;

import com.torneno.core.expr.rule.RuleType;

/**
 * Records which rules of customer solutions run.
 */
public interface SolutionMetricsRecorder {

  void logSolutionsRuleExecutionMetrics(RuleType ruleType, String ruleUuid);
}
