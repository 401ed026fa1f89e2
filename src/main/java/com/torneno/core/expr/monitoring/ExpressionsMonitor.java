/*
 * Holds the observers and services that evaluation reports to, all fixed at construction, plus a
 * static helper that turns a nanoTime start into elapsed seconds. The getters hand back exactly
 * the references passed in, nulls included, since nothing is checked or replaced. A single
 * NoopMetricsObserver can fill every observer slot, because it implements all six observer
 * interfaces. The timeout monitor and stack frame service need their own objects.
 */
package com.torneno.core.expr.monitoring;

/**
 * The observers that evaluation reports its metrics to.
 */
public class ExpressionsMonitor {

  private final EvaluationMetricsObserver evaluationMetricsObserver;
  private final IllegalStatesMetricsObserver illegalStatesMetricsObserver;
  private final DiscoveryMetricsObserver discoveryMetricsObserver;
  private final BindingsSerializationMetricsObserver bindingsSerializationMetricsObserver;
  private final LiteralObjectReferenceMetricsObserver literalObjectReferenceMetricsObserver;
  private final EvaluationTimeoutMonitor evaluationTimeoutMonitor;
  private final ExpressionTransformationMetricsObserver expressionTransformationMetricsObserver;
  private final StackFramesForLoggingService stackFramesForLoggingService;

  /**
   * No argument is checked, so a null passed here comes back from its getter and fails only where
   * it is used.
   */
  public ExpressionsMonitor(EvaluationMetricsObserver evaluationMetricsObserver,
      IllegalStatesMetricsObserver illegalStatesMetricsObserver, DiscoveryMetricsObserver discoveryMetricsObserver,
      BindingsSerializationMetricsObserver bindingsSerializationMetricsObserver,
      LiteralObjectReferenceMetricsObserver literalObjectReferenceMetricsObserver,
      EvaluationTimeoutMonitor evaluationTimeoutMonitor,
      ExpressionTransformationMetricsObserver expressionTransformationMetricsObserver,
      StackFramesForLoggingService stackFramesForLoggingService) {
    this.evaluationMetricsObserver = evaluationMetricsObserver;
    this.illegalStatesMetricsObserver = illegalStatesMetricsObserver;
    this.discoveryMetricsObserver = discoveryMetricsObserver;
    this.bindingsSerializationMetricsObserver = bindingsSerializationMetricsObserver;
    this.literalObjectReferenceMetricsObserver = literalObjectReferenceMetricsObserver;
    this.evaluationTimeoutMonitor = evaluationTimeoutMonitor;
    this.expressionTransformationMetricsObserver = expressionTransformationMetricsObserver;
    this.stackFramesForLoggingService = stackFramesForLoggingService;
  }

  /** The seconds elapsed since the given {@link System#nanoTime()} reading. */
  public static double elapsedInSecondsSinceNanoStart(long nanoStart) {
    // Dividing by a double literal keeps the fraction: 250,000,000 ns since the start gives 0.25
    // and 1,000,000,000 ns gives 1.0.
    return (System.nanoTime() - nanoStart) / 1_000_000_000d;
  }

  public EvaluationMetricsObserver getEvaluationMetricsObserver() {
    return evaluationMetricsObserver;
  }

  public IllegalStatesMetricsObserver getIllegalStatesMetricsObserver() {
    return illegalStatesMetricsObserver;
  }

  public DiscoveryMetricsObserver getDiscoveryMetricsObserver() {
    return discoveryMetricsObserver;
  }

  public BindingsSerializationMetricsObserver getBindingsSerializationMetricsObserver() {
    return bindingsSerializationMetricsObserver;
  }

  public LiteralObjectReferenceMetricsObserver getLiteralObjectReferenceMetricsObserver() {
    return literalObjectReferenceMetricsObserver;
  }

  /**
   * Every caller reaching the timeout monitor through this object shares one instance, and with it
   * one last-check time.
   */
  public EvaluationTimeoutMonitor getEvaluationTimeoutMonitor() {
    return evaluationTimeoutMonitor;
  }

  public ExpressionTransformationMetricsObserver getExpressionTransformationMetricsObserver() {
    return expressionTransformationMetricsObserver;
  }

  public StackFramesForLoggingService getStackFramesForLoggingService() {
    return stackFramesForLoggingService;
  }
}
