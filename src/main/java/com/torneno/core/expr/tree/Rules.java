/*
 * Runs one expression with the context's object cache entry under RulesCache.OBJECT_CACHE_KEY
 * pointing at this block's cache, then puts the former entry back, so nested blocks each see their
 * own cache and the outer one returns when they finish. The public constructor builds an unbound
 * tree; defer0 binds an eval path and context, and the copy constructors behind withChildren and
 * withCastType keep the same cache object, so every copy shares rule results.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.RulesCache;

/**
 * A rule block (the new-rule token, a key, then an expression): the expression is evaluated with
 * the block's {@link RulesCache} published in the context, so rule results are shared within it.
 */
public final class Rules extends Tree {
  /**
   * Passed on unchanged to every copy, so copies of one block share the cache.
   */
  private final RulesCache rulesCache;

  /**
   * Unbound tree: eval path and context stay null until defer0 binds them.
   */
  public Rules(TokenText source, RulesCache rulesCache, Tree expression) {
    this(null, null, source, rulesCache, expression);
  }

  private Rules(EvalPath evalPath, TalsatraScriptContext context, TokenText source, RulesCache rulesCache,
      Tree... body) {
    super(evalPath, context, source, body);
    this.rulesCache = rulesCache;
  }

  private Rules(Rules other, Type castType) {
    super(other, castType);
    this.rulesCache = other.rulesCache;
  }

  private Rules(Rules other, Tree[] body) {
    super(other, body);
    this.rulesCache = other.rulesCache;
  }

  public RulesCache getRulesCache() {
    return rulesCache;
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    // Saved first so the outer block's cache, or null when there is none, can be restored.
    Object previous = context.getCachedObject(RulesCache.OBJECT_CACHE_KEY);
    context.cacheObject(RulesCache.OBJECT_CACHE_KEY, rulesCache);
    try {
      return body[0].eval(evalPath.addPosition(0), context);
    } finally {
      // Runs whether the body returns or throws, so a failing rule cannot leave this block's cache
      // published for later code.
      context.cacheObject(RulesCache.OBJECT_CACHE_KEY, previous);
    }
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    // Used when the child is already evaluated: the block's value is its one child's value.
    return values[0];
  }

  @Override
  public Rules withChildren(Tree[] newBody) {
    return new Rules(this, newBody);
  }

  @Override
  public Rules withCastType(Type castType) {
    // Returns the same instance when the cast type is unchanged.
    return sameCastType(castType) ? this : new Rules(this, castType);
  }

  @Override
  protected Rules defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Rules(evalPath, context, source, rulesCache, getBody());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    sb.append(getSource().toString(pretty));
    // The source token is printed before the expression with no separator added here.
    return sb.append(getBody()[0].toString(pretty));
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    tokens.add(getSource());
    body[0].appendTokens(tokens);
  }
}
