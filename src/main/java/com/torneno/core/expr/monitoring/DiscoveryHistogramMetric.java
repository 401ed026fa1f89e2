package com.torneno.core.expr.monitoring;

/**
 * Timings of discovery, the static analysis of what expressions use.
 */
public enum DiscoveryHistogramMetric {
  RECORD_FIELD_BINDING_MILLISECONDS;

  /** What was discovered. */
  public enum DiscoveryTarget {
    STRING,
    EXPRESSION,
    TREE
  }

  /** How data dependencies were found. */
  public enum Method {
    DISCOVERY,
    TREE_VISITOR
  }
}
