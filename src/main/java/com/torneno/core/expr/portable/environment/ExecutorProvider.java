/*
 * Runs evaluation work on other threads: callers can check isParallelSupported and
 * remainingCapacity, then submit a Callable with a thread metrics recorder, optionally tagged with
 * a workload type, receiving a Future or a ScriptException when submission fails.
 */
package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.EvaluationThreadMetricsRecorder;
import com.torneno.core.expr.WorkLoadRequestType;
import com.torneno.core.expr.exceptions.ScriptException;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface ExecutorProvider {
    boolean isParallelSupported();

    Map newMap();

    int remainingCapacity();

    void resetTotalTasksRunForTests();

    long totalTasksRun();
    
    <V> Future<V> submit(Callable<V> task, EvaluationThreadMetricsRecorder evaluationThreadMetricsRecorder) throws ScriptException;

    <V> Future<V> submit(Callable<V> task, EvaluationThreadMetricsRecorder evaluationThreadMetricsRecorder, WorkLoadRequestType workLoadRequestType) throws ScriptException;

    AutoCloseable setMaxThreadsForTestCode(int i);
}
