/*
 * Abstract base for expression-tree nodes: each node holds its child subtrees, its own source
 * token, optional extra tokens emitted before and after it, and the evaluation path and context it
 * was created under. Evaluation runs top-down through the public eval entry points, which check
 * abort and timeout state, record coverage, run debugger hooks and notify any result listener. It
 * then evaluates every child into a value array and hands that array to the subclass's abstract
 * eval. Static analysis follows the same child-first shape to fold constant subtrees, and per-node
 * caches hold free variables, the resource-bound category and the split-point config.
 */
package com.torneno.core.expr;

import static java.util.Objects.requireNonNull;

import com.torneno.core.Structure;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.Discovery;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.TalsatraScriptException;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.monitoring.CallSiteInfo;
import com.torneno.core.expr.portable.NumericClass;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.Deferred;
import com.torneno.core.expr.tree.IsLiteral;
import com.torneno.core.expr.tree.ParseModelTokenCollection;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.structure.StructureValue;
import com.torneno.debugger.DebuggerService;
import com.torneno.exceptions.InsufficientResourceException;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Nodes of an expression tree.
 * 
 * The tree structure represents the expression, and the source of each node
 * identifies its portion of the raw input text.
 */
public abstract class Tree implements ExpressionRuntimeException.SpanProvider, Deferred, Schedulable, SplitPointConfigMemoizer, CapableOfCreatingCallSiteInfo {

  /**
   * Initial capacity of the lazily created prepend and append token deques.
   */
  private static final int DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE = 3;
  /**
   * Used as the declaring-class name of a synthetic stack frame that separates script frames from
   * Java frames in an enriched exception.
   */
  static final String SAIL_STACK_TRACE_SEPARATOR = "______________________________SAIL_TO_JAVA_BOUNDARY______________________________";
  private static final Logger LOG = LoggerFactory.getLogger(Tree.class);
  private final Type castType;
  protected final TokenText source;
  private final Tree[] body;
  /**
   * Fixed at construction. A leaf has 0, and each child adds its own count plus one for itself.
   */
  private final int subTreeCount; // total number of all children and sub children
  /**
   * Holds null until first computed. The CHANGED sentinel is treated like null and forces
   * recomputation.
   */
  private final AtomicReference<SplitPointConfig> memoizedSplitPointConfig = new AtomicReference<>();

  /**
   * The path to this subtree within the tree in which it was first evaluated.
   */
  private final EvalPath lexicalEvalPath;

  /**
   * The lexical context in which this tree was originally evaluated.
   */
  private final TalsatraScriptContext lexicalContext;

  /**
   * Tokens emitted before this node's own text, created on first use. The copy constructors share
   * this deque object rather than duplicating it.
   */
  protected Deque<TokenText> prependSource;
  /**
   * Tokens emitted after this node's body, created on first use, and shared with copies in the
   * same way as prependSource.
   */
  protected Deque<TokenText> appendSource;
  /**
   * Lazily filled by getVariables and not carried over to copies, so a copied tree recomputes it.
   */
  private Set<Discovery.VariableInfo> variables;
  /**
   * Memoized category. Null means not yet computed, and CALCULATING is set while a computation is
   * in progress.
   */
  private ResourceBoundCategory resourceBoundCategory;

  /**
   * Set only through the package-private setter. Both copy constructors carry it over, but the
   * primary constructor leaves it null.
   */
  private Id letBindingId;

  /**
   * Primary constructor. countSubNodes throws IllegalStateException if any child is null, so a
   * node cannot be built with holes in its body.
   */
  protected Tree(EvalPath lexicalEvalPath, TalsatraScriptContext lexicalContext, TokenText source, Type castType, Tree... body) {
    this.castType = castType;
    this.source = source;
    this.body = body;
    this.subTreeCount = countSubNodes(body);
    this.lexicalEvalPath = lexicalEvalPath;
    this.lexicalContext = lexicalContext;
  }

  /**
   * Copies a node with a different cast type, keeping the same body array and sharing the same
   * prepend and append deques. The memoized category, variables and split-point config start empty
   * again.
   */
  protected Tree(Tree tree, Type castType) {
    this.castType = castType;
    this.source = tree.source;
    this.body = tree.body;
    this.subTreeCount = tree.getSubTreeCount();
    this.lexicalEvalPath = tree.lexicalEvalPath;
    this.lexicalContext = tree.lexicalContext;
    this.prependSource = tree.prependSource;
    this.appendSource = tree.appendSource;
    this.letBindingId = tree.letBindingId;
  }

  /**
   * Copies a node with a new body while keeping its cast type, source, annotations and let-binding
   * id. The subtree count is recomputed from the new children.
   */
  protected Tree(Tree tree, Tree[] body) {
    this.body = body;
    this.subTreeCount = countSubNodes(body);
    this.castType = tree.castType;
    this.source = tree.source;
    this.lexicalEvalPath = tree.lexicalEvalPath;
    this.lexicalContext = tree.lexicalContext;
    this.prependSource = tree.prependSource;
    this.appendSource = tree.appendSource;
    this.letBindingId = tree.letBindingId;
  }

  /**
   * Convenience constructor for nodes without a cast type, which is left null.
   */
  public Tree(EvalPath lexicalEvalPath, TalsatraScriptContext lexicalContext, TokenText source, Tree... body) {
    this(lexicalEvalPath, lexicalContext, source, null, body);
  }

  /**
   * Sums child counts plus one per child. For two leaf children the result is 2, and for a child
   * that itself has one leaf plus a sibling leaf the result is (1+1)+(0+1)=3.
   */
  private static int countSubNodes(Tree[] body) {
    int subNodeCnt = 0;
    if (body == null || body.length == 0) {
      return 0;
    }
    for (int i = 0; i < body.length; i++) {
      Tree child = body[i];
      if (child == null) {
        throw new IllegalStateException("Child at body[" + i + "] is null");
      }
      subNodeCnt += child.getSubTreeCount() + 1;
    }
    return subNodeCnt;
  }

  // Checks whether the given type equals this tree's cast type
  protected boolean sameCastType(Type type) {
    // Identity check first so that two nulls count as equal without calling equals on null.
    return (type == this.castType) || (type != null && type.equals(this.castType));
  }

  public Type getCastType() {
    return castType;
  }

  /** Returns the raw source that this node represents. */
  public TokenText getSource() {
    return source;
  }

  @Override
  public ExpressionRuntimeException.Span getSpan() {
    // Combines the line, begin and end computed recursively over this node and all descendants.
    return new ExpressionRuntimeException.Span(getSpanLine(), getSpanBegin(), getSpanEnd());
  }

  public int getSpanBegin() {
    // With no source, the start is MAX_VALUE so any child's begin wins the min. A sourceless leaf
    // therefore reports MAX_VALUE.
    int begin = source != null ? source.getBeginIndex() : Integer.MAX_VALUE;
    Tree[] body = getBody();
    if (body != null && body.length != 0) {
      for (Tree t : body) {
        if (t != null) {
          begin = Math.min(begin, t.getSpanBegin());
        }
      }
    }
    return begin;
  }

  public int getSpanEnd() {
    // With no source, the start is MIN_VALUE so any child's end wins the max.
    int end = source != null ? source.getEndIndex() : Integer.MIN_VALUE;
    Tree[] body = getBody();
    if (body != null && body.length != 0) {
      for (Tree t : body) {
        if (t != null) {
          end = Math.max(end, t.getSpanEnd());
        }
      }
    }
    return end;
  }

  public int getSpanLine() {
    // Tracks both the smallest and largest line. A missing source starts at MIN_VALUE, which keeps
    // begin negative after the min.
    int begin = source != null ? source.getLine() : Integer.MIN_VALUE;
    int end = begin;

    Tree[] body = getBody();
    if (body != null && body.length != 0) {
      for (Tree t : body) {
        if (t != null) {
          int line = t.getSpanLine();
          begin = Math.min(begin, line);
          end = Math.max(end, line);
        }
      }
      if (begin < 0) {
        begin = end; // ignore open contexts
      }
    }
    return begin;
  }

  public Tree[] getBody() {
    return body;
  }

  /**
   * Places the token at the very front of the leading annotations, ahead of any added earlier.
   */
  public void prependBeginning(final TokenText source) {
    if (prependSource == null) {
      prependSource = new ArrayDeque<>(DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE);
    }
    prependSource.addFirst(source);
  }

  /**
   * Places the token at the back of the leading annotations, so it prints just before this node's
   * own text.
   */
  public void appendBeginning(final TokenText source) {
    if (prependSource == null) {
      prependSource = new ArrayDeque<>(DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE);
    }
    prependSource.addLast(source);
  }

  /**
   * Places the token at the front of the trailing annotations, right after the node's body.
   */
  public void prependEnding(final TokenText source) {
    if (appendSource == null) {
      appendSource = new ArrayDeque<>(DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE);
    }
    appendSource.addFirst(source);
  }

  /**
   * Places the token at the back of the trailing annotations, after any added earlier.
   */
  public void appendEnding(final TokenText source) {
    if (appendSource == null) {
      appendSource = new ArrayDeque<>(DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE);
    }
    appendSource.addLast(source);
  }

  /**
   * Adds every token of the collection, in order, to the back of the trailing annotations.
   */
  public void appendEnding(final TokenCollection source) {
    if (appendSource == null) {
      appendSource = new ArrayDeque<>(DEFAULT_SOURCE_ANNOTATION_DEQUE_SIZE);
    }
    appendSource.addAll(source);
  }

  /**
   * Entry point taking an extra evaluation context. It records coverage and runs debugger actions,
   * then evaluates through evalWrapped. It skips the abort, timeout and exception-enrichment
   * handling of the two-argument eval.
   */
  public final <T> Value<T> eval(EvalPath locationInTree, TalsatraScriptContext context, TalsatraScriptContext evalContext) throws ScriptException {

    EvaluationResultHandler expressionMeter = locationInTree.getEvaluationResultHandler();
    ExpressionEnvironment env = context.getExpressionEnvironment();
    DebuggerService debuggerService = env.getDebuggerService();

    //Useful line for adding code coverage information
    env.getCodeCoverageController().storeCoverageInfoForLine(this, context);

    //Checks to see if we need to break at this tree and execute any debugger actions
    debuggerService.checkForAndExecuteDebuggerActions(this, context, locationInTree);

    // No listening?  Then just return.
    if (expressionMeter == null)
        return evalWrapped(locationInTree, context, evalContext);

    // With a listener, either success or failure is reported before the result is returned or the
    // exception is rethrown unchanged.
    try {
      Value x = evalWrapped(locationInTree, context, evalContext);
      expressionMeter.onEvalSuccessful(this, locationInTree, x);
      return x;
    } catch (Throwable e) {
      expressionMeter.onEvalFailure(this, locationInTree, e);
      throw e;
    }
  }

  /**
   * Internal method allowing subclasses to intercept evaluation results and
   * catch both return values and exceptions.
   */
  protected <T> Value<T> evalWrapped(EvalPath locationInTree, TalsatraScriptContext context, TalsatraScriptContext evalContext) throws ScriptException {
    // The default ignores the extra context and goes straight to eval0. Subclasses override this
    // to intercept results or exceptions.
    return eval0(locationInTree, context);
  }

  @Override
  public final <T> Value<T> eval(EvalPath locationInTree, TalsatraScriptContext context) throws ScriptException {
    // Main evaluation entry point. Every throwable from this block, including timeout failures, is
    // rethrown unchanged by the outer catch through rethrowUnchecked.
    try {
      Optional<PerEvaluationEvaluationMetrics> metricsOptional = context.getTalsatraTopParent().getEvaluationMetrics();
      if (metricsOptional.isPresent()) {
        PerEvaluationEvaluationMetrics metrics = metricsOptional.get();
        // An aborted evaluation returns the default error value at once, without evaluating,
        // recording coverage or running debugger actions.
        if (metrics.isAborted()) {
          return InsufficientResourceException.DEFAULT_ERROR_VALUE;
        }

        // The timeout check runs only for nodes that opt in through isInterruptible, which is
        // false by default.
        if (isInterruptible()) {
          CallSiteInfo callSiteInfo = createCallSiteInfo(context, locationInTree);
          metrics.checkTimeout(context.isSailEvaluation(), callSiteInfo);
        }
      }

      ExpressionEnvironment env = context.getExpressionEnvironment();
      // Useful line for adding code coverage information
      env.getCodeCoverageController().storeCoverageInfoForLine(this, context);

      EvaluationResultHandler expressionMeter = locationInTree.getEvaluationResultHandler();

      DebuggerService debuggerService = env.getDebuggerService();
      debuggerService.checkForAndExecuteDebuggerActions(this, context, locationInTree);
      // Holds the failure to enrich and rethrow. Successful paths return before it is used.
      Throwable thrown = null;
      // Listen to evaluation?  Otherwise just evaluate.
      if (expressionMeter == null) {
        try {
          return eval0(locationInTree, context);
        } catch (SignalError e) {
          // SignalError bypasses stack enrichment and propagates as is.
          throw e;
        } catch (Throwable e) {
          thrown = e;
        }
      } else {
        try {
          Value x = eval0(locationInTree, context);
          expressionMeter.onEvalSuccessful(this, locationInTree, x);
          return x;
        } catch (Throwable e) {
          // The original exception is rethrown inside this try so both it and anything thrown by
          // onEvalFailure go through the same SignalError check. A listener failure replaces the
          // original exception.
          try {
            expressionMeter.onEvalFailure(this, locationInTree, e);
            throw e;
          } catch (SignalError err) {
            throw err;
          } catch (Throwable t) {
            thrown = t;
          }
        }
      }
      // Script stack data is attached to the failing exception itself before it leaves this node.
      enrichRootCauseExceptionWithSailStack(thrown, locationInTree, context);
      throw thrown;
    }
    catch (Throwable t) {
      // Declared to return so the statement can be a throw. The call never returns and rethrows t
      // with its original type.
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Enriches only when an evaluation-status id exists for the context or enrichment is turned on,
   * and only if the context reports the exception as not yet enriched. Any failure here is logged
   * and swallowed so the original exception still propagates.
   */
  private void enrichRootCauseExceptionWithSailStack(Throwable rootCause, EvalPath locationInTree, TalsatraScriptContext context){
    try {
      ExpressionEnvironment env = context.getExpressionEnvironment();
      String esId = env.getEvaluationStatusService().getEsIdByContextId(context.getId());
      if ((esId != null || env.isSailStackErrorEnrichmentEnabled()) && !context.hasExceptionBeenEnriched(rootCause)){
        addSailStackToException(rootCause, env, context, locationInTree, esId);
      }
    } catch (Exception stackEnrichmentException) {
      LOG.error("Failed to attach SAIL stack data to an exception", stackEnrichmentException);
    }
  }

  private void addSailStackToException(Throwable rootCause, ExpressionEnvironment env, TalsatraScriptContext context,
                                       EvalPath locationInTree, String esId){
      // The new trace is the script frames, then one separator frame whose method name carries the
      // esId (which may be null), then a truncated Java trace.
      StackTraceElement[] sailStack = getSailStack(env, context, locationInTree);
      List<StackTraceElement> stack = new ArrayList<>(Arrays.asList(sailStack));
      stack.add(new StackTraceElement(SAIL_STACK_TRACE_SEPARATOR, "esId="+ esId, null, -1));
      // add limited java stack to sail stack
      List<StackTraceElement> javaStack = Arrays.asList(rootCause.getStackTrace());
      int javaStackLimit = env.getSettingsProvider().getSailConfiguration().getJavaStackLimit();
      // Keeps only the first javaStackLimit Java frames. With a limit of 20 and a 50-frame trace,
      // frames 0 to 19 are kept.
      stack.addAll(javaStackLimit < javaStack.size() ? javaStack.subList(0, javaStackLimit) : javaStack);
      // Overwrites the exception's own stack trace, so the change is visible to every later
      // handler and logger.
      rootCause.setStackTrace(stack.toArray(new StackTraceElement[0]));
  }

  private StackTraceElement[] getSailStack(ExpressionEnvironment env, TalsatraScriptContext context,
                                      EvalPath locationInTree) {

    getSource();
    // The call site built from this node and path is what the monitor turns into script stack
    // frames.
    CallSiteInfo callSiteInfo = createCallSiteInfo(context, locationInTree);
    return env.getExpressionsMonitor().getStackFramesForLoggingService().getStackTrace(callSiteInfo);
  }

  @Override
  public CallSiteInfo createCallSiteInfo(TalsatraScriptContext context, EvalPath locationInTree) {
    // getLineNumber returns -1 when this node has no source.
    final int lineNumber = getLineNumber();
    return new CallSiteInfo(context, locationInTree, lineNumber);
  }

  public static CallSiteInfo createCallSiteInfo(Tree tree, TalsatraScriptContext context,
      EvalPath locationInTree) {
    // Lets callers holding a possibly null tree get a null call site instead of a
    // NullPointerException.
    if (tree == null) {
      return null;
    }

    return tree.createCallSiteInfo(context, locationInTree);
  }

  private int getLineNumber() {
    final TokenText ts = getSource();
    return (ts == null) ? -1 : ts.getLine();
  }

  /**
   * Times the full evaluation, including children, and passes the elapsed nanoseconds to the
   * category logic together with the currently memoized category, which may still be null.
   */
  protected Value eval0(EvalPath locationInTree, TalsatraScriptContext context) throws ScriptException {
    long startTime = System.nanoTime();
    Value result = eval(locationInTree, context, body);
    long duration = System.nanoTime() - startTime;
    ResourceBoundCategory.determineIfResourceBoundCategoryShouldChange(context, duration, locationInTree, resourceBoundCategory);
    return result;
  }

  /**
   * Evaluation entry for an explicit body array. It notifies the path's listener, when there is
   * one, about success or failure.
   */
  public final <T> Value<T> eval(EvalPath locationInTree, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    EvaluationResultHandler expressionMeter = locationInTree.getEvaluationResultHandler();
    // No listening?  Then just return.
    if (expressionMeter == null)
      return evalWrapped(locationInTree, context, body);

    // A listener failure during onEvalFailure replaces the original exception.
    try {
      Value x = evalWrapped(locationInTree, context, body);
      expressionMeter.onEvalSuccessful(this, locationInTree, x);
      return x;
    } catch (Throwable e) {
      expressionMeter.onEvalFailure(this, locationInTree, e);
      throw e;
    }
  }

  /**
   * Internal method allowing subclasses to intercept evaluation results and
   * catch both return values and exceptions.
   */
  protected <T> Value<T> evalWrapped(EvalPath locationInTree, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Children are always evaluated before this node's own eval sees their values.
    try {
      return eval(locationInTree, context, evalChildren(locationInTree, context, body));
    } catch (ExpressionRuntimeException e) {
      // Runtime expression errors are tagged with this node's span and rethrown.
      throw e.inSpan(this);
    } catch (Exception e) {
      // Other checked and runtime exceptions are wrapped. The message is passed on only when it is
      // non-empty, and Errors are not caught here.
      String message = e.getMessage();
      if (message != null && message.length() > 0) {
        throw new TalsatraScriptException(e.getMessage(), e).inSpan(this);
      } else {
        throw new TalsatraScriptException(e).inSpan(this);
      }
    }
  }

  /**
   * By default ignores the extra context, id and body and evaluates normally. Subclasses may
   * override this to take part in binding.
   */
  public Value evalAndAllowBind(EvalPath locationInTree, TalsatraScriptContext context, TalsatraScriptContext evalContext, Id id, Tree[] body) throws ScriptException {
    return eval(locationInTree, context);
  }

  /**
   * Public hook around the private loop, so subclasses can change how children are evaluated.
   */
  public Value[] evalChildren(EvalPath locationInTree, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    return evalChildren0(locationInTree, context, body);
  }

  /**
   * Evaluates this tree from the already evaluated values of its children.
   */
  protected abstract Value eval(EvalPath locationInTree, TalsatraScriptContext context, Value[] data) throws ScriptException;

  private Value[] evalChildren0(EvalPath locationInTree, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // A null body yields a null array, not an empty one, for the abstract eval to handle.
    if (body == null)
      return null;

    final int size = body.length;
    final Value[] evaled = new Value[size];
    // Children run strictly left to right, and each receives the path extended by its index.
    for (int i = 0; i < size; i++)
      evaled[i] = evalChild(locationInTree, context, body[i], i);
    return evaled;
  }

  private Value evalChild(EvalPath locationInTree, TalsatraScriptContext context, Tree child, int i) throws ScriptException {
    try {
      // The child is given the path extended by its index, so nested children get distinct paths.
      Value value = child.eval(locationInTree.addPosition(i), context);

      // Reference values are resolved before reaching nodes that don't accept references, which is
      // the default.
      if (!supportsReferences()) {
        value = value.dereference();
      }

      return value;
    } catch (ExpressionRuntimeException e) {
      // The child position is recorded 1-based, so a failure in body[0] is reported as tree 1.
      throw e.inSpan(this).inTree(this, i + 1); // 1-indexed trees
    }
  }

  /**
   * Renders only this node's own tokens with its annotations, without its children.
   */
  public StringBuilder appendIsolatedString(StringBuilder buf, boolean pretty) {
    final TokenCollection tc = new ParseModelTokenCollection();
    appendIsolatedSourceTokens(tc);
    buf.append(tc.toString(pretty));
    return buf;
  }

  /**
   * Order is leading annotations, the node's base tokens, then trailing annotations. No child
   * tokens are included.
   */
  public TokenCollection appendIsolatedSourceTokens(TokenCollection tc) {
    if (this.prependSource != null)
      tc.addAll(this.prependSource);
    appendBaseTokens(tc);
    if (this.appendSource != null)
      tc.addAll(this.appendSource);
    return tc;
  }

  /**
   * Collects comments from the leading annotations first, then from this node's own source token
   * if present.
   */
  public StringBuilder addPrependedComments(StringBuilder buf) {
    if (this.prependSource != null) {
      for (TokenText ts : this.prependSource) {
        buf.append(ts.getComments());
      }
    }
    if (this.source != null)
      buf.append(this.source.getComments());
    return buf;
  }

  /**
   * Only trailing annotations are consulted. The node's own source comments are included by
   * addPrependedComments instead.
   */
  public StringBuilder addAppendedComments(StringBuilder buf) {
    if (this.appendSource != null) {
      for (TokenText ts : this.appendSource) {
        buf.append(ts.getComments());
      }
    }
    return buf;
  }

  /**
   * Returns the string representation of this expression.
   */
  @Override
  public final String toString() {
    // Always pretty-printed and includes both leading and trailing annotations.
    return toString(true);
  }

  public String toString(boolean includePrepended, boolean includeAppended) {
    StringBuilder buf = new StringBuilder();
    appendString(buf, true, includePrepended, includeAppended);
    return buf.toString();
  }

  public String toString(boolean pretty) {
    StringBuilder buf = new StringBuilder();
    appendString(buf, pretty, true, true);
    return buf.toString();
  }

  public void appendString(StringBuilder builder, boolean pretty) {
    appendString(builder, pretty, true, true);
  }

  /**
   * Output order is leading annotations, base text, body text, then trailing annotations. Each
   * annotation can be left out through its flag.
   */
  private void appendString(StringBuilder builder, boolean pretty, boolean includePrepended, boolean includeAppended) {
    if (prependSource != null && includePrepended) {
      for (TokenText text : prependSource)
        builder.append(text.toString(pretty));
    }

    appendBaseString(builder, pretty);
    appendBodyString(builder, pretty);

    if (appendSource != null && includeAppended) {
      for (TokenText text : appendSource)
        builder.append(text.toString(pretty));
    }
  }

  public abstract StringBuilder appendBodyString(StringBuilder sb, boolean pretty);

  /**
   * Returns a new collection holding the full token sequence of this node and, through
   * appendBodyTokens, its body.
   */
  public TokenCollection getAllTokens() {
    final TokenCollection tc = new TokenCollection();
    appendTokens(tc);
    return tc;
  }

  /** Appends all tokens of this expression to the given collection. */
  public void appendTokens(TokenCollection tc) {
    if (this.prependSource != null)
      tc.addAll(this.prependSource);
    appendBaseTokens(tc);
    appendBodyTokens(tc, this.body);
    if (this.appendSource != null) {
      tc.addAll(this.appendSource);
    }
  }

  public abstract void appendBodyTokens(TokenCollection tc, Tree[] body);

  /**
   * Returns the prepended source tokens of this expression as a string.
   */
  public String getPrependSource() {
    // Leading annotation tokens plus any tokens the source token carries before itself.
    return getPrependedSourceTokens().toString();
  }

  /**
   * Returns the live deque, or null if no leading tokens were ever added. Changes made through it
   * affect this node.
   */
  public Deque<TokenText> getPrependSourceAsDeque() {
    return prependSource;
  }

  /**
   * Order is this node's leading annotations first, then the source token's own prepended tokens.
   */
  public TokenCollection getPrependedSourceTokens() {
    TokenCollection tc = new TokenCollection();
    if (this.prependSource != null)
      tc.addAll(this.prependSource);
    getPrependedBodyTokens(tc, this.body);
    return tc;
  }

  /**
   * Appends the prepended tokens to the TokenCollection and returns it
   * 
   * @param tc
   *          The TokenCollection to append the prepended tokens to
   * @return The supplied TokenCollection with the new tokens attached to it
   */
  protected TokenCollection getPrependedBodyTokens(TokenCollection tc, Tree[] body) {
    // A node without a source contributes nothing here.
    TokenCollection prependedTokenCollection = this.getSource() == null ? null : this.getSource().getPrepended();
    if (prependedTokenCollection != null) {
      tc.addAll(prependedTokenCollection);
    }
    return tc;
  }

  /** Returns the appended source tokens of this expression as a string. */
  public String getAppendSource() {
    // The source token's appended tokens followed by the trailing annotations.
    return getAppendedSourceTokens().toString();
  }

  /**
   * Returns the live deque, or null when nothing was appended.
   */
  public Deque<TokenText> getAppendSourceAsDeque() {
    return appendSource;
  }

  /**
   * Mirror of the prepended order: the source token's appended tokens come first, then the
   * trailing annotations.
   */
  public TokenCollection getAppendedSourceTokens() {
    TokenCollection tc = new TokenCollection();
    getAppendedBodyTokens(tc, this.body);
    if (this.appendSource != null) {
      tc.addAll(this.appendSource);
    }
    return tc;
  }

  /**
   * Appends the appended tokens to the TokenCollection and returns it
   * 
   * @param tc
   *          The TokenCollection to append the appended tokens to
   * @return The supplied TokenCollection with the new tokens attached to it
   */
  protected TokenCollection getAppendedBodyTokens(TokenCollection tc, Tree[] body) {
    // Nothing is added when there is no source or it carries no appended tokens.
    TokenCollection appendedTokenCollection = this.getSource() == null ? null : this.getSource().getAppended();
    if (appendedTokenCollection == null) {
      return tc;
    }
    tc.addAll(appendedTokenCollection);
    return tc;
  }

  /**
   * Returns a string representation of this expression without the prepended
   * or appended expressions
   */
  public StringBuilder appendBaseString(StringBuilder sb, boolean pretty) {
    // Default contributes no text. Subclasses append their own operator or literal text here.
    return sb;
  }

  /**
   * Appends the base tokens of the tree, without the prepended or appended
   * tokens
   * 
   * @param tc
   *          The TokenCollection to append the base tokens to
   */
  public void appendBaseTokens(TokenCollection tc) {
    // Do nothing
  }

  /**
   * Defaults to the child trees themselves.
   */
  protected Object[] getData() {
    return getBody();
  }

  protected NumericClass getNumericClass(final Value[] values) {
    // Starts from NON and widens with each value's numeric class in turn, so an empty array yields
    // NON.
    NumericClass nc = NumericClass.NON;
    for (final Value value : values)
      nc = nc.widen(value.getType().getNumericClass());
    return nc;
  }

  public Id getId() {
    // Nodes without an identifier return null. Subclasses that bind or reference names override
    // this.
    return null;
  }

  public Id getQualifiedId() {
    // Defaults to the unqualified id.
    return getId();
  }

  /**
   * Analyze returns a Structure giving information about the return type of
   * this tree.
   */
  public Structure analyze(StructureBindings bindings) throws ScriptException {
    // Analyzes children first and then combines their structures for this node.
    return analyze(bindings, analyzeChildren(bindings));
  }

  protected Structure[] analyzeChildren(StructureBindings bindings) throws ScriptException {
    return analyzeChildren(bindings, getBody());
  }

  protected Structure[] analyzeChildren(StructureBindings bindings, Tree... body) throws ScriptException {
    // A null body gives a null array, which analyzeLiteral treats as not foldable.
    if (body == null)
      return null;

    final int size = body.length;
    final Structure[] structures = new Structure[size];
    for (int i = 0; i < size; i++)
      structures[i] = body[i].analyze(bindings);
    return structures;
  }

  /**
   * Constant folding. It runs this node's eval on its children's known values only when every
   * child structure is non-null and value-only.
   */
  protected StructureValue analyzeLiteral(StructureBindings bindings, Structure... structure) throws ScriptException {
    if (structure == null)
      return null;

    try {
      for (int i = 0, size = structure.length; i < size; i++) {
        final Structure st = structure[i];

        if (st == null)
          return null;

        // One unknown or non-value child makes the whole node non-constant.
        if (!st.isValueOnly())
          return null;
      }

      Value[] values = new Value[structure.length];
      for (int i = 0; i < values.length; i++) {
        try {
          values[i] = structure[i].getValue();
        } catch (final IllegalStateException x) {
          // A structure that claims to be value-only but cannot give a value also aborts folding.
          return null;
        }
      }

      // Evaluates from a fresh root path in the analysis context. An empty child array folds
      // childless nodes directly.
      return new StructureValue(eval(EvalPath.init(), bindings.getTalsatraScriptContext(), values));
    } catch (final Exception x) {
      return null;
    }
  }

  public Structure analyze(StructureBindings bindings, Structure[] children) throws ScriptException {
    Structure literal = analyzeLiteral(bindings, children);
    // Falls back to an unknown structure when folding was not possible.
    return (literal == null) ? Structure.unknown() : literal;
  }

  /**
   * Default discovery only recurses into children in order. Nodes that introduce or read variables
   * override it.
   */
  public void discover(DiscoveryBindings bindings) throws ScriptException {
    final Tree[] ts = getBody();
    if (ts == null) {
      return;
    }
    for (final Tree t : ts)
      t.discover(bindings);
  }

  /**
   * @return true if the tree contains deferred child trees
   **/
  public final boolean isProjection() {
    // Only direct children are checked, not deeper descendants.
    Tree[] children = getBody();
    if (children == null) {
      return false;
    }
    for (Tree child : children) {
      if (Projection.isDeferredTree(child)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Package-private so only code in this package can mark a node as let-bound.
   */
  final void setLetBindingId(Id id) {
    letBindingId = id;
  }

  public final Id getLetBinding() {
    return letBindingId;
  }

  /**
   * Returns true if this Tree supports member, index and method access
   * operations
   * 
   * @return True if this Tree supports member, index and method access
   *         operations, false otherwise
   */
  public boolean supportsReferences() {
    return false;
  }

  /**
   * Returns true if this Tree performs an assignment, such as a let !bindings
   * 
   * @return True if this Tree performs an assignment
   */
  public boolean isAssignment() {
    return false;
  }

  /**
   * Returns true if this Tree is Deferred or if anyone of its descendants are
   * Deferred.
   * This function determines whether a tree may or may not contain any trees
   * that require deferred evaluation.
   * 
   * @return True if this tree is a deferred tree or if anyone of its descendants
   *         are a deferred tree.
   */
  public boolean isDeferred() {
    return false;
  }

  @Override
  public final EvalPath getLexicalEvalPath() {
    return lexicalEvalPath;
  }

  @Override
  public final TalsatraScriptContext getLexicalContext() {
    return this.lexicalContext;
  }

  @Override
  public final Tree defer(EvalPath locationInTree, TalsatraScriptContext context, Type castType) {
    // Subclasses build the deferred form in defer0, and the requested cast type is then applied to
    // it.
    return defer0(locationInTree, context).withCastType(castType);
  }

  protected abstract Tree defer0(EvalPath locationInTree, TalsatraScriptContext context);

  /**
   * Returns true if the evaluation of this tree can be interrupted (currently
   * only through a timeout).
   * 
   * @return True if timeouts are respected for this tree
   */
  protected boolean isInterruptible() {
    // Opt-in flag. Only nodes returning true have their evaluation timeout checked in eval.
    return false;
  }

  public abstract Tree withChildren(Tree[] newBody);

  public abstract Tree withCastType(Type castType);

  /**
   * Convenience that prints the whole tree to standard output from depth 0.
   */
  public void dumpTree() {
    dumpTree(System.out, 0);
  }

  @SuppressWarnings("boxing")
  public void dumpTree(PrintStream out, int d) {
    // A blank line separates each dump at the root.
    if (d == 0)
      out.println("");

    // Indents two dashes per depth, so a node at depth 2 prints as "----> " followed by its text.
    for (int i = 0; i < d; i++)
      out.print("--");
    out.print("> ");
    out.println(toString());
    Tree[] kids = getBody();
    if (kids == null)
      return;
    for (int i = 0; i < kids.length; i++) {
      Tree kid = kids[i];
      // Children are printed depth-first, each one level deeper.
      kid.dumpTree(out, d + 1);
    }
  }

  protected static Value getConstantValue(Rule rule, TalsatraScriptContext context) {
    // Passes the rule itself so the repository lookup is skipped on a cache miss.
    return getConstantValue(Optional.of(rule), rule.getUuid(), context);
  }

  protected static Value getConstantValue(String uuid, TalsatraScriptContext context) {
    // Only the uuid is known, so the rule is fetched from the repository on a cache miss.
    return getConstantValue(Optional.empty(), uuid, context);
  }

  private static Value getConstantValue(Optional<Rule> ruleOpt, String uuid, TalsatraScriptContext context) {
    RuleRepository rr = context.getExpressionEnvironment().getRuleRepository();
    // When the repository reports constant domain values as unsafe, the context is told not to use
    // constant mode.
    if (!rr.isConsDomainConstantModeSafe()) {
      context.disallowConstantMode("consDomain");
    }
    TalsatraScriptContextTop csr = context.getTalsatraTopParent();
    // The cache lives on the top-level context, so every node in one evaluation shares lookups for
    // the same uuid.
    String key = "consValue/" + uuid;
    Value value = (Value) csr.getCachedObject(key);
    // A cached null is indistinguishable from a miss, so a missing rule or null value is looked up
    // again on each call.
    if (value == null) {
      Rule rule = ruleOpt.orElseGet(() -> {
        return rr.getRuleByUuid(uuid);
      });
      value = rule == null ? null : rule.getValue();
      csr.cacheObject(key, value);
    }
    return value;
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory(TalsatraScriptContext context, EvalPath evalPath) {
    // A memoized category is refined per context and path. Otherwise the static category is
    // computed.
    if (resourceBoundCategory != null) {
      return ResourceBoundCategory.getResourceBoundCategoryOrMemoized(context, evalPath, resourceBoundCategory);
    }
    return getResourceBoundCategory();
  }

  @Override
  public ResourceBoundCategory getResourceBoundCategory() {
    // Returns the memoized value, which is CALCULATING if this call is re-entered during its own
    // computation.
    if (resourceBoundCategory != null) {
      return resourceBoundCategory;
    }
    ResourceBoundCategory calculated;
    // The marker is set before computing so a recursive call reaching this node returns
    // CALCULATING instead of recursing without end.
    resourceBoundCategory = ResourceBoundCategory.CALCULATING;
    try {
      calculated = calculateResourceBoundCategory();
      resourceBoundCategory = calculated;
    } catch (LexException | ParseException e) {
      // Expressions that fail to lex or parse are treated as non IO bound
      calculated = ResourceBoundCategory.NON_IO_BOUND;
      // The field is reset so a later call tries again, while this call reports NON_IO_BOUND.
      resourceBoundCategory = null;
    }
    return calculated;
  }

  protected ResourceBoundCategory calculateResourceBoundCategory() {
    // By default a node's category is the combination of its children's categories.
    return getResourceBoundCategory(body);
  }

  private ResourceBoundCategory getResourceBoundCategory(Tree[] trees) {
    return getResourceBoundCategory(trees, ResourceBoundCategory.NON_IO_BOUND);
  }

  private ResourceBoundCategory getResourceBoundCategory(Tree[] trees, ResourceBoundCategory defaultResourceBoundCategory) {
    // A leaf node gets the default, NON_IO_BOUND when called from calculateResourceBoundCategory.
    if (trees == null || trees.length == 0) {
      return requireNonNull(defaultResourceBoundCategory, "defaultResourceBoundCategory");
    }
    ResourceBoundCategory highest = null;
    // Folds each child's category into the running result with combine, in child order.
    for (Tree treeOfInterest : trees) {
      ResourceBoundCategory level = treeOfInterest.getResourceBoundCategory();
      if (highest == null) {
        highest = level;
      } else {
        highest = highest.combine(level);
      }
    }
    // If every child returned null, the default is used instead.
    if (highest != null) {
      return highest;
    }
    return requireNonNull(defaultResourceBoundCategory, "defaultResourceBoundCategory");
  }

  /**
   * Read by countSubNodes when a parent is built, which is why children must be constructed first.
   */
  int getSubTreeCount() {
    return subTreeCount;
  }

  public Set<Discovery.VariableInfo> getVariables() {
    // Computed once on first call with the default domain and then reused.
    if (variables == null) {
      variables = Discovery.discoverFreeVariables(false, null, Domain.DEFAULT, this);
    }
    return variables;
  }

  /**
   * Returns true if this Tree represents a literal constant
   * 
   * @return True if this Tree represents a literal constant
   */
  public boolean isLiteral() {
    // Nodes count as literals by implementing the IsLiteral marker interface, not by overriding
    // this method.
    return this instanceof IsLiteral;
  }

  /**
   * Accepts a TreeVisitor to visit the tree and recursively visit all children
   *
   * @param treeVisitor
   *     the TreeVisitor to accept
   */
  public final <T> T accept(TreeVisitor<T> treeVisitor) {
    // Order is: visit this node, then each child with its own child visitor, then post-visit
    // actions, then the result.
    visitSelf(treeVisitor);
    Tree[] children = this.getBody();
    if (children == null || children.length == 0) {
      performPostVisitActions(treeVisitor);
      return treeVisitor.getResult();
    }
    for (int i = 0; i < children.length; i++) {
      Tree child = children[i];
      // Each child visitor receives the child, its index and any keyword for that position. A null
      // visitor skips the child and its whole subtree.
      TreeVisitor<T> childVisitor = treeVisitor.createChildVisitor(treeVisitor.createChildTreeContext(child, i, getKeywordAtChildIndex(i)));
      if (childVisitor != null) {
        T childResult = child.accept(childVisitor);
        // Child results are fed back to the parent visitor in child order.
        treeVisitor.visitChildResult(childResult);
      }
    }
    performPostVisitActions(treeVisitor);
    return treeVisitor.getResult();
  }

  /**
   * Visit the root node and allow the TreeVisitor to gather context information
   *
   * @param treeVisitor
   *     the TreeVisitor to accept
   */
  protected <T> void visitSelf(TreeVisitor<T> treeVisitor) {
    treeVisitor.visit(this);
  }

  /**
   * Allow TreeVisitor to perform any actions after each recursive step
   *
   * @param treeVisitor
   *     the TreeVisitor to accept
   */
  protected <T> void performPostVisitActions(TreeVisitor<T> treeVisitor) {
    treeVisitor.postVisitActions(this);
  }

  /**
   * Get index as a string if ident, string, or keyword or null otherwise.
   */
  protected String getKeywordAtChildIndex(int i) {
    // Default has no keyword for any position. Subclasses with named arguments return them.
    return null;
  }

  @Override
  public SplitPointConfig memoizeSplitPointConfig(Supplier<SplitPointConfig> splitPointConfig) {
    // Fast path that returns a usable memoized config without running the supplier.
    SplitPointConfig memoized = memoizedSplitPointConfig.get();
    if (memoized != null && memoized != SplitPointConfig.CHANGED) {
      return memoized;
    }

    // The supplier runs only when the stored value is null or CHANGED. updateAndGet may reapply
    // the function under contention, so the supplier can be called more than once.
    return memoizedSplitPointConfig.updateAndGet(currentMemoized -> {
      if (currentMemoized == null || currentMemoized == SplitPointConfig.CHANGED) {
        return splitPointConfig.get();
      } else {
        return currentMemoized;
      }
    });
  }

  /**
   * Package-private raw read, which may return null or CHANGED.
   */
  SplitPointConfig getMemoizedSplitPointConfig() {
    return memoizedSplitPointConfig.get();
  }

  // Rethrows the given throwable unchanged, bypassing checked exception declarations
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // T is inferred as an unchecked type at the call site and the cast is erased, so the original
    // throwable propagates unchanged whatever its real type.
    throw (T) thrown;
  }
}
