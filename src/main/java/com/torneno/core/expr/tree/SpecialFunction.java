package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.fn.KeywordSupport;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.EnumSet;
import java.util.Set;

/**
 * A special form: a call that receives its arguments unevaluated and decides itself what to
 * evaluate and when (if, and, with, try...).
 */
public abstract class SpecialFunction extends TreeEvaluable implements IsSpecialFunction, KeywordSupport {

  protected SpecialFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  protected SpecialFunction(SpecialFunction other, Type castType) {
    super(other, castType);
  }

  protected SpecialFunction(SpecialFunction other, Tree[] body) {
    super(other, body);
  }

  /** Evaluates the form from its unevaluated arguments. */
  public abstract Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException;

  @Override
  @SuppressWarnings("unchecked")
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    try {
      return eval0(evalPath, context, body);
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this).inFunction(id);
    }
  }

  /** Evaluates the form on arguments already evaluated, each standing as a literal. */
  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) throws ScriptException {
    Tree[] trees = new Tree[values == null ? 0 : values.length];
    for (int i = 0; i < trees.length; i++) {
      trees[i] = new Literal(values[i]);
    }
    return eval0(evalPath, context, trees);
  }

  /** Whether a keyword may be given more than once. */
  public boolean supportsDuplicateKeywords() {
    return false;
  }

  public boolean hideFromTrace() {
    return false;
  }

  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EnumSet.of(EvaluationEnvironmentType.LOW_CODE_PLATFORM);
  }
}
