package com.torneno.environments.client.expr;

import com.torneno.core.expr.CalledParameters;
import com.torneno.core.expr.FunctionCallProductMetricService;

/**
 * The client records no product metrics of function calls.
 */
public class ClientNoopFunctionCallProductMetricService implements FunctionCallProductMetricService {

  @Override
  public void countFunctionCall(String functionName, boolean cacheable, boolean external, CalledParameters calledParameters) {
    // not recorded on the client
  }

  @Override
  public boolean shouldCaptureProductMetrics() {
    return false;
  }
}
