package com.torneno.core.configuration;

import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Set;

/**
 * Which rules an evaluation traces.
 */
public interface PortableTracingConfiguration {

  /**
   * The names of the rules watched for tracing in the given evaluation.
   */
  Set<String> getWatchedTraceSet(TalsatraScriptContext context);
}
