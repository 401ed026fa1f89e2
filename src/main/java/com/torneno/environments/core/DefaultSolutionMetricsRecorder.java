/*
 * Writes one debug line for each rule run, with the rule's type and uuid, and keeps no count or
 * other state between calls.
 */
package com.torneno.environments.core;

import com.torneno.common.monitoring.SolutionMetricsRecorder;
import com.torneno.core.expr.rule.RuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the rules of customer solutions as they run, at debug level.
 */
public class DefaultSolutionMetricsRecorder implements SolutionMetricsRecorder {

  private static final Logger LOG = LoggerFactory.getLogger(DefaultSolutionMetricsRecorder.class);

  @Override
  public void logSolutionsRuleExecutionMetrics(RuleType ruleType, String ruleUuid) {
    // When debug output is off, the level check skips the logging call entirely.
    if (LOG.isDebugEnabled()) {
      LOG.debug("Solution rule executed: type={} uuid={}", ruleType, ruleUuid);
    }
  }
}
