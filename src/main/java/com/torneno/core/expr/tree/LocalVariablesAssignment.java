/*
 * Evaluates a local variable assignment and, for evaluations where isSailEvaluation is true, keeps
 * the variable's value, dependency hashes and refresh timer in a per-assignment state dictionary
 * between evaluations. evalLet derives a formal id from the coded eval path, loads the earlier
 * dictionary and builds a VariableConfig; evalLetConfigured then either evaluates the value tree
 * or reuses the stored value. That choice depends on dependency hashes, refresh-after values,
 * fired timers and the final pass. The new dictionary lives either as an attribute of the context
 * or in load storage reached through managedStorageRef, and writes to load storage synchronize on
 * the top context's sync-state object. Errors and completed saves can clear the stored state.
 */
package com.torneno.core.expr.tree;

import com.torneno.common.monitoring.ProductMetricsPortableUtils;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.ImmutableDictionary;
import com.torneno.core.data.ReadOnlyContextReference;
import com.torneno.core.data.Referable;
import com.torneno.core.data.SerializableContextReference;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalState;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.InvalidVariableException;
import com.torneno.core.expr.InvalidVariableScriptException;
import com.torneno.core.expr.LetAssignmentHandler;
import com.torneno.core.expr.LocalVariableInfo;
import com.torneno.core.expr.SaveCompleted;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.IssuedException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.dynamic.EffectiveInputsOfTree;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.sail.UiSourceBindings;
import com.torneno.core.util.DigestingByteArrayOutputStream;
import com.torneno.exceptions.InvalidIndexException;
import com.torneno.exceptions.OperationNullException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extension of AbstractLetAssignment for use with local variables.
 *
 */
final class LocalVariablesAssignment extends AbstractLetAssignment
{
  /**
   * Used with MILLISECONDS_PER_SECOND by convertMinutesToMilliseconds to turn a refreshInterval
   * given in minutes into milliseconds.
   */
  private static final int SECONDS_PER_MINUTE         = 60;
  private static final int MILLISECONDS_PER_SECOND    = 1000;
  /**
   * Eval-state key under which the eval path may carry a reference to a map keyed by timer
   * interval names; requestLocalVariableTimer does nothing when the path has no such entry.
   */
  private static final EvalState.Key<Value> TIMER_REQUEST_KEY = EvalState.generateNameKey("localVariablesRequestedTimers");

  /**
   * Keys of the stored state dictionary: the cached value and the timer length in milliseconds.
   */
  private static final String STORE_VALUE_KEY    = "value";
  private static final String TIMER_KEY          = "timer";
  /**
   * Each of these three keys holds a hex digest of the dereferenced values of one class of
   * dependency; didDependenciesChange compares it with a fresh digest to detect change.
   */
  private static final String HIDDEN_DEPENDENCIES_KEY          = "hidden";
  private static final String EXPLICIT_DEPENDENCIES_KEY        = "explicit";
  private static final String IMPLICIT_DEPENDENCIES_KEY        = "implicit";
  /**
   * Holds a list of maps, one per hidden dependency recorded by dependencyListener;
   * getHiddenDependencies rebuilds context references from it.
   */
  private static final String HIDDEN_DEPENDENCY_DATA_KEY       = "hidden_dependency_data";
  /**
   * Written into the digest in place of a dependency whose dereference fails with one of the
   * caught exceptions, so the hash is still computed.
   */
  private static final String MISSING_DEP                      = "MISSING";


  /**
   * Supplies the managed storage key and the newly-initialized flag; it is read only on paths
   * where managedStorageRef is non-null.
   */
  private final LoadStorageInfo loadStorageInfo;
  /**
   * Attached to the eval path only when the value tree is evaluated with id references disallowed;
   * the hidden dependencies it collects are persisted under HIDDEN_DEPENDENCY_DATA_KEY.
   */
  private final LocalVariablesAssignmentDependencyListener dependencyListener;

  /**
   * True when the parse tree is a variable configuration (refreshVariable or refreshAlways)
   * and the variable is not initialized to null.
   */
  private final boolean isVariableConfiguration;

  LocalVariablesAssignment(
      EvalPath evalPath,
      TalsatraScriptContext newLetContext,
      ExpressionRuntimeException.SpanProvider spanProvider,
      TalsatraScriptContext letFunctionContext,
      LoadStorageInfo loadStorageInfo,
      ContextReference managedStorageRef,
      TalsatraScriptContext previousLetContext,
      Id id,
      Tree parseTree,
      int storageSpot,
      boolean useNullInitializer,
      PlaceholderFuture<Value> placeholderFuture,
      MemoryWeightTracker memoryWeightTracker)
  {
    super(
        evalPath,
        newLetContext,
        spanProvider,
        letFunctionContext,
        managedStorageRef,
        previousLetContext,
        id,
        parseTree,
        storageSpot,
        useNullInitializer,
        placeholderFuture,
        memoryWeightTracker);
    // The flag is fixed here, so getVariableConfig picks its branch from construction-time state
    // and not from the eval path.
    this.loadStorageInfo = loadStorageInfo;
    dependencyListener = new LocalVariablesAssignmentDependencyListener();
    // Only refreshVariable or refreshAlways trees count as a variable configuration, and only when
    // the variable is not initialized to null. Otherwise the tree is treated as the plain value
    // expression.
    this.isVariableConfiguration = !useNullInitializer &&
        (parseTree instanceof RefreshVariable || parseTree instanceof RefreshAlways);
  }

  /**
   * Produces the variable's value for this evaluation. The earlier state is loaded before the
   * config is built because hidden dependencies for the config come from that state.
   */
  @Override
  protected final Value evalLet(EvalPath evalPath, TalsatraScriptContext previousLetContext, MemoryWeightTracker memoryWeightTracker) throws ScriptException
  {
    // The ":lv" suffix on the coded path gives each assignment at a given evaluation path a stable
    // id, so later evaluations find the same stored state.
    String codedAssignmentPath = evalPath.toCodedString(previousLetContext);
    Id formalId = new Id(Domain.PARSE, codedAssignmentPath + ":lv");
    TalsatraScriptContextTop top = letFunctionContext.getTalsatraTopParent();
    ImmutableDictionary manStorageDict = getPreviousVariableContainer(formalId, top);

    // Building the config may evaluate the parse tree itself when it is a refreshVariable or
    // refreshAlways tree.
    VariableConfig config = getVariableConfig(evalPath, manStorageDict);

    return evalLetConfigured(
        evalPath,
        previousLetContext,
        formalId,
        memoryWeightTracker,
        config,
        manStorageDict,
        top);
  }

  /**
   * Returns one of three configs: the evaluated refresh tree's config, a null config for
   * null-initialized variables, or a config that wraps the parse tree as the value with its
   * effective inputs as implicit dependencies. Hidden dependencies in the first and third cases
   * come only from the stored dictionary.
   */
  private VariableConfig getVariableConfig(EvalPath evalPath, ImmutableDictionary manStorageDict) throws ScriptException
  {
    if (isVariableConfiguration)
    {
      // Records the current path size as the eval depth before the configuration tree is
      // evaluated.
      evalPath = evalPath.putEvalState(LocalVariables.EVAL_DEPTH_KEY, evalPath.size());
      // The result is cast to VariableConfig below, so the refreshVariable or refreshAlways tree
      // must yield one.
      Value configValue = parseTree.eval(evalPath, previousLetContext, parseTree.getBody());

      List<ContextReference> hiddenList = getHiddenDependencies(manStorageDict, previousLetContext);
      return VariableConfig.builder((VariableConfig) configValue.getValue())
          .hiddenDependencies(hiddenList)
          .buildValue()
          .getValue();
    }
    else if (useNullInitializer)
    {
      return VariableConfig.nullValue();
    }
    else
    {
      // For a plain expression, the inputs the tree reads become implicit dependencies, so a
      // change in any of them triggers re-evaluation.
      List<ContextReference> effectiveInputs = EffectiveInputsOfTree.findEffectiveInputs(previousLetContext, parseTree);

      List<ContextReference> hiddenList = getHiddenDependencies(manStorageDict, previousLetContext);
      return VariableConfig.builder()
          .valueTree(parseTree)
          .implicitDependencies(effectiveInputs)
          .hiddenDependencies(hiddenList)
          .buildValue()
          .getValue();
    }
  }

  /**
   * Takes a plain Map so it works both on the stored dictionary and on the storeDict being built.
   * It returns an empty list when the data key is absent or null; otherwise each stored map is
   * turned into a LocalVariableDependency and resolved against the given context.
   */
  private List<ContextReference> getHiddenDependencies(Map<String, Value> manStorageDict, TalsatraScriptContext talsatraScriptContext)
  {
    List<ContextReference> hiddenList = new ArrayList<>();
    Value hiddenListValue = manStorageDict.get(HIDDEN_DEPENDENCY_DATA_KEY);
    if (Value.isNull(hiddenListValue))
    {
      return hiddenList;
    }

    ImmutableDictionary[] dataList = (ImmutableDictionary[]) hiddenListValue.getValue();
    for (ImmutableDictionary entry : dataList)
    {
      ContextReference contextReference = LocalVariableDependency.buildLocalVariableDependency(entry)
          .buildContextReference(talsatraScriptContext);
      hiddenList.add(contextReference);
    }
    return hiddenList;
  }

  /**
   * Decides how the value is obtained, in order: lambdas are evaluated and returned; non-sail
   * evaluations and refreshAlways with a zero interval are evaluated without state; otherwise it
   * evaluates or reuses, handles the timer, then stores, clears or returns a reference. Any
   * runtime failure clears the stored state before rethrowing.
   */
  private Value evalLetConfigured(
      EvalPath localVariableEvalPath,
      TalsatraScriptContext previousLetContext,
      Id formalId,
      MemoryWeightTracker memoryWeightTracker,
      VariableConfig config,
      ImmutableDictionary manStorageDict,
      TalsatraScriptContext newLetContext) throws ScriptException
  {
    Value var = null;
    Tree valueTree = config.getValueTree();

    // The check is on parseTree, so a refreshVariable wrapping a lambda value is not caught here
    // but later through the valueTree test in the evaluate flag.
    if (parseTree instanceof IsLambda)
    {
      // Lambdas are evaluated every time and never stored.
      TalsatraScriptContext tmpScriptContext = this.previousLetContext;
      Value lambdaValue = evaluateTree(localVariableEvalPath, valueTree, previousLetContext, tmpScriptContext, true);
      return lambdaValue.dereference().getRuntimeValue();
    }

    // Outside a sail evaluation no state is kept; the value is computed fresh and recorded on each
    // call.
    if (!previousLetContext.isSailEvaluation())
    {
      var = evaluateAsWith(valueTree, localVariableEvalPath, previousLetContext, memoryWeightTracker, config);
      recordLocalVariableAssignment(localVariableEvalPath, formalId, true, var);
      return var;
    }

    /*
     * Values that always refresh with a zero interval are evaluated directly without storing any state.
     */
    boolean isRefreshAlways = config.getRefreshAlways();
    Integer refreshAlwaysInteger = config.getRefreshIntervalSeconds();
    // Requires both refreshAlways and an interval of exactly 0 seconds; refreshAlways with no
    // interval or a non-zero interval falls through to the stateful path.
    if (isRefreshAlways && refreshAlwaysInteger != null && refreshAlwaysInteger.equals(0))
    {
      var = evaluateAsWith(valueTree, localVariableEvalPath, previousLetContext, memoryWeightTracker, config);
      recordLocalVariableAssignment(localVariableEvalPath, formalId, true, var);
      return var;
    }
    // Starts empty on each call and is written back as the whole new state, so any key not re-put
    // here is dropped from storage.
    Map<String, Value> storeDict = new HashMap<>();

    TimerInterval timerInterval = getConfiguredTimerInterval(manStorageDict, newLetContext);
    // A timer counts as fired only when one was stored earlier and its name appears in the top
    // context's activated-timer map.
    boolean timerTriggered = timerInterval != null && checkForTimerTrigger(timerInterval, newLetContext);

    final boolean oldInsideSysRule = localVariableEvalPath.isInsideSysRule();
    try
    {
      // Evaluated results, as opposed to cached ones, are used for lambda value trees,
      // refreshAlways with a non-zero interval, and a system rule on the save path; these values
      // are never written under STORE_VALUE_KEY.
      boolean evaluate = valueTree instanceof IsLambda
          || isRefreshAlways
          || oldInsideSysRule && localVariableEvalPath.isOnSavePath();

      boolean lastRound = localVariableEvalPath.isFinalEvalPass();
      if (evaluate)
      {
        var = evaluateAsWith(valueTree, localVariableEvalPath, previousLetContext, memoryWeightTracker, config);
      }
      else
      {
        //Check for invalid local variable usage
        assertNotInsideLoopingFunction();
        // With refreshAlwaysExceptSaveMode, dependencies are not hashed; instead the value is
        // re-evaluated on the final pass.
        boolean onlyIfDependenciesChange = config.getRefreshAlwaysExceptSaveMode();

        // Short-circuits, so dependency hashes go into storeDict only when dependencies are
        // checked.
        boolean dependencyChangeOccurred = !onlyIfDependenciesChange && config.hasDependencies()
            && processDependencies(config, manStorageDict, storeDict, newLetContext);

        // The cached value from the previous evaluation, which is null on the first one.
        var = manStorageDict.get(STORE_VALUE_KEY);

        // When inside a system rule and the config uses the previous value, the cached value is
        // exposed to the value tree through a child context.
        TalsatraScriptContext tmpScriptContext = addPreviousValueToScriptContext(localVariableEvalPath.isInsideSysRule(), var, config);

        // Reuse branch: with no dependency change, no fired timer, and not the final pass under
        // except-save mode, the cached value is kept. Example: on the first evaluation nothing is
        // cached, so the tree is evaluated even on this branch.
        if (!dependencyChangeOccurred && !timerTriggered &&
            !(onlyIfDependenciesChange && lastRound))
        {
          if (var == null)
          {
            var = evaluateTree(localVariableEvalPath, valueTree, previousLetContext, tmpScriptContext, onlyIfDependenciesChange).dereference().getRuntimeValue();
          }
        }
        else
        {
          // Re-evaluation after a change, a fired timer or the except-save final pass; the path's
          // hash code is then passed to updateDynamicResourceBoundCategory with a null category.
          var = evaluateTree(localVariableEvalPath, valueTree, previousLetContext, tmpScriptContext, onlyIfDependenciesChange).dereference().getRuntimeValue();
          int referenceHash = localVariableEvalPath.hashCode();
          previousLetContext.updateDynamicResourceBoundCategory(null, referenceHash);
        }

        // The value is re-put even when reused, because storeDict starts empty and replaces the
        // whole stored state.
        storeDict.put(STORE_VALUE_KEY, var);
      }

      recordLocalVariableAssignment(localVariableEvalPath, formalId, evaluate, var);

      // Values holding only lambdas are returned before any timer request or state write.
      if (!var.isDynamicValue() && var.containsOnlyLambdas())
      {
        return var;
      }

      // On the final evaluation pass, request the configured refresh timer
      if (lastRound)
      {
        // The ASYNC_GRIDS client feature decides which interval set TimerInterval.get uses; it
        // counts as false when absent.
        Value asyncGridsValue = newLetContext.getExpressionEnvironment().getSettingsProvider()
            .getClientFeatures(newLetContext).get("ASYNC_GRIDS");
        boolean asyncGrids = asyncGridsValue != null ? asyncGridsValue.booleanValue() : false;
        int intervalLength = computeRefreshIntervalMilliseconds(config, localVariableEvalPath, var);
        timerInterval = TimerInterval.get(intervalLength, asyncGrids);

        // A null interval means the computed length is not accepted, and system-only intervals are
        // rejected outside a system rule; both raise the refreshInterval error.
        if (timerInterval == null || (timerInterval.isSystemOnly() && !localVariableEvalPath.isInsideSysRule()))
        {
          throw incorrectIntervalException();
        }
        // A real interval is registered for this evaluation and its milliseconds are stored, so
        // getConfiguredTimerInterval finds it on the next evaluation.
        if (timerInterval != TimerInterval.NONE)
        {
          requestLocalVariableTimer(timerInterval, localVariableEvalPath, letFunctionContext);
          storeDict.put(TIMER_KEY, timerInterval.getMillisValue());
        }
      }
      else if (!timerTriggered && timerInterval != null)
      {
        // Keep the previously configured timer
        storeDict.put(TIMER_KEY, timerInterval.getMillisValue());
      }

      //store off the value
      if (!evaluate)
      {
        Set<LocalVariableDependency> hiddenDependencies = dependencyListener.getHiddenDependencies();
        if (!hiddenDependencies.isEmpty()) {

          // Hidden dependencies seen in this evaluation are serialized as a list of maps.
          ImmutableDictionary[] hiddenDependencyData = hiddenDependencies.stream()
              .map(LocalVariableDependency::toImmutableDictionary)
              .toArray(ImmutableDictionary[]::new);
          storeDict.put(HIDDEN_DEPENDENCY_DATA_KEY, Type.LIST_OF_MAP.valueOf(hiddenDependencyData));

          // hash for change detection if we don't already have one
          if (!storeDict.containsKey(HIDDEN_DEPENDENCIES_KEY)) {
            List<ContextReference> currentHiddenDependencies = getHiddenDependencies(storeDict, previousLetContext);
            String hiddenDependencyDataHash = calculateHashOfDependencies(currentHiddenDependencies);
            storeDict.put(HIDDEN_DEPENDENCIES_KEY, Type.STRING.valueOf(hiddenDependencyDataHash));
          }
        } else if (manStorageDict.containsKey(HIDDEN_DEPENDENCY_DATA_KEY)) {
          // no new hidden deps were found, so re-use the old managed storage value instead of re-creating it
          storeDict.put(HIDDEN_DEPENDENCY_DATA_KEY, manStorageDict.getValue(HIDDEN_DEPENDENCY_DATA_KEY));
        }

        return storeStateAndCreateContextReference(formalId, newLetContext, storeDict);
      }
      else if (!storeDict.isEmpty())
      {
        storeState(formalId, newLetContext, storeDict);
      }
      else if (!manStorageDict.isEmpty()) //this gets values set from previous evals.
      {
        clearState(localVariableEvalPath, newLetContext, formalId);
      }

      return var;
    }
    catch (SaveCompleted s)
    {
      // A completed save clears the state only inside a system rule whose config refreshes on
      // save; the save signal is then rethrown.
      if (oldInsideSysRule && config.shouldRefreshOnSave())
      {
        clearState(localVariableEvalPath, newLetContext, formalId);
      }
      throw s;
    }
    catch (ExpressionRuntimeException e)
    {
      // A runtime failure removes the stored state, so the next evaluation does not find a stale
      // cached value.
      clearState(localVariableEvalPath, newLetContext, formalId);
      throw e;
    }
  }

  /**
   * Adds the interval's name, mapped to TRUE, to the requested-timer map reached through the eval
   * state. An unsynchronized check skips the lock when the name is already present; the map is
   * then re-read under a lock on the top context, so concurrent requests for one interval write it
   * once.
   */
  private void requestLocalVariableTimer(TimerInterval interval, EvalPath evalPath,
      TalsatraScriptContext letFunctionContext) {
    String requestedInterval = interval.getName();
    Value requestedTimersReferenceValue = evalPath.getEvalStateOrNull(TIMER_REQUEST_KEY);
    if (Value.isNull(requestedTimersReferenceValue)) {
      return;
    }

    // Update existing requested timers
    ContextReference requestedTimersReference = (ContextReference) requestedTimersReferenceValue.getValue();
    Value<ImmutableDictionary> local = requestedTimersReference.dereference();
    ImmutableDictionary requestedTimers = local.getValue();
    if (requestedTimers == null || !requestedTimers.containsKey(requestedInterval)) {
      synchronized (letFunctionContext.getTalsatraTopParent()) {
        Value<ImmutableDictionary> local2 = requestedTimersReference.dereference();
        ImmutableDictionary requestedTimers2 = local2.getValue();

        ImmutableDictionary newMap;
        if (requestedTimers2 == null) {
          newMap = ImmutableDictionary.of(requestedInterval, Value.TRUE);
        } else if (requestedTimers2.containsKey(requestedInterval)) {
          return;
        } else {
          newMap = requestedTimers2.set(requestedInterval, Value.TRUE);
        }

        requestedTimersReference.setValue(Type.MAP.valueOf(newMap),
            evalPath.getCurrentSaveRequestNotNull(), evalPath.getLocalSideEffectListener(),
            evalPath.getSaveRequest());
      }
    }
  }

  /**
   * Reports the assignment to the eval path's let-assignment handler, only on the final pass.
   * Inside a looping function only the looping-function callback fires, with no variable details.
   */
  private void recordLocalVariableAssignment(EvalPath evalPath, Id formalId, boolean deref, Value<?> var)
  {
    if (evalPath.hasLetAssignmentHandler() && evalPath.isFinalEvalPass())
    {
      LetAssignmentHandler assignmentHandler = evalPath.getLetAssignmentHandler();
      if (evalPath.insideLoopingFunction())
      {
        assignmentHandler.onLoopingFnLocalVariableAssignment();
      }
      else
      {
        LocalVariableInfo assignmentInfo = createLocalVariableInfo(formalId, var, parseTree, id, deref);
        assignmentHandler.onLocalVariableAssignment(assignmentInfo, formalId);
      }
    }
  }

  /**
   * Returns true when the top context's activated-timer map contains this interval's name, and
   * logs the interval's product metric in that case; a missing map means no trigger.
   */
  private boolean checkForTimerTrigger(TimerInterval timerInterval, TalsatraScriptContext newLetContext)
  {
    Value timerActivated = newLetContext.getTalsatraTopParent().getAttributeOrNull(UiSourceBindings.FLOW_LV_TIMER_ACTIVATED);
    if (Value.isNull(timerActivated))
    {
      return false;
    }
    Map<String, Value> timerDict = Type.MAP.castStorage(timerActivated, newLetContext);
    if (!timerDict.containsKey(timerInterval.getName()))
    {
      return false;
    }
    timerInterval.logProductMetricForInterval();
    return true;
  }

  /**
   * Returns null when no timer is stored or the stored milliseconds are zero or negative;
   * otherwise it maps the stored length back to an interval using the ASYNC_GRIDS feature.
   */
  private TimerInterval getConfiguredTimerInterval(ImmutableDictionary manStorageDict, TalsatraScriptContext newLetContext)
  {
    boolean asyncGridFeature = false;
    Value asyncGridFeatureValue = newLetContext.getExpressionEnvironment().getSettingsProvider()
        .getClientFeatures(newLetContext).get("ASYNC_GRIDS");
    if (asyncGridFeatureValue != null) {
      asyncGridFeature = asyncGridFeatureValue.booleanValue();
    }
    Value timerValue = manStorageDict.get(TIMER_KEY);
    if (Value.isNull(timerValue))
    {
      return null;
    }
    int timerValueInt = timerValue.intValue();
    if (timerValueInt <= 0)
    {
      return null;
    }
    return TimerInterval.get(timerValueInt, asyncGridFeature);
  }

  /**
   * Without managed storage, the state is read from the top context attribute for the formal id.
   * With managed storage it is read from load storage, unless that storage is newly initialized,
   * in which case there is no earlier state. A null value becomes an empty dictionary.
   */
  private ImmutableDictionary getPreviousVariableContainer(Id formalId, TalsatraScriptContext top)
  {
    Value manStorageValue;
    if (managedStorageRef == null)
    {
      manStorageValue = top.getAttributeOrNull(formalId);
    }
    else
    {
      if (loadStorageInfo.isNewlyInitialized())
      {
        manStorageValue = null;
      }
      else
      {
        final Referable buriedReferable = managedStorageRef.getReferable();
        // The path runs from the buried referable through the managed storage key to this
        // variable's binding key.
        Select.SelectReferable refToBuriedRefVar = Select.SelectReferable.composeReferable(buriedReferable, loadStorageInfo.getManagedStorageKey(), getBindingKey(id));
        try
        {
          manStorageValue = refToBuriedRefVar.dereference().getRuntimeValue();
        }
        catch (Exception e)
        {
          throw new IllegalStateException("Failed to dereference " + refToBuriedRefVar + ". Is the load storage being manually manipulated?", e);
        }
      }
    }

    if (Value.isNull(manStorageValue))
    {
      return ImmutableDictionary.empty();
    }
    else
    {
      return (ImmutableDictionary) manStorageValue.getValue();
    }
  }

  /**
   * Computes the refresh interval in milliseconds, either from the configured seconds or by
   * evaluating the refreshInterval expression as a number of minutes.
   */
  private int computeRefreshIntervalMilliseconds(VariableConfig config, EvalPath localVariableEvalPath, Value<?> var)
      throws ScriptException
  {
    Tree refreshIntervalTree = config.getRefreshIntervalTree();
    if (refreshIntervalTree == null)
    {
      return 0;
    }

    Integer refreshIntervalSeconds = config.getRefreshIntervalSeconds();
    if (refreshIntervalSeconds != null)
    {
      return refreshIntervalSeconds * MILLISECONDS_PER_SECOND;
    }

    Value intervalValue;
    // A literal interval is evaluated as is; a non-literal one sees the current value bound under
    // RefreshVariable.FV_VALUE_ID, so the interval can depend on it.
    if (refreshIntervalTree.isLiteral())
    {
      intervalValue = refreshIntervalTree.eval(localVariableEvalPath, previousLetContext);
    }
    else
    {
      TalsatraBindings talsatraBindings = new TalsatraBindings(RefreshVariable.FV_VALUE_ID, var);
      TalsatraScriptContext RefreshVarScriptContext = TalsatraScriptContextBuilder.init().parent(previousLetContext).bindings(talsatraBindings).build();
      intervalValue = refreshIntervalTree.eval(localVariableEvalPath.addKeyword("refreshInterval"), RefreshVarScriptContext);
    }

    // An interval that is null, or does not cast to a double, yields 0; a value of 0.5 minutes
    // yields 30000 ms.
    int refreshInterval = 0;
    if (!Value.isNull(intervalValue))
    {
      Value<Double> castValue = Type.DOUBLE.cast(intervalValue, previousLetContext);
      if (!Value.isNull(castValue))
      {
        refreshInterval = convertMinutesToMilliseconds(castValue.getValue());
      }
    }

    return refreshInterval;
  }

  /**
   * Uses the first prepended source token when there is one, otherwise the tree's own source, for
   * the line index and number. The value is dereferenced only when deref is true.
   */
  private static LocalVariableInfo createLocalVariableInfo(Id formalId, Value<?> var, Tree parseTree, Id id, boolean deref)
  {
    final TokenText source;
    if (parseTree.getPrependSourceAsDeque() == null || parseTree.getPrependSourceAsDeque().isEmpty())
    {
      source = parseTree.getSource();
    }
    else
    {
      source = parseTree.getPrependSourceAsDeque().peekFirst();
    }

    final int lineIndex = source.getLexicalIndex();
    final int lineNumber = source.getLine();

    Value<?> dereferencedValue = deref ? var.dereference() : var;

    return new LocalVariableInfo(id, dereferencedValue.getType(), dereferencedValue, formalId, lineIndex, lineNumber, deref);
  }

  /**
   * Stores the state, then returns a reference that selects the "value" entry inside the stored
   * dictionary. When a timer is stored, the reference is wrapped read-only, so saving into the
   * variable fails with INVALID_SAVE_INTO_INTERVAL_LOCAL_VAR.
   */
  private Value storeStateAndCreateContextReference(Id formalId, TalsatraScriptContext newLetContext, Map<String, Value> storeDict)
  {
    if (!storeDict.containsKey(STORE_VALUE_KEY))
    {
      //This is purely a sanity check
      throw new IllegalStateException("Value does not exist, unable to create context reference.");
    }
    Referable parent = storeState(formalId, newLetContext, storeDict);

    // Reference the stored value entry rather than the value itself
    Select.SelectReferable valueRef = Select.SelectReferable.composeReferable(parent, Type.STRING.valueOf(STORE_VALUE_KEY));
    SerializableContextReference serialContextReference = SerializableContextReference.create(valueRef, valueRef.getContext(), id);

    final Value<Referable> contextRefValue = Type.CONTEXT_REFERENCE.valueOf(serialContextReference);
    if (storeDict.containsKey(TIMER_KEY))
    {
      ReadOnlyContextReference roRef = new ReadOnlyContextReference(id, contextRefValue, this.newLetContext, ErrorCode.INVALID_SAVE_INTO_INTERVAL_LOCAL_VAR);
      return Type.CONTEXT_REFERENCE.valueOf(roRef);
    }
    return contextRefValue;
  }

  /**
   * Writes storeDict as an immutable map, either as a context attribute or into load storage. It
   * returns a referable to the stored dictionary, which storeStateAndCreateContextReference
   * composes further.
   */
  private Referable storeState(Id formalId, TalsatraScriptContext newLetContext, Map<String, Value> storeDict)
  {
    ImmutableDictionary result = ImmutableDictionary.of(storeDict);
    final Value<ImmutableDictionary> manStorageValue = Type.MAP.valueOf(result);

    if (managedStorageRef == null)
    {
      newLetContext.setAttribute(formalId, manStorageValue, Tree.createCallSiteInfo(parseTree, this.newLetContext, evalPath));
      return new IdReferable(formalId, newLetContext);
    }
    else
    {
      ContextReference beforeDeref = getLoadBindingManagedStorageRef();
      Type<ImmutableDictionary> type = manStorageValue.getType();
      TalsatraScriptContextTop talsatraTopScriptContext = this.newLetContext.getTalsatraTopParent();

      // Guards load storage updates against concurrent access and records the time spent waiting.
      Object syncState = talsatraTopScriptContext.getLoadStorageSyncState();
      // The time is taken before and after acquiring the lock, so recordSyncStateWait receives the
      // time spent waiting for the lock.
      long startNanos = System.nanoTime();
      synchronized (syncState)
      {
        long endNanos = System.nanoTime();
        talsatraTopScriptContext.recordSyncStateWait(startNanos, endNanos);
        // Aliasing to the map type lets the dictionary be set through the load-binding reference.
        ContextReference<?> alias = beforeDeref.alias(type, false);

        return alias
            .setValue(
                manStorageValue,
                evalPath.getCurrentSaveRequestNotNull(),
                evalPath.getLocalSideEffectListener(),
                evalPath.getSaveRequest())
            .getTransformedReferable();
      }
    }
  }

  /**
   * Removes the context attribute, or resets load storage to an empty dictionary under the
   * sync-state lock; the load storage write is skipped when the current value is already null.
   */
  private void clearState(EvalPath localVariableEvalPath, TalsatraScriptContext newLetContext, Id formalId)
  {
    if (managedStorageRef == null)
    {
      newLetContext.removeAttributeWithoutReturningValue(formalId);
    }
    else
    {
      ContextReference<?> beforeDeref = getLoadBindingManagedStorageRef();
      TalsatraScriptContextTop talsatraTopScriptContext = this.newLetContext.getTalsatraTopParent();

      // Guards load storage updates against concurrent access and records the time spent waiting.
      Object syncState = talsatraTopScriptContext.getLoadStorageSyncState();
      long startNanos = System.nanoTime();
      synchronized (syncState)
      {
        long endNanos = System.nanoTime();
        talsatraTopScriptContext.recordSyncStateWait(startNanos, endNanos);
        Value managedStorageValue = beforeDeref.getValue();
        if (!Value.isNull(managedStorageValue))
        {
          // Reset the stored state to an empty dictionary.
          beforeDeref.setValue(
              ImmutableDictionary.emptyValue(),
              localVariableEvalPath.getCurrentSaveRequestNotNull(),
              localVariableEvalPath.getLocalSideEffectListener(),
              localVariableEvalPath.getSaveRequest());
        }
      }
    }
  }

  /**
   * All four checks run as separate statements without short-circuiting, so each digest and
   * refresh-after value is written into storeDict even when an earlier check already reports a
   * change.
   */
  private boolean processDependencies(
      VariableConfig config,
      ImmutableDictionary manStorageDict,
      Map<String, Value> storeDict,
      TalsatraScriptContext newLetContext)
  {
    boolean refreshImplicit = didDependenciesChange(config.getImplicitDependencies(),
        manStorageDict, storeDict, IMPLICIT_DEPENDENCIES_KEY);
    ProductMetricsPortableUtils.recordProductMetricIfTrue(refreshImplicit, "localVariables.refresh.varChange.referencedVarChange");

    boolean refreshExplicit = didDependenciesChange(config.getExplicitDependencies(),
        manStorageDict, storeDict, EXPLICIT_DEPENDENCIES_KEY);
    ProductMetricsPortableUtils.recordProductMetricIfTrue(refreshExplicit, "localVariables.refresh.varChange.varChange");

    boolean refreshHidden = didDependenciesChange(config.getHiddenDependencies(),
        manStorageDict, storeDict, HIDDEN_DEPENDENCIES_KEY);
    ProductMetricsPortableUtils.recordProductMetricIfTrue(refreshHidden, "localVariables.varChange.hiddenDependencyChange");

    boolean refreshAfterDeps = checkRefreshAfterDependencies(config.getRefreshAfterDependencies(),
        manStorageDict, storeDict, newLetContext);
    return refreshImplicit || refreshExplicit || refreshHidden || refreshAfterDeps;
  }

  /**
   * An empty list reports no change and stores nothing. Otherwise the new digest is always stored,
   * and a missing earlier digest counts as a change, so the first checked evaluation re-evaluates.
   */
  private boolean didDependenciesChange(List<ContextReference> depReferences, ImmutableDictionary manStorageDict,
      Map<String, Value> storeDict, String storageKey)
  {
    if (depReferences.isEmpty())
    {
      return false;
    }

    boolean hadPrevValue = !Value.isNull(manStorageDict.get(storageKey));
    String depHashCode = calculateHashOfDependencies(depReferences);
    storeDict.put(storageKey, Type.STRING.valueOf(depHashCode));

    if (!hadPrevValue)
    {
      return true;
    }

    String prevDepHashCode = (String) manStorageDict.getAtKey(storageKey);
    return !depHashCode.equals(prevDepHashCode);
  }

  /**
   * Feeds each dependency's 64-bit value hash into a digest in list order, so reordering the same
   * dependencies changes the result. Invalid-variable exceptions propagate; the other listed
   * failures write MISSING_DEP instead. The digest is returned as hex.
   */
  private String calculateHashOfDependencies(List<ContextReference> depReferences)
  {
    try (DigestingByteArrayOutputStream bos = new DigestingByteArrayOutputStream())
    {
      for (ContextReference cr : depReferences)
      {
        try
        {
          Value<?> val = cr.dereference().getRuntimeValue();
          long hashCode = val.calculate64BitHash();
          bos.writeLong(hashCode);
        }
        catch (InvalidVariableException | InvalidVariableScriptException e)
        {
          throw e;
        }
        catch (IndexOutOfBoundsException | IllegalArgumentException | OperationNullException | InvalidIndexException
            | NullPointerException e)
        {
          bos.writeString(MISSING_DEP);
        }
      }
      return Long.toHexString(bos.getDigest());
    }
  }

  /**
   * Stores each option's current value under the option's name. An option with no earlier value is
   * not a change; otherwise the raw values are compared with Objects.equals, and a difference
   * records the option's metric when it has one.
   */
  private boolean checkRefreshAfterDependencies(Set<RefreshVariable.RefreshAfterOption> refreshAfter,
      ImmutableDictionary manStorageDict,
      Map<String, Value> storeDict,
      TalsatraScriptContext newLetContext)
  {
    if (refreshAfter.isEmpty())
    {
      return false;
    }

    boolean didChange = false;
    for (RefreshVariable.RefreshAfterOption refreshAfterOption : refreshAfter)
    {
      if (refreshAfterOption == null)
      {
        continue;
      }

      Value prevVal = manStorageDict.get(refreshAfterOption.name());
      ContextReference latestRef = ContextReference.createFor(refreshAfterOption.getId(), newLetContext);
      Value currentValue = latestRef.dereference();
      storeDict.put(refreshAfterOption.name(), currentValue);

      if (Value.isNull(prevVal))
      {
        continue;
      }

      Object currentVal = currentValue.getValue();
      Object prevValue = prevVal.getValue();
      if (!Objects.equals(currentVal, prevValue))
      {
        refreshAfterOption.getMetric().ifPresent(ProductMetricsPortableUtils::recordData);
        didChange = true;
      }
    }
    return didChange;
  }

  /**
   * Built for the caller to throw when the computed refresh interval is rejected.
   */
  private static IssuedException incorrectIntervalException()
  {
    return new IssuedException("Invalid value for \"refreshInterval\". \"refreshInterval\" "
        + "must be null or one of the following values: 0.5, 1, 2, 3, 4, 5, 10, 30, or 60.");
  }

  /**
   * Evaluates with id references allowed and no previous value, so a previous-value binding, if
   * any, is NULL. The result's memory weight is charged to the tracker.
   */
  private Value evaluateAsWith(Tree parseTree, EvalPath localVariableEvalPath, TalsatraScriptContext previousLetContext,
      MemoryWeightTracker memoryWeightTracker, VariableConfig config) throws ScriptException {
    Value var = evaluateTree(localVariableEvalPath, parseTree, previousLetContext,
        addPreviousValueToScriptContext(localVariableEvalPath.isInsideSysRule(), null, config), true);
    memoryWeightTracker.add(var.getMemoryWeight(), Tree.createCallSiteInfo(parseTree, previousLetContext, localVariableEvalPath));
    return var;
  }

  /**
   * A null tree gives a NULL value. A non-literal tree is evaluated under the "value" keyword,
   * with dependencyListener attached when id references are disallowed. Dynamic results are
   * rejected, and so are id-reference results when they are disallowed.
   */
  private Value evaluateTree(EvalPath localVariableEvalPath, Tree valueTree, TalsatraScriptContext previousLetContext, TalsatraScriptContext tmpScriptContext, boolean allowIdReference) throws ScriptException
  {
    if (valueTree == null)
    {
      return Type.NULL.nullValue();
    }

    EvalPath evaluationPath = localVariableEvalPath;
    if (!valueTree.isLiteral())
    {
      evaluationPath = localVariableEvalPath.addKeyword(STORE_VALUE_KEY);
      if (!allowIdReference)
      {
        evaluationPath = evaluationPath.localVariablesAssignmentDependencyListener(dependencyListener);
      }
    }

    Value evalResult = valueTree.eval(evaluationPath, tmpScriptContext, previousLetContext);

    if (evalResult.dereference().isDynamicValue())
    {
      throw new ExpressionRuntimeException(ErrorCode.BIND_ONLY_ALLOWED_IN_LOAD_FUNCTION);
    }

    if (!allowIdReference && isIdReference(evalResult))
    {
      throw new ExpressionRuntimeException(ErrorCode.CANNOT_USE_ID_REFERABLE_AS_LOCAL_VAR, id);
    }

    return evalResult;
  }

  private ContextReference getLoadBindingManagedStorageRef()
  {
    return getLoadBindingManagedStorageRef(null);
  }

  /**
   * Builds a serializable reference into load storage along the managed storage key and binding
   * key, with sourceStoreValue as an extra path segment when it is non-null.
   */
  private ContextReference getLoadBindingManagedStorageRef(Value sourceStoreValue)
  {
    final Referable buriedRef = managedStorageRef.getReferable();
    Value bindingKey = getBindingKey(id);

    final Select.SelectReferable composed;
    if(sourceStoreValue == null) {
       composed = Select.SelectReferable.composeReferable(buriedRef, loadStorageInfo.getManagedStorageKey(), bindingKey);
    } else {
       composed = Select.SelectReferable.composeReferable(buriedRef, loadStorageInfo.getManagedStorageKey(),
          bindingKey, sourceStoreValue);
    }

    return SerializableContextReference.create(composed, buriedRef.getContext(), null, false, id);
  }

  /**
   * True for a single id reference or a list of them.
   */
  private boolean isIdReference(Value<?> val)
  {
    return val != null && Type.isListOrScalarOf(val.getType(), Type.ID_REFERENCE);
  }

  /**
   * Variables backed by load storage are exempt; otherwise use inside a looping function fails
   * with an error code that depends on whether the path is inside a system rule.
   */
  private void assertNotInsideLoopingFunction()
  {
    if (managedStorageRef != null)
    {
      return; //variables backed by managed load storage are allowed inside a looping function
    }

    if (evalPath.isInsideSysRule())
    {
      evalPath.assertNotInsideLoopingFunction(ErrorCode.CANNOT_USE_THIS_RULE_INSIDE_LOOPING_FUNCTION);
    }
    else
    {
      evalPath.assertNotInsideLoopingFunction(ErrorCode.INVALID_LOCAL_VARIABLE_INSIDE_LOOPING_FUNCTION, id);
    }
  }

  private static Value<?> getBindingKey(Id id)
  {
    return Type.STRING.valueOf(id.getOriginalKey());
  }

  /**
   * Returns a child context binding FV_PREVIOUS_VALUE_ID only inside a system rule whose config
   * uses the previous value; a null previous value is bound as NULL.
   */
  private TalsatraScriptContext addPreviousValueToScriptContext(boolean insideSystemRule, Value<?> var, VariableConfig variableConfig)
  {
    if (insideSystemRule && variableConfig.usesPreviousValue())
    {
      Value<?> dereferencedValue = (var == null) ? Type.NULL.nullValue() : var;
      TalsatraBindings talsatraBindings = new TalsatraBindings(RefreshVariable.FV_PREVIOUS_VALUE_ID, dereferencedValue);
      return TalsatraScriptContextBuilder.init().parent(previousLetContext).bindings(talsatraBindings).build();
    }

    return previousLetContext;
  }

  /**
   * The int cast truncates toward zero: 1.5 minutes gives 1.5 × 60 × 1000 = 90000 ms.
   */
  private static int convertMinutesToMilliseconds(double minutes)
  {
    return (int) (minutes * SECONDS_PER_MINUTE * MILLISECONDS_PER_SECOND);
  }
}
