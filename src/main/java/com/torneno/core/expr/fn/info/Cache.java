/*
 * Memoizes an expression's value in the evaluation context's object cache. The entry is keyed by
 * an explicit key, or by the call's evaluation path when no key is given. Each context that caches
 * a value is also recorded in the static SCOPES map under the context's cache key.
 * reactionTriggered removes a scope from that map and clears the object cache of every context
 * recorded in it. A context can therefore be cleared only after an eval0 cache miss has recorded
 * it. Once a scope is triggered, it stays forgotten until the next miss records it again.
 */
package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.Args;
import com.torneno.core.expr.tree.PublicSpecialFunction;
import com.torneno.core.expr.tree.SpecialFactory;
import com.torneno.core.expr.tree.SpecialFunction;
import com.torneno.core.expr.ObjectCacheKey;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import java.util.Set;

/**
 * Backs a!cache(key, expression): the expression's value is kept under the key for the life of the evaluation context and reused; {@link #reactionTriggered} drops the values cached for a context key after a reaction (save) happened there.
 */
public final class Cache extends PublicSpecialFunction {

  public static final String FN_NAME = "cache";

  public static final Id FN_ID = new Id(Domain.SYS, FN_NAME);

  /**
   * Shared by all threads and evaluations. Each value set is synchronized and holds its contexts
   * as weak keys, so contexts that are garbage collected drop out by themselves.
   */
  private static final Map<String, Set<TalsatraScriptContext>> SCOPES = new ConcurrentHashMap<>();

  public static SpecialFactory getSpecialFactory() {
    return new SpecialFactory() {
      @Override
      public SpecialFunction newInstance() {
        return new Cache();
      }

      @Override
      public SpecialFunction newInstance(TokenText source, Id id, Args args) {
        return new Cache(source, id, args);
      }
    };
  }

  public Cache() {
    this(null, null, new TokenText(FN_NAME), FN_ID, Args.newInstance(FN_NAME));
  }

  public Cache(TokenText source, Id id, Args args) {
    this(null, null, source, id, args);
  }

  private Cache(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  private Cache(Cache other, Type castType) {
    super(other, castType);
  }

  private Cache(Cache other, Tree[] body) {
    super(other, body);
  }

  @Override
  public Cache withChildren(Tree[] newBody) {
    return new Cache(this, newBody);
  }

  @Override
  public Cache withCastType(Type castType) {
    return sameCastType(castType) ? this : new Cache(this, castType);
  }

  @Override
  protected Cache defer0(EvalPath evalPath, TalsatraScriptContext context) {
    return new Cache(evalPath, context, source, id, args);
  }

  @Override
  public String getName() {
    return FN_NAME;
  }

  @Override
  public Value eval0(EvalPath evalPath, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    checkCount(body, 1, 2);
    int last = body.length - 1;
    // With two arguments the first is evaluated to give the key; with one, the path text is the
    // key, so each call site caches on its own.
    Object key = body.length == 2 ? body[0].eval(evalPath.addPosition(0), context).getValue() : evalPath.toString();
    // Prefixing with the function name keeps these entries apart from other users of the object
    // cache. The key is joined as text, so a number key 1 and a text key "1" share the entry
    // "cache:1".
    ObjectCacheKey<Value> cacheKey = ObjectCacheKey.of(FN_NAME + ":" + key);
    Value cached = context.getCachedObject(cacheKey);
    // A hit skips the body entirely, so the body's side effects run only on a miss.
    if (cached != null) {
      return cached;
    }
    Value v = body[last].eval(evalPath.addPosition(last), context);
    context.cacheObject(cacheKey, v);
    // A context without a cache key still caches its values, but it is never recorded, so
    // reactionTriggered cannot reach it.
    String scope = context.getCacheKey();
    if (scope != null) {
      // compute makes the create-or-add step atomic for each scope, so concurrent misses in one
      // scope share one set.
      SCOPES.compute(scope, (k, s) -> {
        Set<TalsatraScriptContext> set = s != null ? s
            : Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<TalsatraScriptContext, Boolean>()));
        set.add(context);
        return set;
      });
      // Sweeps every scope and drops those whose weak sets have emptied; returning null from
      // computeIfPresent removes the map entry.
      for (String other : SCOPES.keySet()) {
        SCOPES.computeIfPresent(other, (k, s) -> s.isEmpty() ? null : s);
      }
    }
    return v;
  }

  /**
   * A reaction ran in the scope of the cache key: the values cached in the contexts of that scope
   * are dropped. {@code isExternalReaction} tells whether the reaction wrote outside the
   * evaluation; either way the cached values are stale.
   */
  public static void reactionTriggered(String cacheKey, boolean isExternalReaction) {
    if (cacheKey == null) {
      return;
    }
    // The scope is removed before it is cleared, so one trigger clears it once, and later misses
    // start a new set.
    Set<TalsatraScriptContext> contexts = SCOPES.remove(cacheKey);
    if (contexts != null) {
      // Iterating a synchronized set requires holding its lock; without it, concurrent adds from
      // eval0 could break the loop.
      synchronized (contexts) {
        for (TalsatraScriptContext c : contexts) {
          c.getObjectCache().clearObjectCache();
        }
      }
    }
  }

  /** Fails unless the call has between min and max parameters. */
  private void checkCount(Tree[] body, int min, int max) {
    if (body.length < min || body.length > max) {
      throw new ParseTreeException("Invalid number of parameters for " + FN_NAME + " function; expected "
          + (min == max ? String.valueOf(min) : min + " to " + max) + ", found " + body.length)
          .inSpan(this).inFunction(FN_ID);
    }
  }

  @Override
  public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
    return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
  }
}
