package com.torneno.core.expr;

import com.torneno.asl3.servicefw.connect.ASLIdentity;
import com.torneno.core.CastFactory;
import com.torneno.core.configuration.ParallelKeys;
import com.torneno.core.data.DefaultSession;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.calendar.PortableWorkingCalendar;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;
import com.torneno.core.expr.portable.common.SessionImpl;
import com.torneno.core.expr.portable.common.WarningDetection;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.core.expr.tree.Select;
import com.torneno.core.expr.tree.Variable;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;
import com.torneno.core.monitoring.Diagnostics;
import com.torneno.core.type.Cast;
import com.torneno.core.type.date.CastNumber;
import com.torneno.services.ServiceContext;
import com.torneno.util.ImmutableTimeZone;

import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * TalsatraScriptContext represents the context in which an expression exists, or is evaluated.
 */
public abstract class TalsatraScriptContext implements ServiceMatch, Session, HasExternalSideEffects, EvalPathSegmentEncoder {
  protected static final int DEFAULT_SCOPE = -1;
  protected static final int scope = DEFAULT_SCOPE;

  protected ServiceContext serviceContext;
  protected Session session;
  private String name;
  private String[] nameComponents;
  private final Map<Class<?>, Object> serviceMatchOverrides = new HashMap<>();

  private final TalsatraScriptContext parent;
  protected final Domain defaultDomain;
  protected TalsatraBindings bindings;
  private final CastFactory castFactory;
  private final boolean createBindingScope;
  private final boolean forceStatelessMode;

  protected TalsatraScriptContext(TalsatraScriptContext parent, TalsatraBindings bindings, Domain defaultDomain, ServiceContext serviceContext,
      CastFactory castFactory, boolean createBindingScope, boolean forceStatelessMode) {
    this.parent = parent;
    this.defaultDomain = defaultDomain;
    // A null bindings argument gives the context a fresh, empty binding set, so getBindings on a
    // constructed context is never null.
    this.bindings = bindings != null ? bindings : new TalsatraBindings();
    setServiceContext(serviceContext);
    this.castFactory = castFactory;
    this.createBindingScope = createBindingScope;
    this.forceStatelessMode = forceStatelessMode;
  }

  public abstract boolean isConstantMode();

  /**
   * Evaluation-wide state such as diagnostics, randomness, timestamps and caches lives on the top
   * context. Children delegate there.
   */
  public Diagnostics getDiagnostics() {
    return getTalsatraTopParent().getDiagnostics();
  }

  public abstract ValidationLifeCycle getValidationLifeCycle();

  public abstract void useCapability(Capability capability);

  public abstract boolean isCapabilityUsed(Capability capability);

  public void disallowConstantMode(String reason) {
    getTalsatraTopParent().disallowConstantMode(reason);
  }

  /**
   * Returns a child context of this one with the specified literalObjectReferenceCache override active
   */
  public TalsatraScriptContext withLiteralObjectReferenceCacheOverride(Map<String, Value> literalObjectReferenceCacheOverride, String name) {
    return TalsatraScriptContextBuilder.init()
        .parent(this)
        .name(name)
        .literalObjectReferenceCacheOverride(literalObjectReferenceCacheOverride)
        .build();
  }

  public abstract boolean hasLiteralObjectReferenceCacheOverride();

  public abstract LiteralObjectReferenceMetrics getLiteralObjectReferenceMetrics();

  public abstract Value getCachedLiteralObjectReference(LiteralObjectReference literalObjectReference, String storedForm,
      Supplier<Value> computeValue);

  protected abstract Map<String, Value> getLiteralObjectReferenceCache(); 

  public String getEffectiveUsername() {
    ServiceContext serviceContext = getServiceContext();
    if (serviceContext == null) {
      return null;
    }
    ASLIdentity identity = serviceContext.getIdentity();
    if (identity == null) {
      return null;
    }
    return identity.getIdentity();
  }

  /**
   * Reading a non-null service context marks the whole evaluation as not constant, because the
   * result then depends on the caller. toString and getEffectiveUsername go through this getter
   * and so have the same effect.
   */
  public ServiceContext getServiceContext() {
    if (serviceContext != null) {
      disallowConstantMode("serviceContext");
    }
    return serviceContext;
  }

  /**
   * Final because the constructor calls it. The session is rebuilt from the service context's
   * locale and time zone, replacing any session set before. A null service context also clears the
   * session, so locale and time zone then come from the parents.
   */
  public final void setServiceContext(ServiceContext serviceContext) {
    this.serviceContext = serviceContext;
    session = (serviceContext != null ? new SessionImpl(serviceContext.getLocale(), serviceContext.getTimeZone()) : null);
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public Domain getDefaultDomain() {
    return defaultDomain;
  }

  public Cast getCast(Type<?> castFrom, Type<?> castTo) {
    return castFactory == null ? null : castFactory.get(castFrom, castTo);
  }

  CastFactory getCastFactory() {
    return castFactory;
  }

  public void setBindings(TalsatraBindings bindings, int scope) {
    if (scope < 0) {
      this.bindings = bindings;
    } else {
      /*
       * Walk "up" to the context with the requested scope and plug in the new bindings.
       */
      TalsatraScriptContext sc = this;
      do {
        if (sc.getScope() == scope) {
          sc.bindings = bindings;
          return;
        }
        sc = sc.getTalsatraScriptParent();
      } while (sc != null);
      throw illegalScope(scope);
    }
  }

  /**
   * Returns the value bound to key in the context with the given scope, or in this context if scope is negative.
   */
  public Value getAttribute(Id key, int scope) {
    // A negative scope reads only this context's bindings, with no search of the parents. For a
    // positive scope, the target context's own default domain is applied to the key.
    if (scope < 0) {
      key = applyDefaultDomain(key);
      return getBindings().get(key);
    }
    /*
     * Walk "up" to the context with the requested scope and read from its bindings.
     */
    TalsatraScriptContext sc = this;
    do {
      if (sc.getScope() == scope) {
        key = sc.applyDefaultDomain(key);
        return sc.getBindings().get(key);
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    throw illegalScope(scope);
  }

  /**
   * Sets the attribute in the context with the given scope, or in this context if scope is negative. Throws if no
   * context in the parent chain has the given scope.
   */
  public void setAttribute(Id key, Value newValue, int scope) {
    TalsatraScriptContext sc = this;
    // A negative scope ends the loop at once and targets this context. Otherwise the walk stops at
    // the first ancestor reporting that scope, or throws if none does.
    while (sc.getScope() != scope && scope >= 0) {
      sc = sc.getTalsatraScriptParent();
      if (sc == null) {
        throw illegalScope(scope);
      }
    }
    sc.setAttribute(sc.applyDefaultDomain(key), newValue);
  }

  public final void setAttribute(Id key, Value newValue) {
    setAttribute(key, newValue, Optional.empty(), null);
  }

  public final void setAttribute(Id key, Value newValue, CallSiteInfo callSiteInfo) {
    setAttribute(key, newValue, Optional.empty(), callSiteInfo);
  }

  public final Value getAttribute(Id key) {
    Value result = getAttributeOrNull(key);
    if (result == null) {
      throw new InvalidVariableException(key);
    }
    return result;
  }

  /**
   * Returns bound key matching key (considering domain and just-in-time binding scopes) within indicated context.
   * Returns null if no value present for key.
   * 
   * @return bound key if present, null otherwise
   */
  private Id getBoundKey(TalsatraScriptContext context, Id key) {
    return context.getBindings().getBoundKey(key, context.getDefaultDomain());
  }

  /**
   * Resolves a key by walking from this context up through its parents. A key carrying a lambda
   * never touches bindings and is wrapped as a lambda value. Once the walk has passed a context
   * created with createBindingScope, a key whose domain honors binding scope is hidden: the lookup
   * returns null instead of searching further. A bound key whose stored value is null does not
   * stop the walk; the search goes on to the parent.
   */
  public final Value getAttributeOrNull(Id key) {
    if (key != null && key.hasLambda()) {
      IdWithLambda idWithLambda = (IdWithLambda) key;
      return Type.LAMBDA.valueOf(idWithLambda.getLambda());
    }

    boolean inUpperScope = false;
    TalsatraScriptContext sc = this;
    do {
      Id boundKey = getBoundKey(sc, key);
      if (boundKey != null) {
        if (inUpperScope && boundKey.getDomain().isBindingScopeHonored()) {
          return null;
        }

        Value value = sc.getBindings().get(boundKey, inUpperScope);
        if (value != null) {
          return value;
        }
      }
      // This flag is updated only after the current context is checked, so the context that opens
      // a binding scope still sees its own bindings. Only its ancestors count as upper scope.
      inUpperScope |= sc.createBindingScope;
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);

    return null;
  }

  /**
   * Same walk and binding-scope rule as getAttributeOrNull, except the first context holding the
   * bound key decides the result. A null from getValueAtIndices is returned as-is and the parents
   * are not consulted.
   */
  public final Value getAttributeOrNullAtIndices(Id key, Select.SelectIndex[] selectIndices, Session currentSession, boolean strict) {
    boolean inUpperScope = false;
    TalsatraScriptContext sc = this;
    do {
      Id boundKey = getBoundKey(sc, key);
      if (boundKey != null) {
        if (inUpperScope && boundKey.getDomain().isBindingScopeHonored()) {
          return null;
        }
        return sc.getBindings().getValueAtIndices(boundKey, inUpperScope, selectIndices, currentSession, strict);
      }
      inUpperScope |= sc.createBindingScope;
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    return null;
  }

  /**
   * Checks the raw key with internallyContainsKey at every level. It applies no default domain and
   * no binding-scope hiding, so it can report true for a key that getAttributeOrNull resolves to
   * null. Contexts whose bindings are null are skipped.
   */
  public final boolean hasAttribute(Id key) {
    if (key != null && key.hasLambda()) {
      return true;
    }

    TalsatraScriptContext sc = this;
    do {
      TalsatraBindings bs = sc.getBindings();
      if (bs != null && bs.internallyContainsKey(key)) {
        return true;
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    return false;
  }

  /**
   * Returns context where key exists
   * @param key search key
   * @return context for key; throws InvalidVariableException if not found.
   */
  public final TalsatraScriptContext getContextOfAttribute(Id key) {
    TalsatraScriptContext result = getContextOfAttributeOrNull(key);
    if (result == null) throw new InvalidVariableException(key);
    return result;
  }

  /**
   * Returns context where key exists
   * @param key search key
   * @return context for key, null if not found.
   */
  public final TalsatraScriptContext getContextOfAttributeOrNull(Id key) {
    boolean inUpperScope = false;
    TalsatraScriptContext sc = this;
    do {
      Id boundKey = getBoundKey(sc, key);
      if (boundKey != null) {
        if (inUpperScope && boundKey.getDomain().isBindingScopeHonored()) {
          return null;
        }

        return sc;
      }
      inUpperScope |= sc.createBindingScope;
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);

    return null;
  }

  /**
   * Equivalent to <br/>
   * getAttribute(new Id(key));<br/>
   * NOT
   * getAttribute(new Id(Domain.PV, key));
   */
  public Object getAttribute(String key) {
    return getAttribute(checkKey(key));
  }

  /**
   * Equivalent to <br/>
   * getAttribute(new Id(key), scope);<br/>
   * NOT
   * getAttribute(new Id(Domain.PV, key), scope);
   */
  public Object getAttribute(String key, int scope) {
    return getAttribute(checkKey(key), scope);
  }

  public Value removeAttribute(Id key, int scope) {
    TalsatraScriptContext sc = this;
    while (sc.getScope() != scope && scope >= 0) {
      sc = sc.getTalsatraScriptParent();
      if (sc == null) {
        throw illegalScope(scope);
      }
    }
    key = sc.applyDefaultDomain(key);
    return sc.getBindings().remove(key);
  }

  public void removeAttributeWithoutReturningValue(Id key) {
    key = applyDefaultDomain(key);
    getBindings().removeWithoutReturningResult(key);
  }

  /**
   * Each level applies its own default domain before checking. The result is -1 both when the key
   * is absent and when it is found in a context reporting the default scope.
   */
  public int getAttributesScope(Id key) {
    TalsatraScriptContext sc = this;
    do {
      Id domainKey = sc.applyDefaultDomain(key);
      TalsatraBindings bindings = sc.getBindings();
      if (bindings.containsKey(domainKey)) {
        return sc.getScope();
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    return -1;
  }

  /**
   * Throws an error for an illegal attempt to reference an undefined scope.
   */
  private RuntimeException illegalScope(int scope1) {
    return new IllegalArgumentException("Illegal scope value.");
  }

  /**
   * Returns the bindings of the context with the given scope, searching this context and its ascendants but never
   * descendants. Otherwise an exception is thrown.
   */
  public TalsatraBindings getBindings(int scope) {
    TalsatraScriptContext sc = this;
    while (scope >= 0 && scope != sc.getScope()) {
      if ((sc = sc.getTalsatraScriptParent()) == null) {
        throw illegalScope(scope);
      }
    }
    return sc.getBindings();
  }

  public int getAttributesScope(String key) {
    return getAttributesScope(checkKey(key));
  }

  @Deprecated
  public final Object removeAttribute(String key, int scope) {
    return removeAttribute(checkKey(key), scope);
  }

  public final void removeAttributeWithoutReturningValue(String key) {
    removeAttributeWithoutReturningValue(checkKey(key));
  }

  /**
   * Base contexts always report -1, so a lookup by a non-negative scope only matches contexts that
   * override this.
   */
  public int getScope() {
    return DEFAULT_SCOPE;
  }

  /**
   * Returns the context itself rather than the session field, so callers get the locale and time
   * zone resolved up the chain.
   */
  public Session getSession() {
    return this;
  }

  public TalsatraBindings getBindings() {
    return bindings;
  }

  public final TalsatraScriptContext getTalsatraScriptParent() {
    return parent;
  }

  /**
   * Returns a list of the scopes of this context and all its ancestors, from this one up to the top-level one.
   * Returns immutable list.
   */
  public List<Integer> getScopes() {
    // Ordered from this context up to the top. Contexts without their own scope contribute -1.
    List<Integer> scopes = new ArrayList<>();
    TalsatraScriptContext sc = this;
    do {
      scopes.add(sc.getScope());
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    return Collections.unmodifiableList(scopes);
  }

  /**
   * Applies the default domain only if key is a default domain
   * @param key the key
   * @return key, w/ the default domain applied, if domain is {@link Domain#isDefaultDomain()}
   * @throws NullPointerException if key is null
   */
  public Id applyDefaultDomain(Id key) {
    if (key == null) {
      throw new NullPointerException("key can not be null");
    }
    Domain defaultDomain = getDefaultDomain();
    return key.isDefaultDomain() && defaultDomain != null ? new Id(key, defaultDomain) : key;
  }

  /**
   * An Id in the default domain is rebound to this context's default domain. String keys become
   * plain Ids here, and the default domain is applied when they are looked up. An empty string is
   * rejected, and any other type throws ClassCastException.
   */
  protected Id checkKey(Object key) {
    if (key == null)
      throw new NullPointerException("key can not be null");
    if (key instanceof Id) {
      Id id = (Id) key;
      return id.isDefaultDomain() ? new Id(getDefaultDomain(), id.getKey()) : id;
    }
    if (key instanceof String) {
      if ("".equals(key)) {
        throw new IllegalArgumentException("key can not be empty");
      }
      return new Id((String) key);
    }
    throw new ClassCastException("key should be a Id or String");
  }

  public abstract DelayedWriteContext getDelayedExecutionContext(); 

  /**
   * Discard all delayed writes registered so far.
   */
  public void clearDelayedExecutionContext() {
    getDelayedExecutionContext().clearDelayedWrites();
  }

  /**
   * Executes the registered delayed writes, if any.
   */
  public void writeDelayedExecutions() {
    // The cache is cleared after the writes run, and only if any were registered, so later calls
    // see the written state.
    DelayedWriteContext delayedExecutionContext = getDelayedExecutionContext();
    if (delayedExecutionContext.areDelayedWritesRegistered()) {
      delayedExecutionContext.executeDelayedWrites();

      /*
       * Cached external function results may be stale after the writes, so clear them. Only done when writes were
       * executed.
       */
      clearExternalFunctionCallCache();
    }
  }

  public abstract void clearExternalFunctionCallCache();

  public final Value getVariable(Id var) {
    // An unresolved variable throws InvalidVariableException here, while getVariableOrNull returns
    // null instead.
    Value result = Variable.getVariableOrNull(null, var, this, false);
    if (result == null) {
      throw new InvalidVariableException(var);
    }
    return result;
  }

  /**
   * Holds only for variables in the PV domain, and only when EPEx is enabled. The base class never
   * enables EPEx.
   */
  public boolean supportsOptimizedSelect(Id var) {
    return isEPExEnabled() && Domain.PV.equals(var.getDomain());
  }

  /**
   * Same as getVariable(var) but returns null if no variable exists.
   */
  public Value getVariableOrNull(Id var) {
    return Variable.getVariableOrNull(null, var, this, false);
  }

  public double getCurrentTimestamp() {
    return getTalsatraTopParent().getCurrentTimestamp();
  }

  public abstract PagePerformanceLogRowHolder getPagePerformanceLogRowHolder();
  
  public Random getRandom() {
    return getTalsatraTopParent().getRandom();
  }

  public final int getCurrentDate() {
    return CastNumber.dateFromDouble(getCurrentTimestamp());
  }

  public String getParseContext() {
    String result = "";
    // Any failure falls back to the empty string, including an unbound parse context or a value
    // that is not a String.
    try {
      Value val = getAttribute(TalsatraBindings.PARSE_CONTEXT);
      String context = (String) val.getValue();
      if (context != null)
        result = context;
    } catch (Exception e) {
      // fall back to the empty string
    }
    return result;
  }

  public String getTimeZoneID() {
    return getTimeZone().getID();
  }

  /**
   * Sets the ID of the time zone where expressions are to be evaluated. An ID that doesn't correspond to a known
   * time zone resolves to GMT. A null ID is ignored.
   *
   * @param timeZoneId the time zone ID.
   */
  public void setTimeZone(String timeZoneId) {
    if (timeZoneId != null)
      setTimeZone(ImmutableTimeZone.getTimeZoneOrGMT(timeZoneId));
  }

  /**
   * Sets the time zone to use for displaying date and time in expressions.
   *
   * @param timeZone the time zone.
   */
  public void setTimeZone(TimeZone timeZone) {
    // A new Session object is installed rather than changing the current one, so other holders of
    // the old session keep their time zone. Only the locale is carried over. Nothing changes when
    // the time zone is equal.
    if (timeZone == null)
      return; // do not allow a null

    if (session != null) {
      /*
       * Create a new Session with new TimeZone instead of modifying the existing one.
       */
      if (!timeZone.equals(session.getTimeZone())) {
        final Locale locale = session.getLocale();
        setSession(session = new Session() {
          @Override
          public Locale getLocale() {
            return locale;
          }

          @Override
          public TimeZone getTimeZone() {
            return timeZone;
          }
        });
      }
    } else {
      // The Locale.US session shadows every parent locale from now on, because getLocale stops at
      // the first non-null locale.
      WarningDetection.detect(WarningDetection.WARNING.NULL_SESSION);
      // This is a scenario where we don't have a valid session to modify the time zone for, so we must create an
      // entirely new local session. In this scenario the appropriate default locale should be set (en-US)
      setSession(session = new Session() {
        @Override
        public Locale getLocale() {
          return Locale.US;
        }

        @Override
        public TimeZone getTimeZone() {
          return timeZone;
        }
      });
    }
  }

  /**
   * Returns the time zone of the nearest context with a session that has one, or the default session's time zone.
   */
  @Override
  public TimeZone getTimeZone() {
    // Time zone and locale are resolved independently, so they may come from different contexts in
    // the chain.
    TalsatraScriptContext sc = this;
    do {
      if (sc.session != null) {
        TimeZone tz = sc.session.getTimeZone();
        if (tz != null) {
          return tz;
        }
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);

    return DefaultSession.getDefaultSession().getTimeZone();
  }

  /**
   * Returns the locale of the nearest context with a session that has one, or the default session's locale.
   */
  @Override
  public Locale getLocale() {
    TalsatraScriptContext sc = this;
    do {
      if (sc.session != null) {
        Locale locale = sc.session.getLocale();
        if (locale != null) {
          return locale;
        }
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);

    return DefaultSession.getDefaultSession().getLocale();
  }

  public abstract void setWriter(Writer writer);

  public abstract void setErrorWriter(Writer writer);

  public abstract Writer getErrorWriter();

  public abstract Writer getWriter();

  public abstract void setReader(Reader reader);

  public abstract Reader getReader();

  /**
   * Each setter clears the other form, so only the most recent name survives.
   */
  public void setName(String name) {
    this.name = name;
    this.nameComponents = null;
  }

  public void setName(String... nameComponents) {
    this.nameComponents = nameComponents;
    this.name = null;
  }

  /**
   * Components are joined lazily on first read and the joined name is cached. Null components
   * print as "null", e.g. {"a", null, "b"} gives "anullb".
   */
  public String getName() {
    if (name == null && nameComponents != null) {
      StringBuilder sb = new StringBuilder();
      for (String comp : nameComponents) {
        sb.append(comp != null ? comp.toString() : "null");
      }
      name = sb.toString();
      nameComponents = null;
    }
    return name;
  }

  /**
   * TalsatraScriptContexts can override findServiceMatch by specifying values in this map. Before iterating context
   * hierarchy, findServiceMatch checks this map
   */
  <T> void overrideServiceMatch(Class<T> matchingClass, T match) {
    // Keyed by the exact class passed in. A later call for the same class replaces the earlier
    // match. A null match leaves this level without a result, so the search continues to the
    // parent.
    serviceMatchOverrides.put(matchingClass, match);
  }

  /**
   * Finds a match at the current tree level of the context. Checks overrides map by class and returns null if none
   * found
   */
  protected <T> T findServiceMatchInner(ServiceContext context, String recordTypeUuid, Class<T> matchingClass) {
    @SuppressWarnings("unchecked")
    T value = (T) serviceMatchOverrides.get(matchingClass);
    return value;
  }

  @Override
  public final <T> T findServiceMatch(ServiceContext serviceContext, Class<T> matchingClass) {
    return findServiceMatch(serviceContext, null, matchingClass);
  }

  /**
   * Levels are consulted nearest first, and the first non-null match wins. The base level looks
   * only at the override map, ignoring serviceContext and recordTypeUuid.
   */
  @Override
  public final <T> T findServiceMatch(ServiceContext serviceContext, String recordTypeUuid, Class<T> matchingClass) {
    TalsatraScriptContext ctx = this;
    do {
      T value = ctx.findServiceMatchInner(serviceContext, recordTypeUuid, matchingClass);
      if (value != null) {
        return value;
      }
      ctx = ctx.getTalsatraScriptParent();
    } while (ctx != null);

    return null;
  }

  public abstract String getActorInvocationSuffix();

  /**
   * A context takes part in a SAIL evaluation exactly when it has a validation lifecycle.
   */
  public final boolean isSailEvaluation() {
    return getValidationLifeCycle() != null;
  }

  public Rule getCachedRuleForEvaluation(String ruleUuid) {
    return getTalsatraTopParent().getCachedRuleForEvaluation(ruleUuid);
  }

  public abstract void cacheObject(Object cacheKey, Object cacheObject);

  public abstract Object getCachedObject(Object cacheKey);

  public abstract <T> T getCachedObject(ObjectCacheKey<T> cacheKey);

  public abstract <T> void cacheObject(ObjectCacheKey<T> cacheKey, Object cacheObject);

  public abstract <T> T cacheObjectComputeIfAbsent(ObjectCacheKey<T> cacheKey, Function<ObjectCacheKey<T>, T> mappingFunction);
  
  public abstract TalsatraScriptContextObjectCache getObjectCache();

  public abstract void clearObjectCache(boolean isExternalReaction);
 
  public Collection<Rule> stackTrace() {
    return getTalsatraTopParent().stackTrace();
  }

  public abstract void incrementActiveParallelThreadsForEvaluation(int activeParallelThreadsCount);

  public abstract void decrementActiveParallelThreadsForEvaluation(int activeParallelThreadsCount);

  public abstract int getMaxAllowedParallelThreadCount(CallSiteInfo callSiteInfo);

  /**
   * Evaluate external function call
   */
  public abstract Value evalExternalFunction(EvalPath functionEvalPath, Id externalId, String[] parameterNames, Value[] parameterValues,
      TalsatraScriptContext context, int lineNumber) throws TalsatraScriptException, ScriptException;

  public abstract Value evalInternalFunction(EvalPath functionEvalPath, Id internalId, String[] parameterNames, Value[] parameterValues,
      TalsatraScriptContext context, Evaluable evaluable, int lineNumber) throws TalsatraScriptException, ScriptException;

  public abstract boolean hasExceptionBeenEnriched(Throwable throwable);

  public void printStackTrace() {
    getTalsatraTopParent().printStackTrace();
  }

  public void printStackTrace(PrintStream out) {
    getTalsatraTopParent().printStackTrace(out);
  }

  public void print() {
    print(System.out);
  }

  public void print(PrintStream out) {
    int scopeCount = 0;
    TalsatraScriptContext sc = this;
    do {
      scopeCount++;
      TalsatraBindings b = sc.getBindings();
      int contextVariables = b.size();
      if (contextVariables == 0) {
        out.println(sc.getName() + " (level " + scopeCount + ") (no variables):");
      } else {
        out.println(sc.getName() + " (level " + scopeCount + ") (" + contextVariables + " variables):");

        for (Map.Entry<Id,Value> entry : b.entrySet()) {
          Id k = entry.getKey();
          String str;
          Value v = entry.getValue();
          // A value whose toString fails is reported inline, so the rest of the dump still prints.
          // Levels count from 1 at this context.
          try {
            str = " " + k + "=" + v.toString();
          } catch (Exception e) {
            str = " " + k + " (exception " + e + ")";
          }
          str += " (" + v.getType() + ":" + v.getType().getTypeId() + ")";
          if (v.isNull())
            str += " (is null)";
          out.println(str);
        }
      }
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
  }

  @Override
  public String toString() {
    String name = getName();
    StringBuilder result = new StringBuilder(name != null ? name : "");
    Domain defaultDomain = getDefaultDomain();
    TalsatraBindings bindings = getBindings();
    if (defaultDomain != null && !Domain.DEFAULT.isDomain(defaultDomain))
      result.append(" domain " + defaultDomain);
    if (bindings != null && bindings.size() > 0)
      result.append(" (" + bindings.size() + " bindings)");
    if (getTalsatraScriptParent() == null)
      result.append(" (top level)");
    if (getServiceContext() != null)
      result.append(" (ServiceContext set)");
    else if (session != null)
      result.append(" (Session set)");
    return result.toString();
  }

  public abstract PortableWorkingCalendar getWorkingCalendar(String calendarName);
  
  public abstract PortableWorkingCalendar getWorkingCalendar(Value value);

  public boolean isEPExEnabled() {
    return false;
  }

  public String getCacheKey() {
    return getTalsatraTopParent().getCacheKey();
  }

  public long sizeInBytes() {
    throw new UnsupportedOperationException();
  }

  public Long getId() {
    return getTalsatraTopParent().getId();
  }

  public String getSaveEncryptionSalt() {
    return getTalsatraTopParent().getSaveEncryptionSalt();
  }

  public ExpressionEnvironment getExpressionEnvironment() {
    return getTalsatraTopParent().getExpressionEnvironment();
  }

  public abstract TalsatraScriptContextTop getTalsatraTopParent();

  public abstract void addCurrentAsyncInFlightTaskKeys(String... currentAsyncInFlightTaskKeys);

  public String[] getCurrentAsyncInFlightKeys() {
    return getTalsatraTopParent().getCurrentAsyncInFlightKeys();
  }

  public abstract void addAsyncEventStreams(String[] asyncEventStreams);

  public String[] getAsyncEventStreams() {
    return getTalsatraTopParent().getAsyncEventStreams();
  }

  public abstract void addFormFactors(String[] formFactors);

  /**
   * Form Factor values used for displaying sail pages
   * 
   * @return formFactors
   */
  public String[] getFormFactors() {
    return getTalsatraTopParent().getFormFactors();
  }

  /**
   * The last evaluated Form Factor value for the expression
   * 
   * @return lastEvaluatedFormFactor
   */
  public String getLastEvaluatedFormFactor() {
    return getTalsatraTopParent().getLastEvaluatedFormFactor();
  }

  public abstract Object getSourceSerializedBindings();

  /**
   * Sets the attribute in this context's bindings, notifying listeners when the bindings are top-level bindings.
   */
  public final void setAttribute(Id id, Value value, Optional<Value[]> parentRowValues, CallSiteInfo callSiteInfo) {
    // Writes only into this context's own bindings, never a parent's. Top-level bindings also get
    // the parent row values and call site so their listeners can be notified.
    id = applyDefaultDomain(id);
    TalsatraBindings bindings = this.bindings;
    if (bindings instanceof TalsatraBindingsTop) {
      ((TalsatraBindingsTop)bindings).setAttributeAndNotify(id, value, parentRowValues, callSiteInfo);
    } else {
      bindings.set(id, value);
    }
  }

  /**
   * Assigns value to the bound key for id
   *
   * @param id id used to search for bound key
   * @param value new value to assign to bound key
   * @return false if id is not bound in reachable context bindings, otherwise whether the value was replaced
   */
  final boolean replaceAttribute(Id id, Value value, Optional<Value[]> parentRowValues) {
    boolean inUpperScope = false;
    TalsatraScriptContext sc = this;
    do {
      Id boundKey = getBoundKey(sc, id);
      if (boundKey != null) {
        if (inUpperScope && boundKey.getDomain().isBindingScopeHonored()) {
          return false;
        }
        TalsatraBindings bindings = sc.getBindings();
        if (bindings instanceof TalsatraBindingsTop) {
          return ((TalsatraBindingsTop) bindings).replaceAttributeAndNotify(boundKey, value, parentRowValues);
        } else {
          bindings.set(boundKey, value);
          return true;
        }
      }
      inUpperScope |= sc.createBindingScope;
      sc = sc.getTalsatraScriptParent();
    } while (sc != null);
    return false;
  }

  /**
   * Equivalent to <br/>
   * setAttribute(new Id(key), newValue, scope);<br/>
   * NOT
   * setAttribute(new Id(Domain.PV, key), newValue, scope);
   */
  public final void setAttribute(String key, Object newValue, int scope) {
    setAttribute(checkKey(key), Value.valueOf(newValue), scope);
  }

  /**
   * Equivalent to <br/>
   * setAttribute(new Id(key), newValue);<br/>
   * NOT
   * setAttribute(new Id(Domain.PV, key), newValue);
   */
  public final void setAttribute(String key, Object newValue) {
    setAttribute(checkKey(key), Value.valueOf(newValue));
  }

  /**
   * Whether this evaluation is forced to run in stateless mode.
   */
  public boolean isForceStatelessMode() {
    return forceStatelessMode;
  }

  public boolean isDynamicOfflineSupportedAndEnabled() {
    return getTalsatraTopParent().isDynamicOfflineSupportedAndEnabled();
  }
  
  public boolean isFeatureFlagEnabled(String featureFlag) {
    return getTalsatraTopParent().isFeatureFlagEnabled(featureFlag);
  }
  
  public boolean areFunctionCallProductMetricsEnabled() {
    return getTalsatraTopParent().areFunctionCallProductMetricsEnabled();
  }
  
  public boolean isAnnotationContext() {
    return false;
  }
  
  public abstract Optional<ResourceBoundCategory> getExistingDynamicResourceBoundCategory(int evalPathHash);
  
  public abstract void updateDynamicResourceBoundCategory(ResourceBoundCategory rbc, int evalPathHash);

  public abstract Object getParallelEvalProperty(ParallelKeys property);

}
