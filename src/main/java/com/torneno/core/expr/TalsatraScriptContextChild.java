/*
 * Forwards nearly every operation of a nested expression context to the top context of its chain,
 * so any state these methods touch lives in one object however deep the nesting goes. Only
 * construction reads the builder, passing its parent, bindings, domain, service context, cast
 * factory and two mode flags to the superclass. Each override here goes through
 * getTalsatraTopParent, which climbs the parent chain afresh on every call. A child therefore
 * holds no cache, writer, counter or code table of its own, and a change made through it is seen
 * by its parent and its siblings.
 */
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
import com.torneno.core.expr.reaction.ExternalSideEffect;
import com.torneno.core.data.Dictionary;

/**
 * A context nested in another (for a rule call, a with() or a!localVariables): it has its own
 * bindings and default domain, and looks up what it does not bind in its parent. Everything that
 * belongs to the evaluation as a whole (caches, writers, metrics, calendars, the function calls
 * themselves) is the top context's.
 */
public class TalsatraScriptContextChild extends TalsatraScriptContext {
  /**
   * Fixed at construction; getTalsatraTopParent climbs through it, so it must not be null or every
   * delegating method fails with a NullPointerException.
   */
  private final TalsatraScriptContext parentContext;

  TalsatraScriptContextChild(TalsatraScriptContextBuilder builder) {
    // The parent goes to the superclass here and is also kept in parentContext below, the field
    // this class climbs through.
    super(builder.getParent(), builder.getBindings(), builder.getDomain(), builder.getServiceContext(),
        builder.getCastFactory(), builder.areBindingsScoped(), builder.isForceStatelessMode());
    this.parentContext = builder.getParent();
  }

  /** The context this one is nested in. */
  public TalsatraScriptContext getParentContext() {
    return parentContext;
  }

  @Override
  public boolean isConstantMode() {
    // A nested context cannot run in a different constant mode from the evaluation it belongs to;
    // it always reports the top's answer.
    return getTalsatraTopParent().isConstantMode();
  }

  @Override
  public ValidationLifeCycle getValidationLifeCycle() {
    return getTalsatraTopParent().getValidationLifeCycle();
  }

  @Override
  public void useCapability(Capability capability) {
    // A capability used inside a nested rule call or local variable block is marked on the top, so
    // isCapabilityUsed asked from any level of the same chain gives the same answer.
    getTalsatraTopParent().useCapability(capability);
  }

  @Override
  public boolean isCapabilityUsed(Capability capability) {
    return getTalsatraTopParent().isCapabilityUsed(capability);
  }

  @Override
  public boolean hasLiteralObjectReferenceCacheOverride() {
    return getTalsatraTopParent().hasLiteralObjectReferenceCacheOverride();
  }

  @Override
  public LiteralObjectReferenceMetrics getLiteralObjectReferenceMetrics() {
    return getTalsatraTopParent().getLiteralObjectReferenceMetrics();
  }

  @Override
  public Value getCachedLiteralObjectReference(LiteralObjectReference literalObjectReference, String storedForm, Supplier<Value> computeValue) {
    // The supplier is passed through unchanged, so whether computeValue runs, or a cached value is
    // returned instead, is decided entirely by the top's cache.
    return getTalsatraTopParent().getCachedLiteralObjectReference(literalObjectReference, storedForm, computeValue);
  }

  @Override
  protected Map<String, Value> getLiteralObjectReferenceCache() {
    return getTalsatraTopParent().getLiteralObjectReferenceCache();
  }

  @Override
  public DelayedWriteContext getDelayedExecutionContext() {
    return getTalsatraTopParent().getDelayedExecutionContext();
  }

  @Override
  public void clearExternalFunctionCallCache() {
    getTalsatraTopParent().clearExternalFunctionCallCache();
  }

  @Override
  public PagePerformanceLogRowHolder getPagePerformanceLogRowHolder() {
    return getTalsatraTopParent().getPagePerformanceLogRowHolder();
  }

  @Override
  public void setWriter(Writer writer) {
    // Replacing the writer here replaces it for the whole evaluation, including the parent and
    // every sibling context, not just for this nested scope.
    getTalsatraTopParent().setWriter(writer);
  }

  @Override
  public void setErrorWriter(Writer writer) {
    getTalsatraTopParent().setErrorWriter(writer);
  }

  @Override
  public Writer getErrorWriter() {
    return getTalsatraTopParent().getErrorWriter();
  }

  @Override
  public Writer getWriter() {
    return getTalsatraTopParent().getWriter();
  }

  @Override
  public void setReader(Reader reader) {
    getTalsatraTopParent().setReader(reader);
  }

  @Override
  public Reader getReader() {
    return getTalsatraTopParent().getReader();
  }

  @Override
  public String getActorInvocationSuffix() {
    return getTalsatraTopParent().getActorInvocationSuffix();
  }

  @Override
  public void cacheObject(Object cacheKey, Object cacheObject) {
    // Objects cached from a nested context land in the top's cache, so a sibling or the parent can
    // read them back with the same key after this context is gone.
    getTalsatraTopParent().cacheObject(cacheKey, cacheObject);
  }

  @Override
  public Object getCachedObject(Object cacheKey) {
    return getTalsatraTopParent().getCachedObject(cacheKey);
  }

  @Override
  public <T> T getCachedObject(ObjectCacheKey<T> cacheKey) {
    return getTalsatraTopParent().getCachedObject(cacheKey);
  }

  @Override
  public <T> void cacheObject(ObjectCacheKey<T> cacheKey, Object cacheObject) {
    getTalsatraTopParent().cacheObject(cacheKey, cacheObject);
  }

  @Override
  public <T> T cacheObjectComputeIfAbsent(ObjectCacheKey<T> cacheKey, Function<ObjectCacheKey<T>, T> mappingFunction) {
    // The mapping function runs against the top's cache; a value computed here is shared with
    // every context under the same top.
    return getTalsatraTopParent().cacheObjectComputeIfAbsent(cacheKey, mappingFunction);
  }

  @Override
  public TalsatraScriptContextObjectCache getObjectCache() {
    return getTalsatraTopParent().getObjectCache();
  }

  @Override
  public void clearObjectCache(boolean isExternalReaction) {
    // Clearing from a nested context empties the one shared cache, dropping entries that the
    // parent and other nested contexts stored.
    getTalsatraTopParent().clearObjectCache(isExternalReaction);
  }

  @Override
  public void incrementActiveParallelThreadsForEvaluation(int activeParallelThreadsCount) {
    // Increments and decrements from any depth land on the same top, so a count raised in one
    // nested context and lowered in another still meets at one place.
    getTalsatraTopParent().incrementActiveParallelThreadsForEvaluation(activeParallelThreadsCount);
  }

  @Override
  public void decrementActiveParallelThreadsForEvaluation(int activeParallelThreadsCount) {
    getTalsatraTopParent().decrementActiveParallelThreadsForEvaluation(activeParallelThreadsCount);
  }

  @Override
  public int getMaxAllowedParallelThreadCount(CallSiteInfo callSiteInfo) {
    return getTalsatraTopParent().getMaxAllowedParallelThreadCount(callSiteInfo);
  }

  @Override
  public Value evalExternalFunction(EvalPath functionEvalPath, Id externalId, String[] parameterNames, Value[] parameterValues, TalsatraScriptContext context, int lineNumber) throws TalsatraScriptException, ScriptException {
    // The context argument is forwarded as given rather than replaced by the top, so the top
    // receives the caller's context along with the call.
    return getTalsatraTopParent().evalExternalFunction(functionEvalPath, externalId, parameterNames, parameterValues, context, lineNumber);
  }

  @Override
  public Value evalInternalFunction(EvalPath functionEvalPath, Id internalId, String[] parameterNames, Value[] parameterValues, TalsatraScriptContext context, Evaluable evaluable, int lineNumber) throws TalsatraScriptException, ScriptException {
    return getTalsatraTopParent().evalInternalFunction(functionEvalPath, internalId, parameterNames, parameterValues, context, evaluable, lineNumber);
  }

  @Override
  public boolean hasExceptionBeenEnriched(Throwable throwable) {
    return getTalsatraTopParent().hasExceptionBeenEnriched(throwable);
  }

  @Override
  public PortableWorkingCalendar getWorkingCalendar(String calendarName) {
    return getTalsatraTopParent().getWorkingCalendar(calendarName);
  }

  @Override
  public PortableWorkingCalendar getWorkingCalendar(Value value) {
    return getTalsatraTopParent().getWorkingCalendar(value);
  }

  @Override
  public TalsatraScriptContextTop getTalsatraTopParent() {
    // Resolved by recursion on each call with no caching: for a context two levels below the top,
    // a lookup makes two hops up the chain before reaching the top. Every delegating method above
    // and below pays this cost once per call.
    return getParentContext().getTalsatraTopParent();
  }

  @Override
  public void addCurrentAsyncInFlightTaskKeys(String... currentAsyncInFlightTaskKeys) {
    // The varargs array is handed over whole, so an empty call still reaches the top.
    getTalsatraTopParent().addCurrentAsyncInFlightTaskKeys(currentAsyncInFlightTaskKeys);
  }

  @Override
  public void addAsyncEventStreams(String[] asyncEventStreams) {
    getTalsatraTopParent().addAsyncEventStreams(asyncEventStreams);
  }

  @Override
  public void addFormFactors(String[] formFactors) {
    getTalsatraTopParent().addFormFactors(formFactors);
  }

  @Override
  public Object getSourceSerializedBindings() {
    return getTalsatraTopParent().getSourceSerializedBindings();
  }

  @Override
  public Optional<ResourceBoundCategory> getExistingDynamicResourceBoundCategory(int evalPathHash) {
    // Lookups by evalPathHash from any nested context consult one map at the top, so a category
    // stored through updateDynamicResourceBoundCategory from one context is found from another.
    return getTalsatraTopParent().getExistingDynamicResourceBoundCategory(evalPathHash);
  }

  @Override
  public void updateDynamicResourceBoundCategory(ResourceBoundCategory rbc, int evalPathHash) {
    getTalsatraTopParent().updateDynamicResourceBoundCategory(rbc, evalPathHash);
  }

  @Override
  public Object getParallelEvalProperty(ParallelKeys property) {
    return getTalsatraTopParent().getParallelEvalProperty(property);
  }

  @Override
  public void onNewExternalSideEffectStart() {
    // Start, success and failure of external side effects are all reported to the top, whatever
    // the nesting depth at which they happen.
    getTalsatraTopParent().onNewExternalSideEffectStart();
  }

  @Override
  public void onExternalSideEffectSuccess(ExternalSideEffect sideEffect) {
    getTalsatraTopParent().onExternalSideEffectSuccess(sideEffect);
  }

  @Override
  public void onExternalSideEffectFailure(ExternalSideEffect sideEffect) {
    getTalsatraTopParent().onExternalSideEffectFailure(sideEffect);
  }

  @Override
  public String encodeEvalPathSegment(String segment) {
    // Encoding and decoding both go to the same top, so a code produced for a segment from one
    // nested context can be decoded from another in the same chain.
    return getTalsatraTopParent().encodeEvalPathSegment(segment);
  }

  @Override
  public String decodeEvalPathSegmentCode(int code) {
    return getTalsatraTopParent().decodeEvalPathSegmentCode(code);
  }

  @Override
  public Value<Dictionary> evalPathSegmentCodesAsValue() {
    return getTalsatraTopParent().evalPathSegmentCodesAsValue();
  }

  @Override
  public String[] evalPathSegmentsAsStringArray() {
    return getTalsatraTopParent().evalPathSegmentsAsStringArray();
  }

  @Override
  public String internCodedString(String codedString) {
    return getTalsatraTopParent().internCodedString(codedString);
  }

  @Override
  public void onSaveRequest() {
    // A save request raised inside a nested context is reported once to the top rather than kept
    // in this scope.
    getTalsatraTopParent().onSaveRequest();
  }
}
