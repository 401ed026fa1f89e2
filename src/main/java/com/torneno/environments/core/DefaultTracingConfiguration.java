package com.torneno.environments.core;

import com.torneno.core.configuration.PortableTracingConfiguration;
import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Collections;
import java.util.Set;

/**
 * Tracing settings of an environment where no rule is watched.
 */
public class DefaultTracingConfiguration implements PortableTracingConfiguration {
  @Override
  public Set<String> getWatchedTraceSet(TalsatraScriptContext context) {
    return Collections.emptySet();
  }
}
