/*
 * Represents a position as a chain of nodes, each holding its parent and one segment: a Long
 * position, a String keyword or a nested EvalPath. Each node also carries an EvalState of
 * evaluation context. Adding a segment builds a child, while changing state builds a virtual copy
 * with the same parent and segment, so equality ignores state. A save request turns its trap id
 * into a stack of expected segments that child builds pop or drop, so isTrapIdMatch knows when the
 * trap is reached. Paths convert to bracketed text (toString, valueOf) and to comma-joined encoder
 * codes (toCodedString, fromCodedString).
 */
package com.torneno.core.expr;

import com.torneno.core.CharsetConstants;
import com.torneno.core.data.ContextReference;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.looping.HofParallelState;
import com.torneno.core.expr.fn.serialization.HexUtils;
import com.torneno.core.expr.monitoring.IllegalStateMetric;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.reaction.BeforeExternalSideEffectActivationListener;
import com.torneno.core.expr.reaction.ReactionKeyWithOptions;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.tree.LocalVariableDependency;
import com.torneno.core.expr.tree.LocalVariablesAssignmentDependencyListener;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.util.ImmutableStack;
import com.torneno.core.util.PortablePreconditions;
import com.torneno.core.util.StringInterner;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores enough information to uniquely identify a position in an expression, while allowing additional
 * evaluation state to be attached to it.
 *
 * The path can also be stored as an encoded string, in which each segment is replaced with a value
 * produced by an {@link EvalPathSegmentEncoder}.
 */
@SuppressWarnings({"checkstyle:HideUtilityClassConstructor", "PMD.DefaultPackage"})
public final class EvalPath implements Serializable {

  private static final long serialVersionUID = 2L;

  private static final Logger LOG = LoggerFactory.getLogger(EvalPath.class);

  // Preset hash of parentless nodes. A child's hash is its own term times 7 plus its parent's
  // hash, so the root adds nothing.
  private static final Integer DEFAULT_HASH_CODE = 0;
  // Shared empty root with size 0 and no parent. init() returns it, every parse in valueOf builds
  // on it, and getParent falls back to it when walking past the top.
  private static final EvalPath INIT = new EvalPath();

  // Tests whether prefixPath is a whole-segment prefix of a comma-joined path, where plain
  // startsWith is not enough. For path "1,22" and prefix "1,2" the character after the prefix is
  // '2', so the result is false. For "1,2,5" that character is ',', so the result is true. An
  // empty prefix matches any path, and equal strings match.
  @SuppressWarnings("checkstyle:LineLength")
  public static boolean isPrefix(String path, String prefixPath) {
    return path.startsWith(prefixPath) &&
      (prefixPath.length() == 0 || prefixPath.length() == path.length() || path.charAt(prefixPath.length()) == SEGMENT_JOINER_CHAR);
  }

  // Cuts a comma-joined path just after the last segment equal to last, or returns empty when no
  // segment matches. The scan runs from the end and keeps length as the end offset of segments[i].
  // For "4,7,9,7,2" and last "7", length drops from 9 to 7 after skipping "2", and the result is
  // "4,7,9,7".
  public static Optional<String> trimToLast(final String evalPath, final String last) {
    int length = evalPath.length();
    String[] segments = evalPath.split(SEGMENT_JOINER);
    for (int i = segments.length - 1; i >= 0; i--) {
      if (last.equals(segments[i])) {
        return Optional.of(evalPath.substring(0, length));
      }
      // Subtracting the segment and the comma before it moves length to the end of the previous
      // segment.
      length -= segments[i].length() + 1;
    }
    return Optional.empty();
  }

  // Builds the INIT root: no parent or segment, sizes 0, empty state, and caches preset so root
  // text, hash and component id never need computing. A distanceToActivationPoint of -1 marks the
  // absence of a save stack, matching Builder.saveStack(null).
  private EvalPath() {
    this.parent = null;
    this.segment = null;
    this.loopSegment = false;
    this.size = 0;
    this.flattenedSize = 0;
    this.hashCode = DEFAULT_HASH_CODE;
    this.asString = DEFAULT_AS_STRING;
    this.componentId = DEFAULT_COMPONENT_ID;
    this.evalState = EvalState.EMPTY;
    this.saveRequestStack = null;
    this.distanceToActivationPoint = -1;
  }

  // Only parentless nodes get the preset caches. Any other node leaves hashCode, asString and
  // componentId null, so they are derived from its ancestors on first use.
  private EvalPath(Builder builder) {
    if (builder.parent == null) {
      this.hashCode = DEFAULT_HASH_CODE;
      this.asString = DEFAULT_AS_STRING;
      this.componentId = DEFAULT_COMPONENT_ID;
    }
    this.parent = builder.parent;
    this.segment = builder.segment;
    this.loopSegment = builder.loopSegment;
    this.size = builder.size;
    this.flattenedSize = builder.flattenedSize;
    this.evalState = builder.evalState;
    this.saveRequestStack = builder.saveRequestStack;
    this.distanceToActivationPoint = builder.distanceToActivationPoint;
  }

  public static EvalPath init() {
    return INIT;
  }

  // Unlike init(), this returns a virtual copy of INIT whose state carries the handler, and also
  // the system-rule flag when Builder.evaluationResultHandler sets it.
  public static EvalPath init(EvaluationResultHandler evaluationResultHandler) {
    return Builder.initVirtual(INIT).evaluationResultHandler(evaluationResultHandler).build();
  }

  EvalState evalState() {
    return this.evalState;
  }

  public boolean checkFlag(EvalState.Key<Boolean> key) {
    return this.evalState.checkFlag(key);
  }

  // Copy-on-write. When EvalState.put returns the same state object, the path itself is returned.
  // Otherwise a virtual copy with the same parent and segment is built, so the position and its
  // equality stay the same while only the state differs.
  public <T> EvalPath putEvalState(EvalState.Key<T> key, T value) {
    EvalState newState = this.evalState.put(key, value);
    return newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).build();
  }

  // Clearing is done by storing null, the same convention setFlag(key, false) uses.
  public EvalPath removeEvalState(EvalState.Key<?> key) {
    return this.putEvalState(key, null);
  }

  public <T> Optional<T> getEvalState(EvalState.Key<T> key) {
    return this.evalState.get(key);
  }

  public <T> T getEvalStateOrNull(EvalState.Key<T> key) {
    return this.evalState.getOrNull(key);
  }

  // When EvalState.setFlag returns the same state object, no new path is built.
  public EvalPath setFlag(EvalState.Key<Boolean> key) {
    EvalState newState = this.evalState.setFlag(key);
    return newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).build();
  }

  // False is stored as null rather than as Boolean.FALSE.
  public EvalPath setFlag(EvalState.Key<Boolean> key, boolean value) {
    return this.putEvalState(key, value ? Boolean.TRUE : null);
  }

  // Lets a caller change several keys in one pass through a mutable map view. The path is rebuilt
  // only if the resulting state object differs.
  public EvalPath modifyEvalState(Consumer<Map<EvalState.Key<?>, Object>> modifier) {
    EvalState newState = this.evalState.modify(modifier);
    return newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).build();
  }

  public EvalPath loadStorage(ContextReference loadStorage) {
    return this.putEvalState(LOAD_STORAGE, loadStorage);
  }

  // Takes only the system-rule flag from evalPath and never carries the
  // list-of-save-as-chain-trees flag into the lambda.
  public EvalPath lambdaExecutionContext(TalsatraScriptContext context, EvalPath evalPath) {
    EvalState newState = this.evalState.copy(evalPath.evalState(), INSIDE_SYSTEM_RULE);
    newState = newState.put(LAMBDA_EXECUTION_CONTEXT, context).remove(LIST_OF_SAVE_AS_CHAIN_TREES);
    // Unlike putEvalState, this always builds a new virtual node, even when the state ends up
    // unchanged.
    return Builder.initVirtual(this).evalState(newState).build();
  }

  public EvalPath listOfSaveAsChainTrees(boolean listOfSaveAsChainTrees) {
    return this.setFlag(LIST_OF_SAVE_AS_CHAIN_TREES, listOfSaveAsChainTrees);
  }

  // Pushes value on top of the stack stored under key and always yields a new virtual node, even
  // when nothing else changes.
  private <T> EvalPath pushStackEvalState(EvalState.Key<ImmutableStack<T>> key, T value) {
    EvalState newState = this.evalState.modify(key, stack -> ImmutableStack.append(stack, value));
    return Builder.initVirtual(this).evalState(newState).build();
  }

  // Returns the top of the stack under key, or null when no stack has been stored.
  private <T> T peekStackEvalState(EvalState.Key<ImmutableStack<T>> key) {
    return this.evalState.get(key).map(ImmutableStack::peek).orElse(null);
  }

  public EvalPath localVariablesAssignmentDependencyListener(LocalVariablesAssignmentDependencyListener listener) {
    return this.pushStackEvalState(LVAD_LISTENERS, listener);
  }

  public EvalPath lastException(Throwable lastException) {
    return this.putEvalState(LAST_EXCEPTION, lastException);
  }

  public EvalPath onLoopingFunctionStart(ReevaluationMetrics.Kind kind, String fnName, boolean isUsingCustomIdentifiers) {
    return this.putEvalState(LOOP_STATE, new LoopState(kind, fnName, isUsingCustomIdentifiers));
  }

  public HofParallelState peekHofPState() {
    return this.getEvalStateOrNull(HOF_PSTATE);
  }

  // The first parallel higher-order call creates an initial state for depth. Inside one already
  // running, the current state is nested with the new depth, so the key holds the innermost state.
  public EvalPath inHofParallel(int depth) {
    HofParallelState currentHofPState = this.peekHofPState();
    HofParallelState newHofPState = currentHofPState == null ? HofParallelState.initial(depth) : currentHofPState.nest(depth);
    return this.putEvalState(HOF_PSTATE, newHofPState);
  }

  public EvalPath currentSaveRequestBatch(List<SaveRequest> value) {
    return this.putEvalState(CURRENT_SAVE_REQUEST_BATCH, value);
  }

  public List<SaveRequest> getCurrentSaveRequestBatch() {
    return this.getEvalStateOrNull(CURRENT_SAVE_REQUEST_BATCH);
  }

  public EvalPath setCurrentSaveRequestNotNull(boolean value) {
    return this.setFlag(CURRENT_SAVE_REQUEST_NOT_NULL, value);
  }

  public boolean getCurrentSaveRequestNotNull() {
    return this.checkFlag(CURRENT_SAVE_REQUEST_NOT_NULL);
  }

  public boolean isInsideSysRule() {
    return this.checkFlag(INSIDE_SYSTEM_RULE);
  }

  public boolean isInsideSubstitutedFunction() {
    return this.checkFlag(INSIDE_SUBSTITUTED_FUNCTION);
  }

  public boolean isInsideDiffGetObjectFunction() {
    return this.checkFlag(INSIDE_DIFF_GET_OBJECT_FUNCTION);
  }

  public boolean isDialogUiEval() {
    return this.checkFlag(DIALOG_UI_EVAL);
  }

  public EvalPath setDialogUiEval(boolean value) {
    return this.setFlag(DIALOG_UI_EVAL, value);
  }

  // Save mode alone makes a pass non-final. The exception is a dialog UI evaluation that also
  // carries a DIALOG_ID, which counts as final even while saving.
  public boolean isFinalEvalPass() {
    boolean isCompleteDesignerDialog = getEvalState(EvalPath.DIALOG_ID).isPresent();
    return !isSaveMode() || (this.isDialogUiEval() && isCompleteDesignerDialog);
  }

  public EvalPath letAssignmentHandler(LetAssignmentHandler letAssignmentHandler) {
    return putEvalState(LET_ASSIGNMENT_HANDLER, letAssignmentHandler);
  }

  // A null other leaves this path untouched. Otherwise other's handler is copied over, and a null
  // handler there is stored as null here.
  public EvalPath letAssignmentHandler(EvalPath other) {
    return other == null ? this : letAssignmentHandler(other.getLetAssignmentHandler());
  }

  // Records the rule on the RULE_STATES stack with the current top as its predecessor. The same
  // state update resets the system-rule flag to match the new rule.
  public EvalPath pushRule(Rule rule, TokenText source) {
    RuleState ruleState = new RuleState(this, peekRuleState(), rule, source);
    return this.modifyEvalState(state -> {
      state.put(RULE_STATES, ImmutableStack.append(state.get(RULE_STATES), ruleState));
      // Map.compute removes the key when the function returns null, so entering a non-system rule
      // clears a flag left by an enclosing system rule.
      state.compute(INSIDE_SYSTEM_RULE, (key, oldInsideSystem) -> rule.isSystem() ? Boolean.TRUE : null);
      // Only lambdas keep the enclosing let-assignment handler; any other rule starts without one.
      if (!rule.isLambda()) {
        state.remove(LET_ASSIGNMENT_HANDLER);
      }
    });
  }

  public EvalPath insideSubstitutedFunction() {
    return this.setFlag(INSIDE_SUBSTITUTED_FUNCTION);
  }

  public EvalPath insideDiffGetObjectFunction() {
    return this.setFlag(INSIDE_DIFF_GET_OBJECT_FUNCTION);
  }

  public EvalPath insideSystemRule() {
    return this.setFlag(INSIDE_SYSTEM_RULE);
  }

  public EvalPath clearInsideSystemRule() {
    return this.removeEvalState(INSIDE_SYSTEM_RULE);
  }

  public EvalPath insideSystemRule(boolean insideSystemRule) {
    return this.setFlag(INSIDE_SYSTEM_RULE, insideSystemRule);
  }

  public EvalPath beforeExternalSideEffectActivationListener(BeforeExternalSideEffectActivationListener beforeExternalSideEffect) {
    return this.pushStackEvalState(BESEA_LISTENERS, beforeExternalSideEffect);
  }

  // Attaches a save request and, when it has a trap id, derives the stack of segments still to be
  // added before this path reaches the trap position. Only the state changes in these cases: the
  // request is null (which also drops any save stack), the current-save-request-not-null flag is
  // set, the trap id is null, or the trap id cannot lie below this path.
  public EvalPath saveRequest(SaveRequest saveRequest) {
    SaveRequest previous = this.getSaveRequest();
    EvalPath newPath = putEvalState(SAVE_REQUEST, saveRequest);
    if (saveRequest == null) {
      return this.saveRequestStack == null ? newPath : Builder.initVirtual(newPath).saveStack(null).build();
    } else if (this.getCurrentSaveRequestNotNull()) {
      return newPath;
    } else {
      EvalPathSegmentEncoder encoder = saveRequest.getEvalPathSegmentEncoder();
      // Replacing a request that has a different trap id is only reported as an illegal state; the
      // new request still replaces the old one.
      if (previous != null && !previous.getTrapId().equals(saveRequest.getTrapId())) {
        logIllegalState(encoder, "SaveRequest added to EvalPath with existing SaveRequest");
      }
      String trapId = saveRequest.getTrapId();
      if (trapId == null) {
        return newPath;
      } else {
        Object[] segments;
        // The trap id is first read as an encoded path. When that fails with
        // IllegalArgumentException, which also covers NumberFormatException from parsing, it is
        // treated as a raw comma-joined list whose parts are all Strings.
        try {
          segments = fromCodedString(encoder, trapId).getSegments();
        } catch (IllegalArgumentException ignored) {
          segments = trapId.split(",");
        }
        // Number of trap segments below this path; a negative value means the trap is shallower
        // than this path. For a trap of four segments and a path of size 2 this is 2.
        int saveStackSize = segments.length - this.size;
        if (!this.assertValidSaveStackForEvalPath(saveStackSize, encoder, segments)) {
          return newPath;
        } else {
          // Reversing puts the deepest segment first, so the first saveStackSize entries are
          // exactly the segments beyond this path. With trap segments [1, "a", 3, "b"] and this
          // path [1, "a"], the reversed array is ["b", 3, "a", 1] and the kept part is ["b", 3].
          Collections.reverse(Arrays.asList(segments));
          // At size 0 every trap segment lies below this path, so nothing needs cutting.
          if (this.size != 0) {
            Object[] partial = new Object[saveStackSize];
            System.arraycopy(segments, 0, partial, 0, saveStackSize);
            segments = partial;
          }

          // The sentinel sits under the segments. build() pops a segment each time a child adds
          // the one on top, so reaching the sentinel means the trap position was reached.
          ImmutableStack<Object> saveStack = ImmutableStack.of(SENTINEL_SAVE_PATH, segments);
          // The request is told how many stack entries remain, the same distance each later
          // build() records after a pop.
          saveRequest.setDistanceToActivationPoint(saveStack.size());
          return Builder.initVirtual(newPath).saveStack(saveStack).build();
        }
      }
    }
  }

  // Checks that a trap of this shape can be reached from this path: it must be at least as deep,
  // and its first size segments must equal this path's top-level segments. Each failure is
  // reported as an illegal state and returns false.
  private boolean assertValidSaveStackForEvalPath(int saveStackSize, EvalPathSegmentEncoder encoder, Object[] segments) {
    if (saveStackSize < 0) {
      this.logIllegalState(encoder, "This saveRequest is added to an EvalPath that it cannot match and currentSaveRequest is null");
      return false;
    } else {
      // A parentless path has no segments to compare.
      if (this.parent != null) {
        Object[] thisSegments = this.getSegments();

        for (int j = 0; j < this.size; ++j) {
          // Segments from a raw comma split are Strings, so they can match String keyword segments
          // here but never Long positions.
          if (!segments[j].equals(thisSegments[j])) {
            this.logIllegalState(encoder, "This saveRequest does not match the current EvalPath");
            return false;
          }
        }
      }

      return true;
    }
  }

  // Metrics are reached only through a TalsatraScriptContext encoder; with any other encoder the
  // illegal state goes unreported.
  private void logIllegalState(EvalPathSegmentEncoder encoder, String message) {
    if (encoder instanceof TalsatraScriptContext) {
      ((TalsatraScriptContext) encoder).getExpressionEnvironment().getExpressionsMonitor()
        .getIllegalStatesMetricsObserver().observe(IllegalStateMetric.GENERIC_ILLEGAL_STATE, message);
    }
  }

  public EvalPath localSideEffectListener(LocalSideEffectListener sideEffectListener) {
    return this.putEvalState(LOCAL_SIDE_EFFECT_LISTENER, sideEffectListener);
  }

  public EvalPath captureSaveMetrics() {
    return this.setFlag(CAPTURE_SAVE_METRICS);
  }

  public boolean isCapturingSaveMetrics() {
    return this.checkFlag(CAPTURE_SAVE_METRICS);
  }

  public EvalPath singleThreaded() {
    return this.setFlag(SINGLE_THREADED);
  }

  public EvalPath addTracedRules(Set<String> tracedRuleUuids) {
    return putEvalState(TRACED_RULES, tracedRuleUuids);
  }

  public Set<String> getTracedRules() {
    return this.getEvalState(TRACED_RULES).orElse(Collections.emptySet());
  }

  // Prepares state for UI generation. It drops every save-related key and the local side-effect
  // listener, marks the path as inside a system rule, and takes the traced rule set from the
  // tracing configuration. When the state changes, the save stack is dropped too; when the state
  // object is unchanged, this path is returned as is.
  public EvalPath initializeUserInterfaceGenerator(TalsatraScriptContext asc) {
    EvalState newState = this.evalState.remove(LOAD_STORAGE, CURRENT_SAVE_REQUEST_BATCH, SAVE_REQUEST, LOCAL_SIDE_EFFECT_LISTENER, CURRENT_SAVE_REQUEST_NOT_NULL);
    newState = newState.put(INSIDE_SYSTEM_RULE, Boolean.TRUE);
    newState = newState.put(TRACED_RULES, asc.getExpressionEnvironment().getSettingsProvider().getTracingConfiguration().getWatchedTraceSet(asc));
    return newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).saveStack(null).build();
  }

  // Copies the save state from other, and also copies the parallel-unsafe flag when other forces
  // it. The flag is only ever added here, never cleared.
  public EvalPath copyLexicalPiercingState(EvalPath other) {
    EvalPath newPath = this.copySaveState(other);
    if (other.checkFlag(FORCE_ALLOW_PARALLEL_UNSAFE)) {
      newPath = newPath.setFlag(FORCE_ALLOW_PARALLEL_UNSAFE);
    }
    return newPath;
  }

  // Copies the save batch and not-null flag from other. When other holds the very same save
  // request object, only the state is swapped. Otherwise the request is reapplied through
  // saveRequest, so its save stack is recomputed against this path's position.
  private EvalPath copySaveState(EvalPath other) {
    SaveRequest currentSaveRequest = other.evalState.getOrNull(SAVE_REQUEST);
    EvalState newState = this.evalState.copy(other.evalState, CURRENT_SAVE_REQUEST_BATCH, CURRENT_SAVE_REQUEST_NOT_NULL);
    return currentSaveRequest == this.evalState.getOrNull(SAVE_REQUEST)
      ? (newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).build())
      : Builder.initVirtual(this).evalState(newState).build().saveRequest(currentSaveRequest);
  }

  public SaveRequest getSaveRequest() {
    return this.getEvalStateOrNull(SAVE_REQUEST);
  }

  // A path is in save mode if it holds a save request, or if it only has the not-null flag set.
  public final boolean isSaveMode() {
    return this.getSaveRequest() != null || this.getCurrentSaveRequestNotNull();
  }

  public LocalSideEffectListener getLocalSideEffectListener() {
    return getEvalStateOrNull(LOCAL_SIDE_EFFECT_LISTENER);
  }

  // Concatenates onto the stored context, starting from DEFAULT_PERFORMANCE_LOG_CONTEXT when none
  // is stored yet.
  public EvalPath appendPerformanceLogContext(String contextToAppend) {
    EvalState newState = this.evalState.modify(PERFORMANCE_LOG_CONTEXT, DEFAULT_PERFORMANCE_LOG_CONTEXT, str -> str + contextToAppend);
    return newState == this.evalState ? this : Builder.initVirtual(this).evalState(newState).build();
  }

  public String getPerformanceLogContext() {
    return this.getEvalStateOrNull(PERFORMANCE_LOG_CONTEXT);
  }

  // Falls back to DEFAULT_COMPONENT_ID when no rule state has been pushed or none is active.
  public String getCurrentlyActiveDesignerRule() {
    Rule ruleNode = this.peekCurrentlyActiveDesignerRule();
    return ruleNode != null ? ruleNode.getUuid() : DEFAULT_COMPONENT_ID;
  }

  public String getTopMostDesignerRule() {
    Rule ruleNode = this.peekTopMostDesignerRule();
    return ruleNode != null ? ruleNode.getUuid() : DEFAULT_COMPONENT_ID;
  }

  private Rule peekCurrentlyActiveDesignerRule() {
    RuleState ruleState = this.peekRuleState();
    return ruleState != null ? ruleState.getCurrentlyActiveDesignerRule() : null;
  }

  private Rule peekTopMostDesignerRule() {
    RuleState ruleState = this.peekRuleState();
    return ruleState != null ? ruleState.getTopmostDesignerRule() : null;
  }

  // Visits every element of the stack under key; nothing happens when no stack is stored.
  private <T> void forEachStackEvalState(EvalState.Key<ImmutableStack<T>> key, Consumer<T> consumer) {
    this.evalState.get(key).ifPresent(stack -> stack.forEach(consumer));
  }

  // Notifies every listener in the stack, not just the most recently pushed one.
  public void activateBeforeExternalSideEffectActivationListener(ReactionKeyWithOptions reactionKey) {
    this.forEachStackEvalState(BESEA_LISTENERS, beforeActivationListener -> beforeActivationListener.beforeExternalSideEffectActivation(reactionKey));
  }

  public RuleState peekRuleState() {
    return this.peekStackEvalState(RULE_STATES);
  }

  public Rule peekRule() {
    RuleState ruleState = this.peekRuleState();
    return ruleState != null ? ruleState.getRule() : null;
  }

  public boolean hasLetAssignmentHandler() {
    return this.evalState.get(LET_ASSIGNMENT_HANDLER).isPresent();
  }

  public LetAssignmentHandler getLetAssignmentHandler() {
    return this.getEvalStateOrNull(LET_ASSIGNMENT_HANDLER);
  }

  public boolean insideLoopingFunction() {
    return this.peekLoopState() != null;
  }

  public LoopState peekLoopState() {
    return this.getEvalStateOrNull(LOOP_STATE);
  }

  public boolean isUsingCustomIdentifiers() {
    LoopState peekLoopState = this.peekLoopState();
    return peekLoopState != null && peekLoopState.hasCustomIdentifiers();
  }

  public boolean insideLoopingFunction(ReevaluationMetrics.Kind kind, String fnName) {
    LoopState peekLoopState = this.peekLoopState();
    return peekLoopState != null && peekLoopState.insideLoopingFunction(kind, fnName);
  }

  // Paths inside a looping function that does not use custom identifiers reject the operation.
  // Outside loops, or with custom identifiers, this returns quietly.
  public void assertNotInsideLoopingFunction(ErrorCode errorCode, Object... args) {
    LoopState peekLoopState = this.peekLoopState();
    if (peekLoopState != null && !peekLoopState.hasCustomIdentifiers()) {
      throw new ExpressionRuntimeException(errorCode, args);
    }
  }

  public ContextReference getLoadStorage() {
    return this.getEvalStateOrNull(LOAD_STORAGE);
  }

  public boolean hasLoadStorage() {
    return this.getEvalState(LOAD_STORAGE).isPresent();
  }

  public TalsatraScriptContext getLambdaExecutionContext() {
    return this.getEvalStateOrNull(LAMBDA_EXECUTION_CONTEXT);
  }

  public boolean isListOfSaveAsChainTrees() {
    return this.checkFlag(LIST_OF_SAVE_AS_CHAIN_TREES);
  }

  public Throwable getLastException() {
    return this.getEvalStateOrNull(LAST_EXCEPTION);
  }

  // Builds a virtual copy, so the position is unchanged. A handler that reports being inside a
  // system rule also sets that flag.
  public EvalPath addEvaluationResultHandler(EvaluationResultHandler evaluationResultHandler) {
    return Builder.initVirtual(this).evaluationResultHandler(evaluationResultHandler).build();
  }

  // The private overloads keep segments limited to String keywords and Long positions.
  private EvalPath add(String segment) {
    return Builder.initSegment(this).segment(segment).build();
  }

  private EvalPath add(Long segment) {
    return Builder.initSegment(this).segment(segment).build();
  }

  // Any other segment class, including Integer, is rejected; positions go through addPosition so
  // they become Long.
  EvalPath add(Object segment) {
    if (segment instanceof String) {
      return this.add((String) segment);
    } else if (segment instanceof Long) {
      return this.add((Long) segment);
    } else if (segment instanceof EvalPath) {
      return this.addEvalPath((EvalPath) segment);
    } else {
      throw new IllegalArgumentException("Unexpected class for EvalPath add");
    }
  }

  // Positions are stored as Long, so paths built in code and paths parsed by valueOfDefault, which
  // also uses addPosition, hold equal segments.
  private Long position(int i) {
    return (long) i;
  }

  public EvalPath addPosition(int i) {
    return this.add(this.position(i));
  }

  // Returns count sibling paths, one for each index from 0 to count - 1; a count of 0 gives an
  // empty array.
  public EvalPath[] positions(int count) {
    EvalPath[] ret = new EvalPath[count];

    for (int i = 0; i < count; i++) {
      ret[i] = this.addPosition(i);
    }

    return ret;
  }

  public EvalPath addKeyword(String keyword) {
    return this.add(keyword);
  }

  // A null array yields no paths. Each keyword is interned first; if that gives null, the
  // element's index becomes a position segment instead.
  public EvalPath[] keywords(Object[] keywords) {
    if (keywords == null) {
      return new EvalPath[0];
    }

    EvalPath[] ret = new EvalPath[keywords.length];

    for (int i = 0; i < ret.length; i++) {
      ret[i] = this.addKeyword(StringInterner.get(keywords[i]), i);
    }

    return ret;
  }

  // Adds a keyword segment for a rule call and replaces an ExpressionDebuggingResultHandler with
  // null, so debugging handlers do not follow evaluation into the invoked rule. Other handlers
  // pass through.
  public EvalPath addRuleInvocation(String keyword) {
    return Builder.initSegment(this)
      .segment(keyword)
      .evalState(this.evalState.modify(EVALUATION_RESULT_HANDLER, handler -> handler instanceof ExpressionDebuggingResultHandler ? null : handler))
      .build();
  }

  public EvalPath addKeyword(String keyword, int idx) {
    return keyword == null ? this.addPosition(idx) : this.addKeyword(keyword);
  }

  // Without an id, the index still becomes a keyword segment, as an interned string rather than a
  // Long position, so it differs from addPosition(idx).
  public EvalPath addLoadBindingKey(Id id, int idx) {
    return id == null ? this.addKeyword(StringInterner.get(idx)) : this.addKeyword(id.getKey());
  }

  // Adds the whole of append as a single segment: size grows by one, while flattenedSize grows by
  // append's flattenedSize.
  public EvalPath addEvalPath(EvalPath append) {
    return Builder.initSegment(this).evalPath(append).build();
  }

  // Counts leaf segments with nested paths expanded, whereas size counts top-level segments only.
  public int flattenedSize() {
    return this.flattenedSize;
  }

  // Adds two loop-flagged segments, LOOPING_FN_MARKER and then the position, so size grows by two.
  // Both are left out of the no-loop coded string used for managed load storage keys.
  public EvalPath addLoopingFnPosition(int i) {
    return Builder.initSegment(Builder.initSegment(this).loopSegment(LOOPING_FN_MARKER).build()).loopSegment(this.position(i)).build();
  }

  public EvalPath addLoopingFnKeyword(String keyword) {
    return Builder.initSegment(Builder.initSegment(this).loopSegment(LOOPING_FN_MARKER).build()).loopSegment(keyword).build();
  }

  // Returns null when there is no save request or no current batch. Otherwise it finds this path's
  // request in the batch by identity. It then collects that request and the ones after it while
  // their trap ids start with this path's coded string, stopping at the first that does not.
  public List<SaveRequest> getNestedUiUpdates(EvalPathSegmentEncoder encoder) {
    SaveRequest saveRequest = this.getSaveRequest();
    if (saveRequest == null) {
      return null;
    } else {
      List<SaveRequest> nestedChanges = new ArrayList<>();
      List<SaveRequest> currentBatch = this.getCurrentSaveRequestBatch();
      if (currentBatch == null) {
        return null;
      } else {

        int size = currentBatch.size();
        // indexOfByIdentity throws if the request is absent, so the batch must contain this exact
        // object.
        for (int idx = indexOfByIdentity(currentBatch, saveRequest); idx < size; idx++) {
          SaveRequest change = currentBatch.get(idx);
          // toCodedString is cached after the first call, so only the first iteration pays for
          // building it.
          String id = this.toCodedString(encoder);
          if (!change.doesTrapIdStartWith(id)) {
            break;
          }

          nestedChanges.add(change);
        }

        return nestedChanges;
      }
    }
  }

  // Identity search, with equals ignored, so two equal but distinct requests are not confused.
  private static <T> int indexOfByIdentity(List<T> list, T item) {
    PortablePreconditions.checkNotNull(list);
    int idx = 0;

    for (T t : list) {
      if (t == item) {
        return idx;
      }

      ++idx;
    }

    throw new IllegalStateException(String.format("Couldn't find update [%s] on current batch [%s]", item, list));
  }

  // True only at the exact trap position. The stack top is the sentinel once every trap segment
  // has been popped, and since no segment equals the sentinel, the next child's build drops the
  // stack. The not-null flag disables the check.
  public final boolean isTrapIdMatch() {
    return !this.getCurrentSaveRequestNotNull() && this.saveRequestStack != null && this.saveRequestStack.peek() == SENTINEL_SAVE_PATH;
  }

  // Lets the save request verify it is still on its path, given how many segments remain; skipped
  // when the not-null flag is set.
  public final void abortOnMissingActivationPoint() {
    if (!this.getCurrentSaveRequestNotNull()) {
      this.evalState.get(SAVE_REQUEST).ifPresent(saveRequest -> saveRequest.assertStillOnSavePath(this.distanceToActivationPoint));
    }
  }

  // FORCE_ALLOW_PARALLEL_UNSAFE overrides everything. Otherwise evaluation must be serial on a
  // save path, with the not-null flag, or when SINGLE_THREADED is set.
  public boolean requiresSerial() {
    return !this.evalState.checkFlag(FORCE_ALLOW_PARALLEL_UNSAFE) && (this.isOnSavePath() || this.getCurrentSaveRequestNotNull() || this.evalState.checkFlag(SINGLE_THREADED));
  }

  public boolean isOnSavePath() {
    return this.saveRequestStack != null;
  }

  public Object getSegment() {
    return this.segment;
  }

  // Top-level segments only, in root-to-leaf order; a nested path stays one element.
  public List<Object> getListOfSegments() {
    return Collections.unmodifiableList(Arrays.asList(this.getSegments()));
  }

  // Walks up the parent chain, filling the array from the end. A virtual copy shares its source's
  // parent and size, so the chain holds one node per level and yields exactly size segments.
  private Object[] getSegments() {
    int idx = this.size;
    Object[] segments = new Object[idx];
    EvalPath current = this;

    while (--idx >= 0 && current != null) {
      segments[idx] = current.segment;
      current = current.parent;
    }

    return segments;
  }

  // Expands nested paths into their own segments, in order. For [1 [2 3] 4] the result is 1, 2, 3,
  // 4, four entries matching flattenedSize.
  public List<Object> getListOfFlattenedSegments() {
    List<Object> l = new ArrayList<>(this.flattenedSize);
    Object[] copy = new Object[this.flattenedSize];
    this.flatten(copy, copy.length);
    Collections.addAll(l, copy);
    return l;
  }

  // Writes this path's flattened segments into the array from the back, ending just before idx. It
  // returns flattenedSize so the caller can move idx past them. The idx <= 0 check stops the outer
  // walk before the root, whose flattenedSize is 0.
  private int flatten(Object[] segments, int idx) {
    EvalPath current = this;

    do {
      if (idx <= 0) {
        break;
      }

      Object seg = current.segment;
      if (seg instanceof EvalPath) {
        // A nested path writes its own leaves right to left starting at idx, then idx skips over
        // all of them.
        idx -= ((EvalPath) seg).flatten(segments, idx);
      } else {
        segments[--idx] = seg;
      }

      current = current.parent;
    } while (current != null);

    return this.flattenedSize;
  }

  // Turns a comma-joined list of integer codes back into a path. Each code decodes to a segment's
  // text as made by segmentCodedString: a quoted keyword, a position number, or a bracketed coded
  // string of a nested path. The texts are joined with spaces into the bracketed toString form and
  // parsed with valueOf.
  public static EvalPath fromCodedString(EvalPathSegmentEncoder encoder, String codedString) {
    if (codedString != null && !codedString.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append('[');
      boolean needsSpace = false;

      // Non-numeric codes throw IllegalArgumentException, which saveRequest catches to fall back
      // to a raw split.
      for (String codeString : codedString.split(",")) {
        int code;
        try {
          code = Integer.parseInt(codeString);
        } catch (NumberFormatException e) {
          throw new IllegalArgumentException("Argument not an encoded eval path: " + codedString, e);
        }

        // Code 0 is skipped and adds nothing to the path.
        if (code != 0) {
          String segment = encoder.decodeEvalPathSegmentCode(code);
          if (segment == null) {
            EvaluationEnvironment.getExpressionsMonitor().getIllegalStatesMetricsObserver().observe(IllegalStateMetric.CANNOT_DECODE_ENTIRE_SAVE,
              String.format("Save Request segment not found for code: %d. Coded string: %s.", code, codedString),
              String.format("Decoded so far: %s. Segment dictionary: %s", sb, encoder.evalPathSegmentCodesAsValue()));
            // An unknown code is reported and decoding stops, so the result holds only the
            // segments decoded before it.
            break;
          }

          if (needsSpace) {
            sb.append(' ');
          }

          // A leading '[' marks a nested path whose inner text is itself a coded string. It is
          // decoded recursively and appended in its bracketed toString form.
          if (segment.length() > 0 && segment.charAt(0) == '[') {
            sb.append(fromCodedString(encoder, segment.substring(1, segment.length() - 1)));
          } else {
            sb.append(segment);
          }

          needsSpace = true;
        }
      }

      String fullString = sb.append(']').toString();
      if (LOG.isDebugEnabled()) {
        LOG.debug("Decoded save string {} to {}", codedString, fullString);
      }

      return valueOf(fullString);
    } else {
      // Null and empty input are rejected rather than mapped to the root.
      throw new IllegalArgumentException("Argument not an encoded eval path: " + codedString);
    }
  }

  // Parses the toString form, such as [1 "a" [2 3]], where numbers become positions, quoted text
  // becomes keywords and brackets nest paths. Outer brackets are optional. For [1 "a"], parsing
  // starts at index 1 and stops at 7, the full length.
  public static EvalPath valueOf(String value) {
    boolean brace = value.length() >= 2 && value.charAt(0) == '[' && value.charAt(value.length() - 1) == ']';
    EvalPathAndPosition evalPathAndPosition = valueOf(value, brace ? 1 : 0);
    int i1;
    // Skip trailing spaces
    for (i1 = evalPathAndPosition.getIndex(); i1 < value.length() && value.charAt(i1) == ' '; ++i1) {
      continue;
    }
    // Everything must be consumed. For "[1]]" parsing stops at index 3, the extra ']' is not a
    // space, and this throws.
    if (i1 != value.length()) {
      throw new IllegalArgumentException("Early termination of EvalPath");
    }
    return evalPathAndPosition.getEvalPath();
  }

  // Parses segments from index i until a ']' closes the current level or the string ends. It
  // returns the path built on INIT and the index just past the last character consumed. Spaces
  // only separate segments.
  @SuppressWarnings("PMD.UselessParentheses")
  private static EvalPathAndPosition valueOf(String str, int i) {
    int len = str.length();
    EvalPath currentPath = EvalPath.INIT;
    int idx;
    for (idx = i; idx < len; ) {
      switch (str.charAt(idx++)) {
        case ' ':
          break;
        // Parses the nested level from the next index and adds it as one EvalPath segment.
        case '[':
            {
                EvalPathAndPosition valueOf = valueOf(str, idx);
                currentPath = currentPath.addEvalPath(valueOf.getEvalPath());
                idx = valueOf.getIndex();
                break;
            }
        case '"':
            {
                EvalPathAndPosition valueOf = valueOfQuote(str, idx, currentPath);
                currentPath = valueOf.getEvalPath();
                idx = valueOf.getIndex();
                break;
            }
        // The index returned is past the ']', so the caller resumes after the nested level.
        case ']':
            {
                return new EvalPathAndPosition(currentPath, idx);
            }
        default:
            {
                // Anything else is read as a position number starting at the character just
                // consumed.
                EvalPathAndPosition valueOf = valueOfDefault(str, idx, currentPath);
                currentPath = valueOf.getEvalPath();
                idx = valueOf.getIndex();
                break;
            }
      }
    }

    return new EvalPathAndPosition(currentPath, idx);
  }

  // Reads a number from startIdx - 1 up to the nearest space or ']', whichever comes first. A
  // number must be followed by one of them: text reaching the end of the string without either
  // throws, and non-digit text throws NumberFormatException from parseInt.
  private static EvalPathAndPosition valueOfDefault(String str, int startIdx, EvalPath currentPath) {
    // Steps back to the character the caller's switch already consumed.
    int idx = startIdx - 1;
    int spaceIdx = str.indexOf(' ', idx);
    int endBraceIdx;
    if (spaceIdx < 0) {
      endBraceIdx = str.indexOf(']', idx);
      spaceIdx = endBraceIdx;
    } else {
      endBraceIdx = str.indexOf(']', idx);
      if (endBraceIdx >= 0 && endBraceIdx < spaceIdx) {
        spaceIdx = endBraceIdx;
      }
    }
    if (spaceIdx < 0) {
      if (idx == str.length()) {
        return new EvalPathAndPosition(currentPath, str.length());
      } else {
        throw new IllegalArgumentException("Invalid serialization");
      }
    }
    String numStr = str.substring(idx, spaceIdx);
    currentPath = currentPath.addPosition(Integer.parseInt(numStr));
    // Returns the terminator's index without consuming it, so the caller's loop sees the space or
    // ']' next.
    return new EvalPathAndPosition(currentPath, spaceIdx);
  }

  // Reads a keyword up to the next double quote. There is no escaping, so the keyword ends at the
  // first quote after the opening one.
  private static EvalPathAndPosition valueOfQuote(String str, int startIdx, EvalPath currentPath) {
    int idx = str.indexOf('"', startIdx);
    if (idx < 0) {
      throw new IllegalArgumentException("Unterminated String in EvalPath");
    }
    String kw = str.substring(startIdx, idx);
    currentPath = currentPath.addKeyword(kw);
    return new EvalPathAndPosition(currentPath, idx + 1);
  }

  // Collects the fields of a new node. initSegment makes a child one level deeper. initVirtual
  // makes a replacement for an existing node with the same parent and position, used when only
  // state changes.
  private static final class Builder {

    private final EvalPath parent;
    private Object segment;
    private boolean loopSegment;
    private int size;
    private int flattenedSize;
    private EvalState evalState;
    private ImmutableStack<Object> saveRequestStack;
    private int distanceToActivationPoint;
    private boolean virtual;

    /**
     * parent and copyState are separate so a child (parent is copyState) and a virtual copy
     * (parent is copyState.parent) can share this constructor. Both inherit the state and save
     * stack of copyState.
     */
    private Builder(EvalPath parent, EvalPath copyState) {
      this.parent = parent;
      this.segment = copyState.segment;
      this.loopSegment = copyState.loopSegment;
      this.size = copyState.size;
      this.flattenedSize = copyState.flattenedSize;
      this.evalState = copyState.evalState;
      this.saveRequestStack = copyState.saveRequestStack;
      this.distanceToActivationPoint = copyState.distanceToActivationPoint;
    }

    /**
     * Marked virtual so build() skips save-stack matching, since no segment is being added.
     */
    public static Builder initVirtual(EvalPath path) {
      Builder builder = new Builder(path.parent, path);
      builder.virtual = true;
      return builder;
    }

    /**
     * The copied segment is replaced by segment(), loopSegment() or evalPath(). Size and
     * flattenedSize grow by one; evalPath() later corrects flattenedSize for a nested path.
     */
    public static Builder initSegment(EvalPath parent) {
      Builder builder = new Builder(parent, parent);
      builder.size = parent.size + 1;
      builder.flattenedSize = parent.flattenedSize + 1;
      return builder;
    }

    /**
     * For a real child on a save path, a segment equal to the stack top is consumed and the
     * remaining distance updated. Any other segment means evaluation has left the save path, so
     * the stack is dropped. With 3 on top of the stack, adding 3 pops it, while adding 4 drops the
     * whole stack.
     */
    public EvalPath build() {
      if (!this.virtual && this.saveRequestStack != null) {
        if (Objects.equals(this.segment, this.saveRequestStack.peek())) {
          this.saveRequestStack = this.saveRequestStack.pop();
          this.distanceToActivationPoint = this.saveRequestStack.size();
        } else {
          this.saveRequestStack = null;
        }
      }
      return new EvalPath(this);
    }

    /**
     * Makes the nested path one segment of the new node. Its flattenedSize replaces the default +1
     * from initSegment.
     */
    public Builder evalPath(EvalPath evalPath) {
      this.loopSegment = false;
      this.segment = evalPath;
      this.flattenedSize = this.parent.flattenedSize + evalPath.flattenedSize;
      this.evalState = this.evalState.copy(evalPath.evalState(), INSIDE_SYSTEM_RULE, LVAD_LISTENERS);
      return this;
    }

    /**
     * Marks the segment as part of a looping function call so the no-loop coded string skips it;
     * size still grows by one.
     */
    public Builder loopSegment(Object loopSegment) {
      this.loopSegment = true;
      this.segment = loopSegment;
      return this;
    }

    public Builder segment(Object segment) {
      this.loopSegment = false;
      this.segment = segment;
      return this;
    }

    /**
     * Sets the distance to the stack size, or to -1 when the stack is cleared.
     */
    public Builder saveStack(ImmutableStack<Object> saveRequestStack) {
      this.saveRequestStack = saveRequestStack;
      this.distanceToActivationPoint = saveRequestStack == null ? -1 : saveRequestStack.size();
      return this;
    }

    public Builder evaluationResultHandler(EvaluationResultHandler resultHandler) {
      return this.evalState(this.evalState.modify(evalState -> {
        evalState.put(EVALUATION_RESULT_HANDLER, resultHandler);
        if (resultHandler != null && resultHandler.getIsInsideSysRule()) {
          // A result handler inside a system rule also marks the path as inside a system rule
          evalState.put(INSIDE_SYSTEM_RULE, Boolean.TRUE);
        }
      }));
    }

    public Builder evalState(EvalState evalState) {
      this.evalState = evalState;
      return this;
    }
  }

  // Pairs a parsed path with the string index where parsing stopped, so the recursive parsers can
  // resume from there.
  private static class EvalPathAndPosition {
      private final EvalPath evalPath;
      private final int index;

      public EvalPathAndPosition(EvalPath evalPath, int index) {
          this.evalPath = evalPath;
          this.index = index;
      }

      public EvalPath getEvalPath() {
          return evalPath;
      }

      public int getIndex() {
          return index;
      }
  }

  public int size() {
    return this.size;
  }

  // Walks counter levels up. With segmentsOnly, nodes whose segment is null are passed without
  // counting, and the walk then moves past any such nodes so the result has a segment. Walking
  // past the top returns INIT.
  private EvalPath getParent(int counter, boolean segmentsOnly) {
    EvalPath parent = this;
    int i = counter;
    while (i > 0) {
      if (!segmentsOnly || parent.segment != null) {
        --i;
      }
      parent = parent.parent;
      if (parent == null) {
        break;
      }
    }
    if (segmentsOnly) {
      while (parent != null && parent.segment == null) {
        parent = parent.parent;
      }
    }
    if (parent == null) {
      return EvalPath.init();
    }
    return parent;
  }

  public EvalPath getParent() {
    return this.getParent(1, false);
  }

  public EvalPath getSegmentParent() {
    return this.getParent(1, true);
  }

  // Compares evalPath with the ancestor of this path sizeDiff levels up, using equals, which
  // ignores evaluation state. A null or longer evalPath never matches.
  private boolean startsWith(EvalPath evalPath, boolean segmentsOnly) {
    if (evalPath == null) {
      return false;
    }
    int sizeDiff = this.size() - evalPath.size();
    if (sizeDiff < 0) {
      return false;
    } else {
      EvalPath parentAtSize = this.getParent(sizeDiff, segmentsOnly);
      return parentAtSize.equals(evalPath);
    }
  }

  // This default form skips null-segment nodes when counting levels.
  public boolean startsWith(EvalPath evalPath) {
    return startsWith(evalPath, true);
  }

  public boolean startsWithIgnoreSegments(EvalPath evalPath) {
    return startsWith(evalPath, false);
  }

  // Evaluation state and the save stack are transient, so default serialization writes only the
  // position data.
  private final transient EvalState evalState;
  private final transient ImmutableStack<Object> saveRequestStack;
  // Save stack entries left when the stack was last set or popped; -1 on INIT and after
  // saveStack(null).
  private final int distanceToActivationPoint;

  // Equality depends on position only: first size, then the cached hash as a cheap filter, then a
  // segment-by-segment walk. Evaluation state is ignored, so a path and its virtual copies are
  // equal.
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof EvalPath)) {
      return false;
    }
    EvalPath other = (EvalPath) obj;
    if (this.size != other.size()) {
      return false;
    }
    if (this.hashCode() != other.hashCode()) {
      return false;
    }
    return this.segmentsEqual(other);
  }

  // Walks both chains in step, ending early on reaching the same node, since a shared ancestor is
  // equal to itself. Equal sizes make both chains reach the top together, so a full match ends
  // with p1 == p2.
  private boolean segmentsEqual(EvalPath other) {
    EvalPath p1 = this;
    EvalPath p2 = other;
    while (p1 != p2 && p1 != null && p2 != null) {
      if (!Objects.equals(p1.segment, p2.segment)) {
        return false;
      }
      p1 = p1.parent;
      p2 = p2.parent;
    }
    return p1 == p2;
  }

  // Computed once and cached as (1 << size) plus the segment's hash, times 7, plus the parent's
  // hash. For a size-1 path with Long segment 3 under INIT this gives (2 + 3) * 7 + 0 = 35.
  // Integer overflow only wraps.
  @Override
  public int hashCode() {
    if (this.hashCode == null) {
      this.hashCode = (1 << this.size) + (this.segment != null ? this.segment.hashCode() : 0);
      this.hashCode = this.parent != null ? this.hashCode * 7 + this.parent.hashCode() : this.hashCode;
    }
    return this.hashCode;
  }

  public String toCodedString(EvalPathSegmentEncoder encoder) {
    return this.asCodedString(encoder);
  }

  // Builds the comma-joined code string once and caches it after the encoder interns it. The cache
  // ignores which encoder is passed, so later calls return the first encoder's result.
  private String asCodedString(EvalPathSegmentEncoder encoder) {
    if (this.asCodedString != null) {
      return this.asCodedString;
    } else {
      StringBuilder sb = new StringBuilder();
      this.appendCodedString(encoder, sb);
      String codedString = sb.toString();
      return this.asCodedString = encoder.internCodedString(codedString);
    }
  }

  // Recurses toward the root but stops at the nearest ancestor with a cached string and reuses it
  // as the prefix. A comma is added only when this segment's code is non-empty and something was
  // already written.
  private void appendCodedString(EvalPathSegmentEncoder encoder, StringBuilder sb) {
    if (this.asCodedString != null) {
      sb.append(this.asCodedString);
    } else {
      int startLen = sb.length();
      if (this.parent != null) {
        this.parent.appendCodedString(encoder, sb);
      }

      String segmentAsCodedString = this.segmentCode(encoder);
      if (segmentAsCodedString.length() > 0 && startLen != sb.length()) {
        sb.append(',');
      }

      sb.append(segmentAsCodedString);
    }
  }

  // Encodes the segment's text form, so a code stands for a quoted keyword, a position number or a
  // bracketed coded nested path.
  private String segmentCode(EvalPathSegmentEncoder encoder) {
    String segmentAsCodedString = this.segmentCodedString(encoder);
    return encoder.encodeEvalPathSegment(segmentAsCodedString);
  }

  @Override
  public String toString() {
    return "[" + this.asString() + "]";
  }

  // Cached like the coded string; root nodes come with it preset.
  private String asString() {
    if (this.asString != null) {
      return this.asString;
    } else {
      StringBuilder sb = new StringBuilder();
      this.appendString(sb);
      String string = sb.toString();
      return this.asString = string;
    }
  }

  String removeLoopingFnSegmentToCodedString(EvalPathSegmentEncoder encoder) {
    return this.asCodedStringNoLoopSegments(encoder);
  }

  // Inside a looping function without custom identifiers, the loop-flagged segments are dropped,
  // so iterations that differ only in those segments share one key. Otherwise the full coded
  // string is used.
  public String getManagedLoadStorageKeyString(EvalPathSegmentEncoder encoder) {
    if (this.insideLoopingFunction() && !this.isUsingCustomIdentifiers()) {
      return this.removeLoopingFnSegmentToCodedString(encoder);
    } else {
      return this.toCodedString(encoder);
    }
  }

  // Has its own cache, separate from asCodedString, since both forms can be requested for the same
  // path.
  private String asCodedStringNoLoopSegments(EvalPathSegmentEncoder encoder) {
    if (this.asCodedStringNoLoopSegments != null) {
      return this.asCodedStringNoLoopSegments;
    } else {
      StringBuilder sb = new StringBuilder();
      this.appendCodedStringNoLoopSegments(encoder, sb);
      String codedString = sb.toString();
      return this.asCodedStringNoLoopSegments = encoder.internCodedString(codedString);
    }
  }

  // Keywords are wrapped in double quotes and nested paths in brackets around their coded string.
  // A Long position uses its decimal form, and a null segment gives empty text.
  private String segmentCodedString(EvalPathSegmentEncoder encoder) {
    if (this.segment instanceof String) {
      return "\"" + this.segment + "\"";
    } else if (this.segment instanceof EvalPath) {
      return "[" + ((EvalPath) this.segment).asCodedString(encoder) + "]";
    } else {
      return this.segment == null ? "" : this.segment.toString();
    }
  }

  private String segmentString() {
    if (this.segment instanceof String) {
      return "\"" + this.segment + "\"";
    } else if (this.segment instanceof EvalPath) {
      return "[" + ((EvalPath) this.segment).asString() + "]";
    } else {
      return this.segment == null ? "" : this.segment.toString();
    }
  }

  // Reuses cached ancestor prefixes in the same way as appendCodedString, but joins with spaces; a
  // null segment adds nothing, not even a space.
  private void appendString(StringBuilder sb) {
    if (this.asString != null) {
      sb.append(this.asString);
    } else {
      int startLen = sb.length();
      if (this.parent != null) {
        this.parent.appendString(sb);
      }

      String segmentAsString = this.segmentString();
      if (segmentAsString.length() > 0 && startLen != sb.length()) {
        sb.append(' ');
      }

      sb.append(segmentAsString);
    }
  }

  private void appendCodedStringNoLoopSegments(EvalPathSegmentEncoder encoder, StringBuilder sb) {
    if (this.asCodedStringNoLoopSegments != null) {
      sb.append(this.asCodedStringNoLoopSegments);
    } else {
      int startLen = sb.length();
      if (this.parent != null) {
        this.parent.appendCodedStringNoLoopSegments(encoder, sb);
      }

      // Loop-flagged nodes add nothing, but the ancestors before them are still written.
      if (!this.loopSegment) {
        String segmentAsCodedString = this.segmentCode(encoder);
        if (segmentAsCodedString.length() > 0 && startLen != sb.length()) {
          sb.append(',');
        }

        sb.append(segmentAsCodedString);
      }
    }
  }

  public EvaluationResultHandler getEvaluationResultHandler() {
    return this.getEvalStateOrNull(EVALUATION_RESULT_HANDLER);
  }

  // Lowercase hex of the MD5 digest of the UTF-8 coded string, cached on the node; root nodes
  // return their preset id. Paths with the same coded string share an id.
  public String getComponentId(EvalPathSegmentEncoder encoder) {
    if (this.componentId == null) {
      String codedString = this.toCodedString(encoder);

      byte[] bytes;
      try {
        bytes = codedString.getBytes(CharsetConstants.UTF8);
      } catch (Exception e) {
        throw new RuntimeException(codedString, e);
      }

      MessageDigest md5;
      try {
        md5 = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }

      byte[] digest;
      try {
        digest = md5.digest(bytes);
      } catch (Exception e) {
        throw new RuntimeException(codedString, e);
      }

      this.componentId = HexUtils.bytesToHexLower(digest);
    }

    return this.componentId;
  }

  public void printStackTrace() {
    this.printStackTrace(System.err);
  }

  // Prints one line per stack element. Only the first line lacks the tab and "at " prefix, in the
  // style of a Java stack trace.
  public void printStackTrace(PrintStream s) {
    StackElement[] stackElements = this.getStackElements();
    // Becomes true once the first element has been printed, so every later line gets the prefix.
    boolean firstElement = false;

    for (StackElement el : stackElements) {
      StringBuilder sb = new StringBuilder();
      if (firstElement) {
        sb.append("\tat ").append(el.toString());
      } else {
        firstElement = true;
        sb.append(el.toString());
      }

      s.println(sb.toString());
    }
  }

  // Captures the printStackTrace output as UTF-8 text.
  public String getStackElementsAsString() {
    ByteArrayOutputStream bas = new ByteArrayOutputStream();

    PrintStream ps;
    try {
      ps = new PrintStream(bas, false, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Unexpected failure to encode UTF-8", e);
    }

    this.printStackTrace(ps);
    ps.flush();

    return new String(bas.toByteArray(), StandardCharsets.UTF_8);
  }

  // Describes only the current rule, and only when it is not a lambda; there is no call line, so
  // -1 is used.
  public StackElement getFirstParent() {
    Rule currentRule = this.peekRule();
    return currentRule != null && !currentRule.isLambda() ? new StackElement(currentRule.getId(), false, -1, currentRule.getUuid(), currentRule.isSystem()) : null;
  }

  // Builds one element per entry on the RULE_STATES stack, in the stack's iteration order. A
  // regular rule's call line comes from the source recorded with the previous entry, or -1 for the
  // first. A lambda is reported under the nearest non-lambda rule found by scanning back from the
  // next index, with the line of the lambda's own tokens.
  public StackElement[] getStackElements() {
    List<Rule> rules = new ArrayList<>();
    List<TokenText> tokenTexts = new ArrayList<>();

    this.forEachStackEvalState(RULE_STATES, ruleState -> {
      rules.add(ruleState.getRule());
      tokenTexts.add(ruleState.getSource());
    });

    Rule[] filteredRules = rules.toArray(new Rule[0]);
    TokenText[] filteredTokenTexts = tokenTexts.toArray(new TokenText[0]);
    int len = filteredRules.length;
    StackElement[] result = new StackElement[len];

    for (int i = 0; i < len; ++i) {
      Rule rule = filteredRules[i];
      TokenText tokens = i > 0 ? filteredTokenTexts[i - 1] : null;
      Id id = rule.getId();
      Rule ruleInvoked;

      if (rule.isLambda()) {
        TokenText ruleSpecificTokens = rule.getTokenText();
        ruleInvoked = null;
        // Starts one past i, clamped to the last index, and moves toward index 0. If every rule
        // there is a lambda, the element is written without a rule.
        for (int j = Math.min(i + 1, len - 1); j >= 0; --j) {
          Rule lambdaRule = filteredRules[j];
          if (lambdaRule != null && !lambdaRule.isLambda()) {
            ruleInvoked = lambdaRule;
            break;
          }
        }

        int calledAt = ruleSpecificTokens != null ? ruleSpecificTokens.getLine() : -1;
        if (ruleInvoked != null) {
          result[i] = new StackElement(ruleInvoked.getId(), true, calledAt, null, ruleInvoked.isSystem());
        } else {
          result[i] = new StackElement((String) null, true, calledAt, (String) null, false);
        }
      } else {
        int calledAt = tokens != null ? tokens.getLine() : -1;
        result[i] = new StackElement(id, false, calledAt, rule.getUuid(), rule.isSystem());
      }
    }

    return result;
  }

  public void propagateDiscoveryOfNewDependency(Id identifier) {
    this.propagateDiscoveryOfNewDependency(LocalVariableDependency.buildLocalVariableDependency(identifier));
  }

  public void propagateDiscoveryOfNewDependency(Id queriedVariableIdentifier, String... traversedLocalExpressionFunctionNames) {
    this.propagateDiscoveryOfNewDependency(LocalVariableDependency.buildLocalVariableDependency(queriedVariableIdentifier, traversedLocalExpressionFunctionNames));
  }

  // Tells every listener on the LVAD_LISTENERS stack about the dependency.
  private void propagateDiscoveryOfNewDependency(LocalVariableDependency localVariableDependency) {
    this.forEachStackEvalState(LVAD_LISTENERS, listener -> listener.onNewHiddenDependencyFound(localVariableDependency));
  }

  // Keys into the EvalState map. The private ones are reached only through this class's accessors,
  // while the two public keys can be set and read directly with putEvalState, setFlag and
  // checkFlag.
  private static final EvalState.Key<ImmutableStack<BeforeExternalSideEffectActivationListener>> BESEA_LISTENERS = EvalState.generateKey("Before External Side Effect Activation Listeners");
  private static final EvalState.Key<Boolean> CAPTURE_SAVE_METRICS = EvalState.generateKey("Capture Save Metrics");
  private static final EvalState.Key<List<SaveRequest>> CURRENT_SAVE_REQUEST_BATCH = EvalState.generateKey("Current Save Request Batch");
  private static final EvalState.Key<Boolean> CURRENT_SAVE_REQUEST_NOT_NULL = EvalState.generateKey("Current Save Request Not Null");
  private static final EvalState.Key<Boolean> DIALOG_UI_EVAL = EvalState.generateKey("Dialog UI Eval");
  // Read only by isFinalEvalPass, where its presence marks a complete designer dialog.
  private static final EvalState.Key<Value> DIALOG_ID = EvalState.generateNameKey("dialogId");
  private static final EvalState.Key<EvaluationResultHandler> EVALUATION_RESULT_HANDLER = EvalState.generateKey("Evaluation Result Handler");
  private static final EvalState.Key<HofParallelState> HOF_PSTATE = EvalState.generateKey("HOF Parallel Depth");
  private static final EvalState.Key<Boolean> INSIDE_DIFF_GET_OBJECT_FUNCTION = EvalState.generateKey("Inside Diff Get Object Function");
  private static final EvalState.Key<Boolean> INSIDE_SUBSTITUTED_FUNCTION = EvalState.generateKey("Inside Substituted Function");
  private static final EvalState.Key<Boolean> INSIDE_SYSTEM_RULE = EvalState.generateKey("Inside System Rule");
  private static final EvalState.Key<TalsatraScriptContext> LAMBDA_EXECUTION_CONTEXT = EvalState.generateKey("Lambda Execution Context");
  private static final EvalState.Key<Throwable> LAST_EXCEPTION = EvalState.generateKey("Last Exception");
  private static final EvalState.Key<LetAssignmentHandler> LET_ASSIGNMENT_HANDLER = EvalState.generateKey("Let Assignment Handler");
  private static final EvalState.Key<Boolean> LIST_OF_SAVE_AS_CHAIN_TREES = EvalState.generateKey("List of Save as Chain Trees");
  private static final EvalState.Key<ContextReference> LOAD_STORAGE = EvalState.generateKey("Load Storage");
  private static final EvalState.Key<LocalSideEffectListener> LOCAL_SIDE_EFFECT_LISTENER = EvalState.generateKey("Local Side Effect Listener");
  private static final EvalState.Key<LoopState> LOOP_STATE = EvalState.generateKey("Loop State");
  private static final EvalState.Key<ImmutableStack<LocalVariablesAssignmentDependencyListener>> LVAD_LISTENERS = EvalState.generateKey("Local Variables Assignment Dependency Listeners");
  private static final EvalState.Key<String> PERFORMANCE_LOG_CONTEXT = EvalState.generateKey("Performance Log Context");
  private static final EvalState.Key<ImmutableStack<RuleState>> RULE_STATES = EvalState.generateKey("Rule States");
  private static final EvalState.Key<SaveRequest> SAVE_REQUEST = EvalState.generateKey("Save Request");
  private static final EvalState.Key<Boolean> SINGLE_THREADED = EvalState.generateKey("Single Threaded");
  private static final EvalState.Key<Set<String>> TRACED_RULES = EvalState.generateKey("Traced Rules");
  public static final EvalState.Key<Boolean> FORCE_ALLOW_PARALLEL_UNSAFE = EvalState.generateNameKey("Force Allow Parallel");
  public static final EvalState.Key<Boolean> BLOCK_FAST_DYNAMIC_CATEGORIZATION = EvalState.generateNameKey("Block Fast Dynamic Categorization");

  // Unique marker at the bottom of each save stack, compared by identity. No String, Long or
  // EvalPath segment equals it, so build() never pops past it.
  private static final Object SENTINEL_SAVE_PATH = new Object();

  private static final String LOOPING_FN_MARKER = "\u039E"; // unicode "capital xi"

  private static final char OPEN_BRACKET = '[';
  private static final char CLOSE_BRACKET = ']';
  private static final char QUOTE = '"';
  private static final char SEGMENT_JOINER_CHAR = ',';
  private static final String SEGMENT_JOINER = String.valueOf(SEGMENT_JOINER_CHAR);

  // Preset values for parentless nodes, set by both constructors.
  private static final String DEFAULT_AS_STRING = "";
  private static final String DEFAULT_COMPONENT_ID = "";
  private static final String DEFAULT_PERFORMANCE_LOG_CONTEXT = "";

  // Lazily filled caches; together with hashCode, they are the only fields that change after
  // construction.
  private String asCodedString;
  private String asCodedStringNoLoopSegments;
  private String asString;
  private String componentId;

  // Null only for INIT and virtual copies of it. segment holds a String keyword, a Long position,
  // a nested EvalPath, or null.
  private final EvalPath parent;
  private final Object segment;

  // loopSegment marks the nodes added by addLoopingFnPosition and addLoopingFnKeyword. size counts
  // top-level segments; flattenedSize counts segments with nested paths expanded.
  private final boolean loopSegment;
  private final int size;
  private final int flattenedSize;
  // Null until hashCode() first runs, except on parentless nodes, where it is preset.
  private Integer hashCode;
}
