/*
 * Maps each parallel-evaluation setting to a reader over the SAIL configuration, so a caller asks
 * a constant for its value given an expression environment.
 */
package com.torneno.core.configuration;

import com.torneno.core.expr.portable.environment.ExpressionEnvironment;

import java.util.function.Function;

/**
 * The settings of parallel evaluation, each read from the environment's SAIL configuration.
 */
public enum ParallelKeys {
  /**
   * These four read flags with hasConfig and false as the default, so a missing entry leaves the
   * feature off.
   */
  PARALLEL_ENABLED(config -> config.hasConfig("parallelEvaluation", false)),
  PARALLEL_LOOPING_ENABLED(config -> config.hasConfig("parallelLooping", false)),
  PARALLEL_DYNAMIC_THRESHOLD_ENABLED(config -> config.hasConfig("parallelDynamicThreshold", false)),
  SPLIT_POINT_CONFIG_MEMOIZATION_ENABLED(config -> config.hasConfig("splitPointConfigMemoization", false)),
  /**
   * These two use the configuration's own getters instead of a keyed lookup.
   */
  PARALLEL_PER_EVALUATION_MAX_THREADS_KEY(PortableSailConfiguration::getPerEvaluationParallelEvalMaxThreads),
  PARALLEL_PER_EVALUATION_EXCESSIVE_THREADS_PER_SPLITPOINT_THRESHOLD(PortableSailConfiguration::getPerSplitPointExcessiveThreadThreshold);

  private final Function<PortableSailConfiguration, Object> reader;

  ParallelKeys(Function<PortableSailConfiguration, Object> reader) {
    this.reader = reader;
  }

  /**
   * Reads the setting afresh on each call through the environment's settings provider; nothing is
   * cached, and the Object result is left to the caller to cast.
   */
  public Object getPropertyValue(ExpressionEnvironment expressionEnvironment) {
    return reader.apply(expressionEnvironment.getSettingsProvider().getSailConfiguration());
  }
}
