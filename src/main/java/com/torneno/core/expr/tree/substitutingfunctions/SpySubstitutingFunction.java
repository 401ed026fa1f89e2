package com.torneno.core.expr.tree.substitutingfunctions;

import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.SpyConstants;
import com.torneno.core.expr.SubstitutionConfig;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.tree.Args;

import java.util.HashMap;

/**
 * Base of the substituting functions that spy: the replaced rules and functions record their
 * calls in the top-level call data, which is set up here before the expression runs.
 */
public abstract class SpySubstitutingFunction extends SubstitutingFunction {

  SpySubstitutingFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  SpySubstitutingFunction(SpySubstitutingFunction parent, Type castType) {
    super(parent, castType);
  }

  protected SpySubstitutingFunction(SpySubstitutingFunction parent, Tree[] newChildren) {
    super(parent, newChildren);
  }

  /**
   * Binds an empty call data map unless an enclosing spy already did; the spied ids' entries of
   * an earlier run are dropped so each run counts its own calls.
   */
  protected void initializeFunctionCallData(SubstitutionConfig[] substitutionConfigs, TalsatraScriptContext context) {
    TalsatraBindings bindings = context.getTalsatraTopParent().getBindings();
    if (!bindings.containsKey(SpyConstants.FUNCTION_CALL_DATA_ID)) {
      bindings.set(SpyConstants.FUNCTION_CALL_DATA_ID, Type.MAP.valueOf(ImmutableDictionary.of(new HashMap<>())));
      return;
    }
    ImmutableDictionary data = (ImmutableDictionary) bindings.get(SpyConstants.FUNCTION_CALL_DATA_ID).getValue();
    for (SubstitutionConfig config : substitutionConfigs) {
      if (data.containsKey(config.getId().getName())) {
        data = data.delete(config.getId().getName());
      }
    }
    bindings.set(SpyConstants.FUNCTION_CALL_DATA_ID, Type.MAP.valueOf(data));
  }
}
