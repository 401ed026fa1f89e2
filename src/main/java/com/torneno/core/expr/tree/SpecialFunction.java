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

import com.torneno.core.expr.tree.visitor.TreeVisitor;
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

  /** The keywords the form takes, in parameter order, or null when it takes none. */
  protected String[] getExpectedKeywords() {
    return null;
  }

  /**
   * The children put in the order of {@link #getExpectedKeywords()} by this call's keywords
   * (case does not matter); a call without keywords keeps its order. Trailing parameters not
   * given are left off; an unknown keyword or a gap before a given one fails.
   */
  protected Tree[] reorderKeywords(Tree[] children) {
    String[] expected = getExpectedKeywords();
    if (expected == null || keywords == null) {
      return children;
    }
    Tree[] ordered = new Tree[expected.length];
    int length = 0;
    for (int i = 0; i < children.length; i++) {
      String keyword = i < keywords.length ? keywords[i] : null;
      int at = -1;
      for (int j = 0; keyword != null && j < expected.length; j++) {
        if (expected[j].equalsIgnoreCase(keyword)) {
          at = j;
        }
      }
      if (at < 0 || ordered[at] != null) {
        throw new ExpressionRuntimeException("Invalid keyword " + keyword + " for " + id + "; expected " + String.join(", ", expected));
      }
      ordered[at] = children[i];
      length = Math.max(length, at + 1);
    }
    for (int j = 0; j < length; j++) {
      if (ordered[j] == null) {
        throw new ExpressionRuntimeException("Missing keyword " + expected[j] + " for " + id);
      }
    }
    return java.util.Arrays.copyOf(ordered, length);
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

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }
}
