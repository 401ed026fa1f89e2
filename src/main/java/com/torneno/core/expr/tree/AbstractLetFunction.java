/*
 * Evaluates a let-style special function whose body lists variable definitions and ends with a
 * result expression. eval00 rejects an empty body or a keyword on the result, then resolves each
 * definition's identifier into a standard domain and rejects duplicates. It builds a chain of
 * child contexts, one per definition, each binding its identifier to a PlaceholderFuture that a
 * subclass-supplied assignment from generateLet fills. A SplitPointConfig decides whether the
 * definitions run serially or partly on an executor. The result expression is evaluated in the
 * innermost context, and afterwards every future is awaited and its metrics snapshot is handed to
 * the parent metrics. When the eval path carries load storage, a per-key dictionary entry is
 * prepared under a lock on the top context first, and discovery follows the same
 * definitions-then-result layout.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.data.ContextReference;
import com.torneno.core.data.Dictionary;
import com.torneno.core.data.Variant;
import com.torneno.core.expr.TalsatraRuntimeExceptionExceptionHandler;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextBuilder;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.EvalPathSegmentEncoder;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdReferable;
import com.torneno.core.expr.Schedule;
import com.torneno.core.expr.SplitPointConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.UndeclaredExceptionFactory;
import com.torneno.core.expr.bind.TalsatraBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.ExecutorProvider;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class AbstractLetFunction extends PublicSpecialFunction {
  public static final boolean LAZY_EVALUATION_ENABLED = false;
  /**
   * Domain given to every per-definition child context built in processBindings and to the child
   * discovery bindings in discover.
   */
  private static final Domain DEFAULT_DOMAIN = Domain.LOCAL;
  public static final Set<String> LOCAL_DEFINITION_FUNCTIONS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("with", "load", "localvariables")));

  /**
   * Filled on the first call to getKeywordsAsIds that sees at least one definition, then returned
   * as is on later calls whatever body is passed; an entry is null where that definition's name
   * could not be read.
   */
  private List<Id> keywordsAsIds;

  public AbstractLetFunction(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    super(evalPath, context, source, id, args);
  }

  protected AbstractLetFunction(AbstractLetFunction ref, Type castType) {
    super(ref, castType);
  }

  protected AbstractLetFunction(AbstractLetFunction ref, Tree[] body) {
    super(ref, body);
  }

  /**
   * The inherited keywords array holds, per parameter, the name given in keyword form or null; the
   * last body index is the result, so any keyword there means the caller wrote a definition where
   * the result belongs. With a body of three trees, keywords[2] must be null.
   */
  private void validateNoKeywordForResult(Tree[] body) {
    if (keywords == null) {
      return;
    }
    final int resultIndex = body.length - 1;
    final String keywordForResult = keywords[resultIndex];
    if (keywordForResult != null) {
      throw new ParseTreeException(getFunctionName(true) + " expects final parameter to be its result value, not a definition of local variable '" + keywordForResult + "'.")
              .inSpan(this)
              .inFunction(new Id(getFunctionName(false)));
    }
  }

  /**
   * Entry point for evaluating the whole function: validate, build bindings and schedule the
   * definitions, surface definition failures, evaluate the result, then wait for every definition
   * and record metrics. With a body of three trees, body[0] and body[1] are definitions and
   * body[2] is the result.
   */
  final Value eval00(EvalPath evalPath, TalsatraScriptContext ctx, Tree[] body) throws ScriptException {
    if (body == null || body.length == 0) {
      throw new ParseTreeException("Too few parameters for " + getFunctionName(false) + " function; expected 1 or more parameters.")
              .inSpan(this)
              .inFunction(new Id(getFunctionName(false)));
    }

    validateNoKeywordForResult(body);

    // One future per definition; the result expression gets none.
    final int varCount = body.length - 1;
    final PlaceholderFuture[] futures = new PlaceholderFuture[varCount];
    // Uses the rethrowing handler, so the first bad or duplicate name aborts evaluation before any
    // context is built.
    final Id[] validatedAndTransformedKeywords = getKeywords(body);
    // One tracker per evaluation; the outer finally pops it whether binding, the body or waiting
    // fails.
    MemoryWeightTracker memoryWeightTracker = new MemoryWeightTracker(ctx.getTalsatraTopParent(), evalPath);

    try {
      ProcessedBindings processedBindings = processBindings(
          evalPath,
          ctx,
          validatedAndTransformedKeywords,
          body,
          futures,
          memoryWeightTracker
      );

      TalsatraScriptContext augmentedContext = processedBindings.getContextWithBindings();
      EvalPath updatedEvalPath = processedBindings.getUpdatedEvalPath();

      try {
        final Type castType = getCastType();
        final Tree result = body[varCount];
        // Surface any exception raised while evaluating the variable definitions
        for (int i = 0; i < varCount; i++) {
          final PlaceholderFuture future = futures[i];
          if (future != null) {
            future.handlePendingException();
          }
        }

        // Evaluated in the innermost context returned by processBindings, so every definition is
        // visible to the result.
        return evaluateLetBody(updatedEvalPath, varCount, augmentedContext, castType, result);
      } finally {
        // Runs even when the body throws, so the call never returns while a submitted definition
        // is still running; the inner finally still records snapshots if waiting itself throws.
        try {
          waitForFutureCompletion(futures);
        } finally {
          addSnapshotsToParentMetrics(futures, ctx.getExpressionEnvironment().getReevaluationMetrics());
        }
      }
    } finally {
      memoryWeightTracker.pop();
    }
  }

  /**
   * Null entries are skipped; the returned values are discarded because only completion matters
   * here.
   */
  private void waitForFutureCompletion(PlaceholderFuture<Value>[] futures) {
    for (PlaceholderFuture<Value> future : futures) {
      if (future != null) {
        // blocks until completion
        future.get();
      }
    }
  }

  /**
   * Clears earlier params first, so each evaluation replaces rather than adds to the parent's
   * list; snapshots are added in definition order.
   */
  private void addSnapshotsToParentMetrics(PlaceholderFuture[] futures, ReevaluationMetrics rm) {
    rm.clearParams();
    for (PlaceholderFuture future : futures) {
      if (future != null) {
        rm.addParam(future.getMetricsSnapshot());
      }
    }
  }

  /**
   * Times the result expression under the BODY kind, stopping the timer in a finally so a failing
   * body still closes it.
   */
  private Value evaluateLetBody(EvalPath evalPath, int varCount, TalsatraScriptContext augmentedContext, Type castType, Tree result) throws ScriptException {
    final ReevaluationMetrics rm = augmentedContext.getExpressionEnvironment().getReevaluationMetrics();
    rm.start(ReevaluationMetrics.Kind.BODY);
    try {
      // The path gets the function name and index varCount, which follows the definition indexes 0
      // to varCount-1 used in processBindings; with two definitions the body is keyed at 2.
      return result.withCastType(castType).eval(evalPath.addKeyword(getFunctionName(false), varCount), augmentedContext);
    } finally {
      rm.stop(ReevaluationMetrics.Kind.BODY);
    }
  }

  /**
   * The handler rethrows each exception it receives, turning the tolerant overload into one that
   * fails on the first problem.
   */
  private Id[] getKeywords(Tree[] body) {
    return getKeywords(body, (e) -> {
      throw e;
    });
  }

  /**
   * For each definition index an explicit keyword wins; otherwise the tree must be an IsVariable
   * with a non-null id. A failure is passed to the handler and a null placeholder keeps the list
   * aligned with the body. A body of fewer than two trees gives an empty list that is not cached.
   */
  public List<Id> getKeywordsAsIds(Tree[] body, TalsatraRuntimeExceptionExceptionHandler exceptionHandler) {
    if (keywordsAsIds == null) {
      // Validate the syntax of the function and gather the keywords
      final int varCount = body.length - 1;
      if (varCount < 1) {
        return Collections.emptyList();
      }
      List<Id> ids = new ArrayList<>(varCount);
      for (int i = 0; i < varCount; ++i) {
        // A null or short keywords array means this parameter was written as a bare variable.
        String keyword = keywords != null && i < keywords.length ? keywords[i] : null;
        try {
          ids.add(getId(body, i, keyword));
        } catch (ParseTreeException ex) {
          exceptionHandler.accept(ex);
          ids.add(null);
        }
      }
      keywordsAsIds = Collections.unmodifiableList(ids);
    }
    return keywordsAsIds;
  }

  /**
   * Maps each cached id into a definable domain and checks for duplicates after mapping. Problems
   * go to the handler; when the handler returns, the failing index is left null. For example, two
   * definitions both named local!a report KEYWORD_DUPLICATE_LOCAL at the second index.
   */
  public Id[] getKeywords(Tree[] body, TalsatraRuntimeExceptionExceptionHandler exceptionHandler) {
    final Id[] original = getKeywordsAsIds(body, exceptionHandler).toArray(new Id[0]);
    Set<Id> found = new HashSet<>();
    for (int i = 0; i < original.length; ++i) {
      try {
        String keyword = keywords != null && i < keywords.length ? keywords[i] : null;
        Id localKeyword = original[i];
        try {
          if (localKeyword != null) {
            localKeyword = localDomain(localKeyword);
          }
        } catch (ParseTreeException ex) {
          exceptionHandler.accept(ex.inSpan(this).inFunction(new Id(getFunctionName(false))));
        }

        if (!found.add(localKeyword)) {
          // The message names the keyword as written when there is one, otherwise the resolved
          // id's name.
          throw new ExpressionRuntimeException(ErrorCode.KEYWORD_DUPLICATE_LOCAL,
              new Object[] { keyword == null && localKeyword != null ? localKeyword.getName() : keyword })
              .inSpan(this)
              .inFunction(new Id(getFunctionName(false)));
        }
        original[i] = localKeyword;

      } catch (ExpressionRuntimeException ex) {
        exceptionHandler.accept(ex);
        original[i] = null;
      }
    }
    return original;
  }

  /**
   * An id written without a domain, say x, becomes a LOCAL id with the same original key; ids
   * already in a standard domain are kept unchanged; any other domain is rejected.
   */
  protected Id localDomain(Id localKeyword) {
    if (localKeyword.isDefaultDomain()) {
      return new Id(Domain.LOCAL, localKeyword.getOriginalKey());
    }

    if (localKeyword.getDomain().isStandard()) {
      return localKeyword;
    }

    throw new ParseTreeException("Cannot define variable in domain [" + localKeyword.getDomain() + "]");
  }

  /**
   * Throws rather than returning null, so callers get either a usable id or a ParseTreeException.
   */
  private Id getId(Tree[] body, int i, String keyword) {
    if (keyword != null) {
      return new Id(keyword);
    }
    final Tree varRef = body[i];
    if (varRef instanceof IsVariable) {
      Id id = varRef.getId();
      if (id != null) {
        return id;
      }
    }
    throw new ParseTreeException("A variable is incorrectly defined. "
            + "Parameter: " + (i + 1) + ". "
            + "Expected syntax: " + getFunctionName(false) + "(local!a, ..., expr) or " + getFunctionName(false) + "(local!a:10, ..., expr)")
            .inSpan(this)
            .inFunction(new Id(getFunctionName(false)));
  }

  /**
   * Overridable hook for scheduling; by default the decision comes from Schedule using the paths
   * and assignments built in processBindings.
   */
  protected SplitPointConfig getSplitPointConfig(EvalPath evalPath, TalsatraScriptContext ctx, AbstractLetAssignment[] assignments, EvalPath[] assignmentPaths) {
    return Schedule.isParallelScheduled(evalPath, ctx, assignments, assignmentPaths, this);
  }

  /**
   * This method is responsible for incorporating bindings from any user-defined LOCAL!'s or LOAD()
   * into {@link TalsatraScriptContext} that will later be used for evaluation. This also includes <em>scheduling</em>
   * when parallel threads will be used vs when evaluation takes place in serial.
   *
   * @param evalPath an {@link EvalPath}
   * @param ctx an {@link TalsatraScriptContext}
   * @param ids an array corresponding to identifiers defined in LOCAL!'s or LOAD()
   * @param body an array of {@link Tree}s; all but the last define variables, the last is the result
   * @param futures A {@link PlaceholderFuture} of {@link Value} objects
   * @param memoryWeightTracker a {@link MemoryWeightTracker}
   * @return {@link ProcessedBindings}
   */
  private ProcessedBindings processBindings(
      EvalPath evalPath, TalsatraScriptContext ctx,
      Id[] ids, Tree[] body, PlaceholderFuture<Value>[] futures,
      MemoryWeightTracker memoryWeightTracker) {
    // Advances to each new child context, so definition i sees definitions 0 to i-1 through its
    // parent chain, and the final value is the context the result is evaluated in.
    TalsatraScriptContext current = ctx;
    EvalPath updatedEvalPath = evalPath;

    // For LOAD()
    LoadStorageInfo loadStorageInfo = getLoadStorageInfo(evalPath, ids, ctx);

    if (loadStorageInfo != null) {
      // The load step may return a path whose load storage points at the reference produced by
      // writing the prepared dictionary.
      updatedEvalPath = loadStorageInfo.getEvalPath();
    }

    // Read from the possibly updated path so every assignment receives the reference after any
    // write.
    final ContextReference loadStorage = updatedEvalPath.getLoadStorage();

    final String functionName = getFunctionName(true);
    final String parseId = getParseId(updatedEvalPath, ctx);

    // For LOCAL!()
    final int varCount = body.length - 1;
    final AbstractLetAssignment[] assignments = new AbstractLetAssignment[varCount];
    final TalsatraScriptContext[] scripts = new TalsatraScriptContext[varCount];
    final EvalPath[] assignmentPaths = new EvalPath[varCount];
    for (int i = 0; i < varCount; i++) {
      final Id id = ids[i];

      // True for a bare variable such as local!a, false for the keyword form such as local!a:10.
      final boolean useNullInitializer = keywords == null || keywords[i] == null;

      // Waiting on the future is recorded on the top-level context
      final PlaceholderFuture<Value> future = new PlaceholderFuture<>(id, (wait) -> {
        final TalsatraScriptContextTop top = ctx.getTalsatraTopParent();
        top.recordParentWaitMs(wait);
        top.recordParallelWaitInstance();
      });
      futures[i] = future;
      // Binds the id to the not-yet-filled future, so later definitions and the body resolve the
      // name through it.
      final TalsatraBindings bindings = createLetBindings(id, future);

      final TalsatraScriptContext local = TalsatraScriptContextBuilder
          .init()
          .parent(current)
          .bindings(bindings)
          .domain(DEFAULT_DOMAIN)
          .name(functionName)
          .build();

      scripts[i] = local;

      // Each assignment gets its own path keyed by its id and index; these same paths go to the
      // scheduler and the executors.
      assignmentPaths[i] = updatedEvalPath.addLoadBindingKey(id, i);
      assignments[i] = generateLet(assignmentPaths[i], local, this, ctx, loadStorageInfo, loadStorage, current, id, body[i], i,
          useNullInitializer, future, memoryWeightTracker, parseId);
      current = local;
    }

    // Scheduling is decided only after every context and assignment exists, using the innermost
    // context, so no definition starts before the whole chain is built.
    SplitPointConfig config = getSplitPointConfig(updatedEvalPath, current, assignments, assignmentPaths);
    if (config.isSerial()) {
      executeSerial(assignmentPaths, varCount, assignments, scripts, futures);
    } else {
      executeParallel(assignmentPaths, varCount, assignments, scripts, futures, config, ctx.getExpressionEnvironment().getExecutorProvider(), ctx, evalPath);
    }

    return new ProcessedBindings(current, updatedEvalPath, memoryWeightTracker);
  }

  /**
   * Overridable hook for how a single definition is bound to its future.
   */
  protected TalsatraBindings createLetBindings(Id id, PlaceholderFuture<Value> future) {
    return new TalsatraBindings(id, future);
  }

  /**
   * Evaluates definitions in order in their own contexts. On the first failure, that definition's
   * future and all later ones are cancelled with the throwable, which is then rethrown through
   * UndeclaredExceptionFactory.throwPending; earlier definitions have already finished.
   */
  private void executeSerial(EvalPath[] assignmentPaths, int varCount, AbstractLetAssignment[] assignments,
      TalsatraScriptContext[] scripts, PlaceholderFuture<Value>[] futures) {

    for (int i = 0; i < varCount; i++) {
      try {
        assignments[i].eval(assignmentPaths[i], scripts[i]);
      } catch (Throwable ex) {

        for (int j = i; j < varCount; j++) {
          PlaceholderFuture<Value> f = futures[j];
          if (f != null) {
            f.cancel(ex);
          }
        }
        throw UndeclaredExceptionFactory.throwPending(ex);
      }
    }
  }

  /**
   * Submits definitions that the config marks parallel to the executor, up to a thread cap, and
   * evaluates the rest inline in order. For example, with a parallel count of 4, a context maximum
   * of 2 and three parallel definitions, the first two are submitted and the third runs inline.
   */
  private void executeParallel(EvalPath[] assignmentPaths, int varCount, AbstractLetAssignment[] assignments,
      TalsatraScriptContext[] scripts, PlaceholderFuture<Value>[] futures, SplitPointConfig config, ExecutorProvider executorProvider,
      TalsatraScriptContext ctx, EvalPath evalPath) {
    int activeLimit = config.getParallelCount();
    int activeThreadCount = 0;

    // The cap is the smaller of the config's parallel count and the context's allowed maximum for
    // this call site.
    activeThreadCount = Math.min(
        activeLimit, ctx.getMaxAllowedParallelThreadCount(createCallSiteInfo(ctx, assignmentPaths[activeThreadCount])));

    final TalsatraScriptContextTop top = ctx.getTalsatraTopParent();
    top.recordParallelThreads(activeThreadCount, createCallSiteInfo(ctx, evalPath));

    final long start = System.nanoTime();
    // Number of definitions submitted for parallel evaluation
    int activatedThreads = 0;

    try {
      ctx.getTalsatraTopParent().incrementActiveParallelThreadsForEvaluation(activeThreadCount);

      for (int i = 0; i < varCount; i++) {
        TalsatraScriptContext script = scripts[i];
        AbstractLetAssignment a = assignments[i];
        boolean parallel = config.isParallel(i);
        try {
          if (parallel && activatedThreads < activeThreadCount) {
            // The value is set through the submitted task rather than directly
            futures[i].disallowSetValue();
            Future<?> task = executorProvider.submit(a, ctx.getTalsatraTopParent());
            // Attaches the submitted task so get and handlePendingException on the placeholder
            // work through it.
            futures[i].setFutureValue(task);
            activatedThreads++;

          } else {
            a.eval(assignmentPaths[i], script);
          }
        } catch (Throwable ex) {

          // Cancel this and all remaining definitions
          for (int j = i; j < varCount; j++) {
            PlaceholderFuture<Value> f = futures[j];
            if (f != null) {
              f.cancel(ex);
            }
          }
          break;
        }
      }
    } finally {
      // Runs on success or failure; the recorded time covers submission and inline evaluation
      // only, while waiting for submitted tasks is recorded through each future's callback.
      ctx.decrementActiveParallelThreadsForEvaluation(activeThreadCount);
      long end = System.nanoTime();
      final long duration = end - start;
      TalsatraScriptContextTop talsatraTopParent = ctx.getTalsatraTopParent();
      talsatraTopParent.recordParentWaitMs(TimeUnit.NANOSECONDS.toMillis(duration));
      talsatraTopParent.recordParallelWaitInstance();
    }
  }

  /**
   * Returns null when the path has no load storage. Otherwise it serializes preparation of the
   * storage on the top context's sync-state object and records how long acquiring that lock took.
   */
  public static LoadStorageInfo initLoadStorage(EvalPath evalPath, Value<String> loadKey, TalsatraScriptContext ctx) {
    final ContextReference loadStorage = evalPath.getLoadStorage();
    if (loadStorage == null) {
      return null;
    }
    TalsatraScriptContextTop top = ctx.getTalsatraTopParent();
    Object lock = top.getLoadStorageSyncState();
    long waitStart = System.nanoTime();

    synchronized (lock) {
      top.recordSyncStateWait(waitStart, System.nanoTime());
      return getLoadStorageInfoWithLock(evalPath, loadKey, ctx, loadStorage);
    }
  }

  /**
   * Must run holding the sync-state lock. It ensures the storage holds a dictionary with an entry
   * for loadKey and writes it back only when something changed. isFirst is true when this call
   * created the entry for loadKey.
   */
  private static LoadStorageInfo getLoadStorageInfoWithLock(EvalPath evalPath, Value<String> loadKey, TalsatraScriptContext ctx, ContextReference loadStorage) {
    Value data = null;
    try {
      // Any failure reading the storage is treated like empty storage, so a fresh dictionary
      // replaces it.
      data = loadStorage.dereference();
    } catch (Exception e) {
      // we don't care if this dereference fails
      data = null;
    }

    boolean changed = false;
    boolean isFirst = false;
    // If we haven't set the value or it's null then set a new one
    if (data == null || data.isNull()) {
      if (loadStorage.getReferable() instanceof Select.SelectReferable) {
        initializeSelectStorage(loadStorage);
      }
      changed = true;
      isFirst = true;
      // Fresh storage holds one entry: loadKey mapped to an empty dictionary.
      data = Type.DICTIONARY.valueOf(Dictionary.createForSyncState(new String[] { loadKey.getValue() }, new Value[] { Dictionary.empty() }));

    } else {
      // Unwrap any variants around the stored dictionary
      while (data.getValue() instanceof Variant) {
        Variant var = (Variant) data.getValue();
        data = var.getType().valueOf(var.getValue());
      }

      Type type = data.getType();
      // After unwrapping, anything but a dictionary fails with INVALID_LOAD_STATE, naming the type
      // and the stored value.
      if (!Type.DICTIONARY.equals(type)) {
        throw new ExpressionRuntimeException(ErrorCode.INVALID_LOAD_STATE, new Object[] { type + " [loadStorage=" + data + "]" });
      }

      Dictionary dict = (Dictionary) data.getValue();
      // A dictionary that allows key sharing is copied into a sync-state dictionary before it is changed
      if (dict.keys().isKeySharingAllowed()) {
        Dictionary syncDict = Dictionary.createForSyncState(dict.getKeys(), dict.getFieldStorageValuesAsArray());
        data = Type.DICTIONARY.valueOf(syncDict);
        changed = true;
      }

      // It's possible that the dictionary exists but our specific load value is null
      // We can safely update to a new dictionary
      if (data.select(new Value[] { loadKey }, ctx).isNull()) {
        data = data.update(ctx, Dictionary.empty(), new Value[] { loadKey });
        isFirst = true;
        changed = true;
      }
    }

    // Unchanged storage keeps the caller's path and reports isFirst as false.
    if (!changed) {
      return new LoadStorageInfo(loadKey, evalPath, false);
    } else {
      // The write returns a transformed referable, and the new path carries it so later reads see
      // the written dictionary.
      loadStorage = (ContextReference) loadStorage.setValue(data, false, null, null).getTransformedReferable();

      return new LoadStorageInfo(loadKey, evalPath.loadStorage(loadStorage), isFirst);
    }
  }

  /**
   * A null, null-valued or LIST_OF_NULL variable becomes an empty list of variants. A list of
   * variants with any null entry is copied once, every null in the copy becomes a Variant of the
   * null value, and the copy is written back. Other types and lists without nulls are left
   * untouched.
   */
  private static void initializeSelectStorage(ContextReference loadStorage) {
    // Make sure the variable behind a select-based storage holds a list of variants without null entries
    Select.SelectReferable selectReferable = (Select.SelectReferable) loadStorage.getReferable();
    IdReferable idReferable = new IdReferable(selectReferable.getId(), selectReferable.getContext());
    Value value = idReferable.dereference();
    if (value == null || value.isNull() || Type.LIST_OF_NULL == value.getType()) {
      idReferable.setValue(Type.LIST_OF_VARIANT.valueOf(new Variant[0]), false, null, null);
    } else if (Type.LIST_OF_VARIANT.equals(value.getType())) {
      Variant[] vars = (Variant[]) value.getValue();
      int length = vars.length;
      for (int i = 0; i < length; i++) {
        if (vars[i] == null) {
          // Copies before replacing, so the array read from the variable is never changed in
          // place; the inner loop starts from index 0 and the outer loop breaks, so the copy
          // happens once.
          vars = vars.clone();
          for (int j = 0; j < length; j++) {
            if (vars[j] == null) {
              vars[j] = new Variant(Type.NULL.nullValue());
            }
          }
          idReferable.setValue(Type.LIST_OF_VARIANT.valueOf(vars), false, null, null);
          break;
        }
      }
    }
  }

  /**
   * Overridable hook; the key comes from the path's managed load storage key for this context and
   * is wrapped as a string value.
   */
  protected LoadStorageInfo getLoadStorageInfo(EvalPath evalPath, Id[] ids, TalsatraScriptContext ctx) {
    // if there is nothing to load then there's nothing to do
    if (evalPath.getLoadStorage() == null) {
      return null;
    }

    String loadKey = evalPath.getManagedLoadStorageKeyString(ctx);
    return initLoadStorage(evalPath, Type.STRING.valueOf(loadKey), ctx);
  }

  /**
   * Fails with CANNOT_HAVE_LOAD_OR_LOCAL_VARIABLES when the FLOW-domain binding
   * loadVariablesDisallowed holds a non-null value, passing that value into the error.
   */
  protected void assertLoadVariablesAllowed(TalsatraScriptContext ctx) {
    Value loadVariablesDisallowed =
        ctx.getBindings().get(new Id(Domain.FLOW, "loadVariablesDisallowed"));

    if (loadVariablesDisallowed != null && loadVariablesDisallowed.getValue() != null) {
      throw new ExpressionRuntimeException(
          ErrorCode.CANNOT_HAVE_LOAD_OR_LOCAL_VARIABLES,
          new Object[] { loadVariablesDisallowed.getValue() });
    }
  }

  /**
   * An empty or null body discovers nothing. Otherwise the node is registered as evaluable, each
   * defined name is bound as a local structure in child bindings, and the result is discovered in
   * those bindings.
   */
  @Override
  public void discover(DiscoveryBindings ctx) throws ScriptException {
    final Tree[] body = getBody();
    if (body != null && body.length != 0) {
      ctx.treeEvaluable(id);
      // The last element is the bottom function. The rest of the elements are
      // sub-functions defining local variable names, and therefore are not used
      // here.
      final int bottomIndex = body.length - 1;
      final Tree bottomFunction = body[bottomIndex];

      DiscoveryBindings bottomCtx = Discovery.createChildBindings(ctx, DEFAULT_DOMAIN);
      discoverLocalBindings(ctx, body, bottomIndex, bottomCtx);
      bottomFunction.discover(bottomCtx);
    }
  }

  /**
   * Keyword-form definitions are discovered in bottomCtx before their own name is added, so each
   * sees only earlier definitions, as in evaluation order. Bare Variable parameters add a name
   * without being discovered, and any other tree is rejected with the syntax message.
   */
  private void discoverLocalBindings(DiscoveryBindings ctx, Tree[] body, int bottomIndex, DiscoveryBindings bottomCtx)
          throws ScriptException {
    for (int i = 0; i < bottomIndex; i++) {
      Tree t = body[i];
      final Id id;
      if (keywords != null && keywords[i] != null) {
        t.discover(bottomCtx);
        id = new Id(keywords[i]);
      } else if (t instanceof Variable) {
        id = ((Variable) t).getId();
      } else {
        if (keywords != null && keywords[i] == null) {
          throw new ParseTreeException("A variable is incorrectly defined. "
                  + "Parameter: " + (i + 1) + ". "
                  + "Expected syntax: " + getFunctionName(false) + "(local!a, ..., expr) or " + getFunctionName(
                  false) + "(local!a:10, ..., expr)")
                  .inSpan(this)
                  .inFunction(new Id(getFunctionName(false)));
        } else {
          throw new ParseTreeException("A variable is incorrectly defined. "
                  + "Parameter: " + (i + 1) + ". "
                  + "Expected syntax: " + getFunctionName(false) + "(local!a, ..., expr) or " + getFunctionName(
                  false) + "(local!a:10, ..., expr)")
                  .inSpan(this)
                  .inFunction(new Id(getFunctionName(false)));
        }
      }
      try {
        // A name written without a domain is reported to the outer bindings before its
        // LOCAL-mapped form is bound in the child.
        if (id.isDefaultDomain()) {
          ctx.bindingWithDefaultDomain(id);
        }
        bottomCtx.set(localDomain(id), Structure.local());
      } catch (ParseTreeException e) {
        throw e.inSpan(this).inFunction(new Id(getFunctionName(false)));
      }
    }
  }

  /**
   * No support for pre-evaluated parameters
   * @param evalPath an {@link EvalPath}
   * @param ctx {@link TalsatraScriptContext}
   * @param params {@link Value}
   * @return None. Throws error, always.
   */
  @Override
  public final Value eval(EvalPath evalPath, TalsatraScriptContext ctx, Value[] params) {
    throw new ParseTreeException("Cannot evaluate the '" + getFunctionName(false) + "' function with pre-evaluated parameters");
  }

  @Override
  protected <T> void visitSelf(TreeVisitor<T> visitor) {
    visitor.visit(this);
  }

  @Override
  protected <T> void performPostVisitActions(TreeVisitor<T> visitor) {
    // Same as visitSelf, but for the visitor's actions after children are visited.
    visitor.postVisitActions(this);
  }

  /**
   * Subclasses build one definition's assignment. It receives the new child context it runs in,
   * the caller's context, the context before this definition, the load details, the index, the
   * name, the right-hand tree and the future it must fill.
   */
  protected abstract AbstractLetAssignment generateLet(EvalPath evalPath, TalsatraScriptContext newLetContext, ExpressionRuntimeException.SpanProvider span, TalsatraScriptContext letFunctionContext, LoadStorageInfo loadStorageInfo,
      ContextReference loadStorage, TalsatraScriptContext previousLetContext, Id lhs, Tree rhs, int i, boolean useNullInitializer, PlaceholderFuture<Value> placeholderFuture, MemoryWeightTracker memoryWeightTracker, String parseId);

  /**
   * The capitalized form is used in some error messages and as the name of each child context; the
   * plain form is used elsewhere in errors and eval paths.
   */
  protected abstract String getFunctionName(boolean capitalizeForErrorMessage);

  /**
   * Provides an id identifying the parse, if any; none by default
   */
  protected String getParseId(EvalPath evalPath, EvalPathSegmentEncoder ctx) {
    return null;
  }

  @Override
  public boolean supportsDynamicKeywords() {
    return true;
  }

  /**
   * Immutable holder carrying the innermost context and the possibly updated path from
   * processBindings back to eval00.
   */
  private static final class ProcessedBindings {
    private final TalsatraScriptContext contextWithBindings;
    private final EvalPath updatedEvalPath;
    private final MemoryWeightTracker memoryWeightTracker;

    public ProcessedBindings(TalsatraScriptContext contextWithBindings, EvalPath updatedEvalPath, MemoryWeightTracker memoryWeightTracker) {
      this.contextWithBindings = contextWithBindings;
      this.updatedEvalPath = updatedEvalPath;
      this.memoryWeightTracker = memoryWeightTracker;
    }

    public TalsatraScriptContext getContextWithBindings() {
      return contextWithBindings;
    }

    public EvalPath getUpdatedEvalPath() {
      return updatedEvalPath;
    }

    public MemoryWeightTracker getMemoryWeightTracker() {
      return memoryWeightTracker;
    }
  }

}
