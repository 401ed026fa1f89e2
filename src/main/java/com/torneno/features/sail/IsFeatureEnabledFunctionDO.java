package com.torneno.features.sail;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Value;
import com.torneno.features.FeatureToggleClient;

/**
 * Backs a!isFeatureEnabled(featureKey): whether the feature toggle with the key is on, as the
 * toggle client knows it; an unknown or null key is off.
 */
public class IsFeatureEnabledFunctionDO extends PublicFunction {
  private static final long serialVersionUID = 1L;

  public static final String FN_NAME = "isFeatureEnabled";
  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  private final transient FeatureToggleClient featureToggleClient;

  public IsFeatureEnabledFunctionDO(FeatureToggleClient featureToggleClient) {
    this.featureToggleClient = featureToggleClient;
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 1, 1);
    if (Value.isNull(args[0]) || featureToggleClient == null) {
      return Value.FALSE;
    }
    String key = String.valueOf(args[0].dereference().getValue());
    return featureToggleClient.isFeatureEnabled(key) ? Value.TRUE : Value.FALSE;
  }
}
