/*
 * Ties each kind of evaluation work request, parallel or async, to the pair of
 * EvaluationThreadMetricsRecorder methods that record its events. A caller holding a
 * WorkLoadRequestType can then report a revert to serial or a thread latency through the enum,
 * without switching on the kind.
 */
package com.torneno.core.expr;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public enum WorkLoadRequestType {
  PARALLEL(EvaluationThreadMetricsRecorder::recordParallelRevertToSerial, EvaluationThreadMetricsRecorder::recordParallelThreadLatencyMs),
  ASYNC(EvaluationThreadMetricsRecorder::recordAsyncThreadRevertToSerial, EvaluationThreadMetricsRecorder::recordAsyncLatency);

  private final Consumer<EvaluationThreadMetricsRecorder> recordThreadRevertToSerial;
  private final BiConsumer<EvaluationThreadMetricsRecorder, Long> recordThreadLatency;

  WorkLoadRequestType(Consumer<EvaluationThreadMetricsRecorder> recordThreadRevertToSerial,
      BiConsumer<EvaluationThreadMetricsRecorder, Long> recordThreadLatency) {
    this.recordThreadRevertToSerial = recordThreadRevertToSerial;
    this.recordThreadLatency = recordThreadLatency;
  }

  public void recordThreadRevertToSerial(EvaluationThreadMetricsRecorder expressionEvaluationMetricsRecorder) {
    this.recordThreadRevertToSerial.accept(expressionEvaluationMetricsRecorder);
  }

  /**
   * The primitive long is boxed to Long for the BiConsumer before the recorder method receives it
   * as the latency in milliseconds.
   */
  public void recordThreadLatency(EvaluationThreadMetricsRecorder expressionEvaluationMetricsRecorder, long threadLatencyMs) {
    this.recordThreadLatency.accept(expressionEvaluationMetricsRecorder, threadLatencyMs);
  }
}
