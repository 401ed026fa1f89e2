/*
 * Builds the message for a function that cannot be resolved. Non-reference ids report their own
 * key. Reference ids report the root unsupported function found along the evaluation path. A
 * SYS-domain root is shown through the display name that the script context's metadata provider
 * supplies, else through the Id's string form.
 */
package com.torneno.environments.core;

import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.tree.FunctionCall;

public final class FunctionEvaluatorUtils {

  private FunctionEvaluatorUtils() {}

  public static String getFunctionNotFoundErrorMessage(EvalPath evalPath, Id functionId, TalsatraScriptContext asc) {
    if (!functionId.getDomain().isReference()) {
      return "The function '" + functionId.getKey() + "' is unavailable.";
    }
    Id rootFunctionId = FunctionCall.getRootUnsupportedFunctionId(evalPath, functionId);
    if (Domain.SYS.equals(rootFunctionId.getDomain())) {
      String name = null;
      if (asc != null) {
        name = asc.getExpressionEnvironment().getEvolutionMetadataProviders().getRuleEvolutionMetadataProvider()
            .getDisplayNameByFoldedName(rootFunctionId.getKey());
      }
      Id remapped = name == null ? rootFunctionId : new Id(Domain.SYS, name);
      return "The function " + remapped.toString() + " is unavailable.";
    }
    return "The function '" + rootFunctionId.getKey() + "' is unavailable.";
  }
}
