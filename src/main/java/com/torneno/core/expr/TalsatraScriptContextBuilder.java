/*
 * Collects the settings for a script context through chained setters, then builds a child context
 * when a parent was given and a top context otherwise. Most reference settings can be set once: a
 * second call throws IllegalArgumentException if a non-null value is already held. initFrom counts
 * as having set the bindings, service context, domain and environment. The context constructors
 * receive the builder itself, and the two build kinds supply different default bindings. Child
 * builds also reject settings that buildTop accepts.
 */
package com.torneno.core.expr;

import com.torneno.core.CastFactory;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.validation.ValidationLifeCycle;
import com.torneno.core.expr.reaction.ExternalSideEffectListener;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;
import com.torneno.core.monitoring.Diagnostics;
import com.torneno.core.monitoring.DiagnosticsImpl;
import com.torneno.core.type.Cast;
import com.torneno.services.ServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

public final class TalsatraScriptContextBuilder {
	/**
	 * Whether a parent is present decides whether build makes a child or a top context.
	 */
	private TalsatraScriptContext parent = null;
	private TalsatraBindings bindings;
	private Object sourceSerializedBindings;

	private Domain domain;
	private ServiceContext serviceContext;
	private Diagnostics diagnostics;
	private ExpressionEnvironment expressionEnvironment;
	private ValidationLifeCycle validationLifeCycle;
	private PagePerformanceLogRowHolder pagePerformanceLogRowHolder;

	private boolean epex;
	private boolean annotation;
	private boolean constantMode;
	private String name;
	private String saveEncryptionSalt;

	private List<ExternalSideEffectListener> externalSideEffectListeners;
	private Map<Class<?>, Object> serviceMatchOverrides;
	/**
	 * Off by default; it is only stored here and reported by areBindingsScoped.
	 */
	private boolean createBindingScope = false;
	private CastFactory.Builder castFactoryBuilder;
	/**
	 * Cleared by clearCastOverrides, which makes getCastFactory return null even when cast
	 * overrides or a parent exist.
	 */
	private boolean castOverride = true;
	/**
	 * Never null, because the setter maps null to the empty string.
	 */
	private String actorInvocationSuffix = "";

	private boolean noEvaluationMetrics;
	private boolean forceStatelessMode = false;
	private boolean forceSerialEvaluation = false;

	private EvalPathSegmentEncoder evalPathSegmentEncoder;

	private TalsatraScriptContextObjectCache objectCache;
	private Map<String, Value> literalObjectReferenceCache;
	private Map<String, Value> literalObjectReferenceCacheOverride;

	private Random random;
	/**
	 * Boxed so that null means not yet set; the setter takes a primitive and can succeed only
	 * once.
	 */
	private Long effectiveContextId;

	private TalsatraScriptContextBuilder() {}

	public static TalsatraScriptContextBuilder init() {
		return new TalsatraScriptContextBuilder();
	}

	/**
	 * Copies the bindings, service context, domain and expression environment from the given
	 * context; any of these that are non-null can't be set again on this builder.
	 */
	public static TalsatraScriptContextBuilder initFrom(TalsatraScriptContext context, TalsatraBindings bindings) {
		TalsatraScriptContextBuilder builder = new TalsatraScriptContextBuilder();
		builder.bindings = bindings;
		builder.serviceContext = context.getServiceContext();
		builder.domain = context.getDefaultDomain();
		builder.expressionEnvironment = context.getExpressionEnvironment();
		return builder;
	}

	TalsatraScriptContext getParent() {
		return this.parent;
	}

	TalsatraBindings getBindings() {
		return this.bindings;
	}

	public Object getSourceSerializedBindings() {
		return sourceSerializedBindings;
	}

	ExpressionEnvironment getExpressionEnvironment() {
		return this.expressionEnvironment;
	}

	Diagnostics getDiagnostics() {
		// With nothing set, each call returns a new DiagnosticsImpl, so separate callers get
		// separate instances.
		return this.diagnostics == null ? new DiagnosticsImpl() : diagnostics;
	}

	Domain getDomain() {
		return this.domain;
	}

	ServiceContext getServiceContext() {
		return this.serviceContext;
	}

	public boolean areBindingsScoped() {
		return this.createBindingScope;
	}

	public boolean isEPExSupported() {
		return this.epex;
	}

	public boolean isAnnotationContext() {
		return this.annotation;
	}

	/**
	 * Resolution order: overrides cleared gives null; no own overrides gives the parent's factory,
	 * which may be null; otherwise the own builder is chained to the parent's factory and built.
	 * Each call builds anew and sets the builder's parent again.
	 */
	CastFactory getCastFactory() {
		if (!this.castOverride) {
			return null;
		}
		CastFactory parentFactory = null;
		if (this.parent != null) {
			parentFactory = this.parent.getCastFactory();
		}
		if (this.castFactoryBuilder == null) {
			return parentFactory;
		}
		if (this.parent != null) {
			this.castFactoryBuilder.parent(parentFactory);
		}
		return this.castFactoryBuilder.build();
	}

	/**
	 * Overrides collect in one lazily created CastFactory.Builder; each from/to pair is passed to
	 * addCast as given.
	 */
	public TalsatraScriptContextBuilder castOverride(Type<?> from, Type<?> to, Cast cast) {
		if (this.castFactoryBuilder == null) {
			this.castFactoryBuilder = CastFactory.builder();
		}
		this.castFactoryBuilder.addCast(from, to, cast);
		return this;
	}

	public TalsatraScriptContextBuilder clearCastOverrides() {
		this.castOverride = false;
		return this;
	}

	public TalsatraScriptContextBuilder enableEPEx() {
		this.epex = true;
		return this;
	}

	public TalsatraScriptContextBuilder enableEPEx(final boolean enable) {
		this.epex = enable;
		return this;
	}

	public TalsatraScriptContextBuilder enableAnnotationContext(final boolean enable) {
		this.annotation = enable;
		return this;
	}

	public TalsatraScriptContextBuilder parent(TalsatraScriptContext parent) {
		// The set-once check tests the stored value, so a first call with null leaves the parent
		// unset and a later call still succeeds; the other set-once setters behave the same way.
		if (this.parent != null) {
			throw new IllegalArgumentException("Cannot set parent more than once");
		}
		this.parent = parent;
		return this;
	}

	/**
	 * Must stay false for child builds; buildChildValidations rejects true.
	 */
	public TalsatraScriptContextBuilder constantEvaluationOnly(boolean constantOnly) {
		this.constantMode = constantOnly;
		return this;
	}

	public boolean isConstantMode() {
		return this.constantMode;
	}

	public TalsatraScriptContextBuilder bindings(TalsatraBindings bindings) {
		if (this.bindings != null) {
			throw new IllegalArgumentException("Cannot set bindings more than once");
		}
		this.bindings = bindings;
		return this;
	}

	public Long getEffectiveContextId() {
		return effectiveContextId;
	}

	/**
	 * Example: effectiveContextId(7) stores 7 and a second call throws; getEffectiveContextId
	 * returns null until the first call.
	 */
	public TalsatraScriptContextBuilder effectiveContextId(final long effectiveContextId) {
		if (this.effectiveContextId != null) {
			throw new IllegalArgumentException("Cannot set effectiveContextId more than once");
		}
		this.effectiveContextId = effectiveContextId;
		return this;
	}

	public String getActorInvocationSuffix() {
		return this.actorInvocationSuffix;
	}

	public TalsatraScriptContextBuilder actorInvocationSuffix(String actorInvocationSuffix) {
		this.actorInvocationSuffix = actorInvocationSuffix != null ? actorInvocationSuffix : "";
		return this;
	}

	public TalsatraScriptContextBuilder sourceSerializedBindings(Object sourceSerializedBindingsIn) {
		if (this.sourceSerializedBindings != null) {
			throw new IllegalArgumentException("Cannot set bindings more than once");
		}
		this.sourceSerializedBindings = sourceSerializedBindingsIn;
		return this;
	}

	public TalsatraScriptContextBuilder expressionEnvironment(ExpressionEnvironment expressionEnvironment) {
		if (this.expressionEnvironment != null) {
			throw new IllegalArgumentException("Cannot set the expressionEnvironment more than once");
		}
		this.expressionEnvironment = expressionEnvironment;
		return this;
	}

	public TalsatraScriptContextBuilder diagnostics(Diagnostics diagnostics) {
		if (this.diagnostics != null) {
			throw new IllegalArgumentException("Cannot set diagnostics more than once");
		}
		this.diagnostics = diagnostics;
		return this;
	}

	public TalsatraScriptContextBuilder domain(Domain domain) {
		if (this.domain != null) {
			throw new IllegalArgumentException("Cannot set domain more than once");
		}
		this.domain = domain;
		return this;
	}

	/**
	 * A later override for the same type replaces the earlier one. Only buildChild applies these
	 * overrides; buildTop does not read this map.
	 */
	public <T> TalsatraScriptContextBuilder overrideServiceMatch(Class<T> type, T service) {
		if (this.serviceMatchOverrides == null) {
			this.serviceMatchOverrides = new HashMap<>();
		}
		this.serviceMatchOverrides.put(type, service);
		return this;
	}

	public TalsatraScriptContextBuilder serviceContext(ServiceContext serviceContext) {
		if (this.serviceContext != null) {
			throw new IllegalArgumentException("Cannot set serviceContext more than once");
		}
		this.serviceContext = serviceContext;
		return this;
	}

	public TalsatraScriptContextBuilder name(String name) {
		this.name = name;
		return this;
	}

	public TalsatraScriptContextBuilder createBindingScope(boolean isScoped) {
		this.createBindingScope = isScoped;
		return this;
	}

	/**
	 * Like forceSerialEvaluation and noEvaluationMetrics, this flag can only be switched on.
	 */
	public TalsatraScriptContextBuilder forceStatelessMode() {
		this.forceStatelessMode = true;
		return this;
	}

	public TalsatraScriptContextBuilder forceSerialEvaluation() {
		this.forceSerialEvaluation = true;
		return this;
	}

	/**
	 * Dispatches on the parent only; calling buildChild or buildTop directly with the wrong parent
	 * state throws IllegalStateException.
	 */
	public TalsatraScriptContext build() {
		return this.parent != null ? buildChild() : buildTop();
	}

	/**
	 * A child context may not be constant-only, hold a page performance log holder or carry
	 * side-effect listeners; these checks run before any bindings are created.
	 */
	private void buildChildValidations() {
		if (this.parent == null) {
			throw new IllegalStateException("Cannot build Child when parent is not set");
		}
		if (this.constantMode) {
			throw new IllegalArgumentException("Cannot set constantEvaluationOnly to true for child context");
		}
		if (this.pagePerformanceLogRowHolder != null) {
			throw new IllegalStateException("Cannot build child with pagePerformanceLogRowHolder");
		}
		if (this.externalSideEffectListeners != null && this.externalSideEffectListeners.size() > 0) {
			throw new IllegalArgumentException("Cannot set externalSideEffectListener for child context");
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public TalsatraScriptContextChild buildChild() {
		buildChildValidations();
		// A child defaults to plain TalsatraBindings, while a top context gets TalsatraBindingsTop.
		if (this.bindings == null) {
			this.bindings = new TalsatraBindings();
		}
		// The child constructor receives this builder, so the bindings must be filled before this
		// line.
		final TalsatraScriptContextChild child = new TalsatraScriptContextChild(this);
		child.setName(this.name);
		if (this.serviceMatchOverrides != null) {
			for (Map.Entry<Class<?>, Object> entry : this.serviceMatchOverrides.entrySet()) {
				// The raw Class cast lets each stored pair reach the generic overrideServiceMatch,
				// whose type parameter can't be named for a wildcard entry.
				child.overrideServiceMatch((Class) entry.getKey(), entry.getValue());
			}
		}
		return child;
	}

	private void buildTopValidations() {
		if (this.parent != null) {
			throw new IllegalStateException("Cannot build Top when parent is set");
		}
	}

	public TalsatraScriptContextTop buildTop() {
		buildTopValidations();
		// Default top bindings are TalsatraBindingsTop; bindings supplied by the caller are kept
		// as given.
		if (this.bindings == null) {
			this.bindings = new TalsatraBindingsTop();
		}
		// The encoder is set on the bindings only here; buildChild does not set it on the
		// bindings.
		if (this.evalPathSegmentEncoder != null) {
			this.bindings.setEvalPathSegmentEncoder(this.evalPathSegmentEncoder);
		}
		TalsatraScriptContextTop contextTop = new TalsatraScriptContextTop(this);
		contextTop.setName(name);
		return contextTop;
	}

	public TalsatraScriptContextBuilder setValidationLifeCycle(ValidationLifeCycle validationLifeCycle) {
		this.validationLifeCycle = validationLifeCycle;
		return this;
	}

	ValidationLifeCycle getValidationLifeCycle() {
		return this.validationLifeCycle;
	}

	/**
	 * An empty Optional leaves the builder unchanged.
	 */
	public TalsatraScriptContextBuilder addExternalSideEffectListener(Optional<ExternalSideEffectListener> listener) {
		if (listener.isPresent()) {
			return addExternalSideEffectListener(listener.get());
		}
		return this;
	}

	public TalsatraScriptContextBuilder addExternalSideEffectListener(ExternalSideEffectListener externalSideEffectListener) {
		// Null listeners are ignored; the list is created on the first add, so the getter returns
		// null when none were added.
		if (externalSideEffectListener != null) {
			if (this.externalSideEffectListeners == null) {
				this.externalSideEffectListeners = new ArrayList<>();
			}
			this.externalSideEffectListeners.add(externalSideEffectListener);
		}
		return this;
	}

	List<ExternalSideEffectListener> getExternalSideEffectListeners() {
		return this.externalSideEffectListeners;
	}

	public TalsatraScriptContextBuilder setPagePerformanceLogRowHolder(PagePerformanceLogRowHolder pagePerformanceLogRowHolder) {
		this.pagePerformanceLogRowHolder = pagePerformanceLogRowHolder;
		return this;
	}

	PagePerformanceLogRowHolder getPagePerformanceLogRowHolder() {
		return this.pagePerformanceLogRowHolder;
	}

	public TalsatraScriptContextBuilder evalPathSegmentEncoder(EvalPathSegmentEncoder evalPathSegmentEncoder) {
		this.evalPathSegmentEncoder = evalPathSegmentEncoder;
		return this;
	}

	EvalPathSegmentEncoder getEvalPathSegmentEncoder() {
		return this.evalPathSegmentEncoder;
	}

	public TalsatraScriptContextBuilder noEvaluationMetrics() {
		this.noEvaluationMetrics = true;
		return this;
	}

	Random getRandom() {
		return this.random;
	}

	public TalsatraScriptContextBuilder setRandom(Random random) {
		this.random = random;
		return this;
	}

	public TalsatraScriptContextBuilder saveEncryptionSalt(String salt) {
		saveEncryptionSalt = salt;
		return this;
	}

	public String getSaveEncryptionSalt() {
		// The salt is generated once on first read and stored, so later calls return the same
		// value unless saveEncryptionSalt replaces it.
		if (saveEncryptionSalt == null) {
			saveEncryptionSalt = UUID.randomUUID().toString();
		}
		return saveEncryptionSalt;
	}

	public boolean isNoEvaluationMetrics() {
		return this.noEvaluationMetrics;
	}

	public boolean isForceStatelessMode() {
		return this.forceStatelessMode;
	}

	public TalsatraScriptContextBuilder objectCacheFrom(TalsatraScriptContext context) {
		// Stores the cache object returned by the given context; nothing is created here.
		this.objectCache = context.getObjectCache();
		return this;
	}

	TalsatraScriptContextObjectCache getObjectCache() {
		return objectCache;
	}

	public TalsatraScriptContextBuilder literalObjectReferenceCacheFrom(TalsatraScriptContext context) {
		this.literalObjectReferenceCache = context.getLiteralObjectReferenceCache();
		return this;
	}

	Map<String, Value> getLiteralObjectReferenceCache() {
		return this.literalObjectReferenceCache;
	}

	/**
	 * Held apart from literalObjectReferenceCache and null unless set.
	 */
	public TalsatraScriptContextBuilder literalObjectReferenceCacheOverride(Map<String, Value> map) {
		this.literalObjectReferenceCacheOverride = map;
		return this;
	}

	public Map<String, Value> getLiteralObjectReferenceCacheOverride() {
		return literalObjectReferenceCacheOverride;
	}

	public boolean shouldForceSerialEvaluation() {
		return forceSerialEvaluation;
	}
}
