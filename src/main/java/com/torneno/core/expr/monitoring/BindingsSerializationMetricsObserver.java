package com.torneno.core.expr.monitoring;

/**
 * Observes the serialization of bindings between evaluations of a form.
 */
public interface BindingsSerializationMetricsObserver {
}
