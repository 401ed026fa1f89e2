package com.torneno.common.monitoring;

import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the literal object references (record types, fields, actions...) in a parsed expression,
 * and reports the counts as product metrics once parsing ends.
 */
public class LiteralObjectReferenceCounter {

  private static final String METRIC_PREFIX = "literalObjectReference.";

  private final Map<LiteralObjectReferenceType, Integer> counts = new EnumMap<>(LiteralObjectReferenceType.class);
  private int relatedReferences;

  public void incrementReferenceCount(LiteralObjectReferenceType type) {
    counts.merge(type, 1, Integer::sum);
  }

  /** Counts a reference reached through relationships; a non-empty path counts as related. */
  public void incrementReferenceCount(LiteralObjectReferenceType type, List<String> relationshipPath) {
    incrementReferenceCount(type);
    if (relationshipPath != null && !relationshipPath.isEmpty()) {
      relatedReferences++;
    }
  }

  /** Reports every non-zero count and starts counting afresh. */
  public void recordProductMetrics() {
    ProductMetricsRecorder recorder = EvaluationEnvironment.getProductMetricsRecorder();
    if (recorder != null) {
      counts.forEach((type, count) -> recorder.recordProductMetricsDataWithCount(METRIC_PREFIX + type.name(), count));
      if (relatedReferences > 0) {
        recorder.recordProductMetricsDataWithCount(METRIC_PREFIX + "related", relatedReferences);
      }
    }
    counts.clear();
    relatedReferences = 0;
  }
}
