/*
 * Wraps a built-in Function so that each call is first logged through recordFunctionCall under the
 * spied id's name. The call is then forwarded unchanged to the same entry point of the wrapped
 * function. Keyword support and keyword requirement mirror the wrapped function. getSubstitutedId
 * and getSubstitutedFunction expose what is being spied on.
 */
package com.torneno.core.expr.fn;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.substitutingfunctions.IsSubstitutedFunction;
import com.torneno.core.expr.tree.substitutingfunctions.SpiedEvaluable;

/** A built-in function under a spy: each call is recorded, then the function runs as before. */
public class SpyBuiltInFunction extends Function implements IsSubstitutedFunction, SpiedEvaluable {
  private static final long serialVersionUID = 1L;

  private final Function spied;
  private final Id spiedId;

  public SpyBuiltInFunction(Function spied, Id spiedId) {
    // The display name is the wrapped function's name, while setId then gives this wrapper the
    // spied id.
    super(spied.getName());
    this.spied = spied;
    this.spiedId = spiedId;
    setId(spiedId);
  }

  @Override
  public Value<?> eval0(EvalPath evalPath, String[] keywords, Value[] arguments, TalsatraScriptContext context)
      throws ScriptException {
    // Recording comes before delegation, so a call is logged even when the wrapped function then
    // throws.
    recordEvalDataInContext(context, keywords, arguments);
    return spied.eval0(evalPath, keywords, arguments, context);
  }

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) throws ScriptException {
    // The positional entry records null parameter names, so the values are logged by position
    // only.
    recordEvalDataInContext(asc, null, args);
    return spied.eval(evalPath, args, asc);
  }

  @Override
  public void recordEvalDataInContext(TalsatraScriptContext context, String[] paramNames, Value[] paramValues) {
    // Calls are logged under the spied id's name rather than this function's name, so the record
    // matches the id being spied on.
    recordFunctionCall(context, spiedId.getName(), paramNames, paramValues);
  }

  @Override
  public boolean supportsKeywords() {
    return spied.supportsKeywords();
  }

  @Override
  public boolean requiresKeywords() {
    // Mirrors the original so that calls to the spy are checked the same way as calls to the
    // function it wraps.
    return spied.requiresKeywords();
  }

  /** Never cached: a cached result would skip the recording. */
  @Override
  public boolean isCacheable() {
    return false;
  }

  @Override
  public Id getSubstitutedId() {
    return spiedId;
  }

  @Override
  public Evaluable getSubstitutedFunction() {
    return spied;
  }
}
