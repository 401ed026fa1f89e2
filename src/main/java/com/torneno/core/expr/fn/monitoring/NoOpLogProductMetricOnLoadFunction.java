package com.torneno.core.expr.fn.monitoring;

import com.torneno.core.Structure;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureValue;

/**
 * Client form of a!logProductMetricOnLoad(metricName, ...), which on the server records a product
 * metric when an interface loads. The client records no metrics: the call yields null whatever
 * its arguments.
 */
public class NoOpLogProductMetricOnLoadFunction extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "logProductMetricOnLoad";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private static final Value VALUE = Type.NULL.valueOf(null);

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    return VALUE;
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures) {
    return new StructureValue(VALUE);
  }
}
