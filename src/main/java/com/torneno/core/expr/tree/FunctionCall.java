/*
 * Represents one function call in an expression tree and evaluates it: the callee is resolved by
 * id, the arguments are evaluated, and the result is returned. Evaluation enters through
 * evalWrapped, or through eval when the arguments are already evaluated. A call counts as literal
 * when its id is one of a fixed set of literal functions and all of its arguments are literal;
 * such a call is evaluated once and its value cached. Other calls go through resolve, which
 * searches rules, system and internal function repositories, types and runtime variables, and
 * follows id references and lambdas. When nothing is found and the call allows external
 * evaluation, it falls back to an external evaluable. The same resolution also serves structure
 * analysis and binding discovery, and argument evaluation may be scheduled in parallel with
 * per-parameter reevaluation metrics.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.Structure;
import com.torneno.core.expr.AnnotationList;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TalsatraScriptContextTop;
import com.torneno.core.expr.CalledParameters;
import com.torneno.core.expr.DefaultEvaluable;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.FunctionCallProductMetricService;
import com.torneno.core.expr.FunctionCallScheduled;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.IdWithLambda;
import com.torneno.core.expr.InvalidVariableException;
import com.torneno.core.expr.LambdaEvaluable;
import com.torneno.core.expr.LambdaId;
import com.torneno.core.expr.MetricsTrackingState;
import com.torneno.core.expr.Projection;
import com.torneno.core.expr.ProjectionEvaluable;
import com.torneno.core.expr.RuleEvaluable;
import com.torneno.core.expr.RuleEvaluableRequiresTree;
import com.torneno.core.expr.Schedule;
import com.torneno.core.expr.ScheduledResult;
import com.torneno.core.expr.ScheduledResults;
import com.torneno.core.expr.SplitPointConfig;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.FunctionException;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.LiteralFunction;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.fn.convert.Cast;
import com.torneno.core.expr.fn.info.Identity;
import com.torneno.core.expr.fn.info.Map;
import com.torneno.core.expr.fn.info.Null;
import com.torneno.core.expr.fn.logical.False;
import com.torneno.core.expr.fn.logical.True;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.ValueWithEvalPath;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;
import com.torneno.core.expr.portable.performance.Measurement;
import com.torneno.core.expr.portable.repository.FunctionRepository;
import com.torneno.core.expr.rule.PluginComponentRule;
import com.torneno.core.expr.rule.Rule;
import com.torneno.core.expr.rule.RuleRepository;
import com.torneno.core.expr.tree.visitor.TreeVisitor;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.op.TypeEvaluable;
import com.torneno.core.structure.StructureValue;
import com.torneno.core.util.PortableArrayUtils;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunctionCall extends TreeEvaluable implements ExpressionRuntimeException.SpanProvider, IsFunctionCall,
    AnnotationProvider {

  private static final Logger LOG = LoggerFactory.getLogger(FunctionCall.class);

  /**
   * Maps function ids to the literal function that evaluates them. A call whose id is a key here
   * and whose arguments are all literal is treated as a literal by getLiteralFunction. The map is
   * filled only in the static initializer below and only read afterwards.
   */
  private static final java.util.Map<Id, LiteralFunction> POTENTIAL_LITERALS = new HashMap<>();
  static {
    POTENTIAL_LITERALS.put(Cast.FN_ID, new Cast());
    POTENTIAL_LITERALS.put(False.FN_ID, new False());
    POTENTIAL_LITERALS.put(Identity.FN_ID, new Identity());
    POTENTIAL_LITERALS.put(Map.FN_ID, new Map());
    POTENTIAL_LITERALS.put(Null.FN_ID, new Null());
    POTENTIAL_LITERALS.put(True.FN_ID, new True());

    // Alternative ids share the literal function of the primary id
    POTENTIAL_LITERALS.put(Cast.FN_ALTERNATIVE_ID, POTENTIAL_LITERALS.get(Cast.FN_ID));
    POTENTIAL_LITERALS.put(False.FN_ALTERNATIVE_ID, POTENTIAL_LITERALS.get(False.FN_ID));
    POTENTIAL_LITERALS.put(Identity.FN_ALTERNATIVE_ID, POTENTIAL_LITERALS.get(Identity.FN_ID));
    // map_v1 is registered under both the FN and DEFAULT domains, so either spelling maps to the
    // same Map instance.
    POTENTIAL_LITERALS.put(new Id(Domain.FN, "map_v1"), POTENTIAL_LITERALS.get(Map.FN_ID));
    POTENTIAL_LITERALS.put(new Id(Domain.DEFAULT, "map_v1"), POTENTIAL_LITERALS.get(Map.FN_ID));
    POTENTIAL_LITERALS.put(Null.FN_ALTERNATIVE_ID, POTENTIAL_LITERALS.get(Null.FN_ID));
    POTENTIAL_LITERALS.put(True.FN_ALTERNATIVE_ID, POTENTIAL_LITERALS.get(True.FN_ID));
  }

  // Lazily initialized when this literal is first evaluated.
  private volatile Value literalValue;

  /**
   * Non-null exactly when this call is literal (see isLiteral). It is derived from id and args in
   * the constructors.
   */
  private final LiteralFunction literalFunction;
  /**
   * When set, this id replaces the resolved id in error reports (see getIdForException).
   */
  private final Id displayId;
  /**
   * Never null: a null constructor argument becomes an empty annotation list.
   */
  private final AnnotationList annotations;


  /**
   * Builds an unbound node with no eval path or context; defer0 later creates the bound copy
   * through the private constructor.
   */
  public FunctionCall(TokenText source, Id id, Boolean rule, Boolean internal, Boolean external, Boolean type, Args args, Id displayId,
      AnnotationList annotations) {
    this(null, null, source, id, rule, internal, external, type, args, displayId, annotations);
  }

  private FunctionCall(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Boolean rule, Boolean internal, Boolean external, Boolean type, Args args, Id displayId, AnnotationList annotations) {
    super(evalPath, context, source, id, args);
    this.rule = rule;
    this.internal = internal;
    this.external = external;
    this.type = type;
    // getLiteralFunction reads id and args, so this must follow the super call that sets them.
    this.literalFunction = getLiteralFunction();
    this.displayId = displayId;
    this.annotations = (annotations != null) ? annotations : AnnotationList.valueOf();
  }

  /**
   * Returns the same node when the cast type is unchanged; otherwise it returns a copy that shares
   * every flag, the literal function, the display id and the annotations.
   */
  @Override
  public FunctionCall withCastType(Type castType) {
    if (sameCastType(castType)) {
      return this;
    }
    return new FunctionCall(this, castType);
  }

  protected FunctionCall(FunctionCall node, Type castType) {
    super(node, castType);
    this.rule = node.rule;
    this.internal = node.internal;
    this.external = node.external;
    this.type = node.type;
    this.literalFunction = node.literalFunction;
    this.displayId = node.displayId;
    this.annotations = node.annotations;
  }

  @Override
  public FunctionCall withChildren(Tree[] children) {
    // The copy gets the new children and recomputes its literal function from them (see the
    // body-copy constructor).
    return new FunctionCall(this,children);
  }

  /**
   * Rebinds the call to an eval path and context, keeping every other field; the literal function
   * is recomputed in the private constructor.
   */
  @Override
  protected FunctionCall defer0(EvalPath ep, TalsatraScriptContext context) {
    return new FunctionCall(ep, context, source, id, rule, internal, external, type, args, displayId, annotations);
  }

  /**
   * Constructor for subclasses that have no id: every search flag is on, there is no display id
   * and the annotation list is empty.
   */
  protected FunctionCall(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Args args) {
    super(evalPath, context, source, null, args);
    this.internal = true;
    this.external = true;
    this.rule = true;
    this.type = true;
    this.literalFunction = getLiteralFunction();
    this.displayId = null;
    this.annotations = AnnotationList.valueOf();
  }

  protected FunctionCall(FunctionCall node, Tree[] body) {
    super(node, body);
    this.internal = node.internal;
    this.external = node.external;
    this.rule = node.rule;
    this.type = node.type;
    // Recomputed rather than copied from node, because the replaced body can change whether every
    // argument is literal.
    this.literalFunction = getLiteralFunction();
    this.displayId = node.displayId;
    this.annotations = node.annotations;
  }

  /**
   * Returns a new array one element longer, with newArg last; body itself is not changed. For
   * example, two children plus one argument give a three-element array.
   */
  private static Tree[] appendBody(Tree[] body, Tree newArg) {
    Tree[] newBody = new Tree[body.length + 1];
    PortableArrayUtils.appendElementInto(body, newArg, newBody);
    return newBody;
  }

  /**
   * Produces a new node; this node is left untouched.
   */
  public FunctionCall appendArgument(Tree arg) {
    return new FunctionCall(this, appendBody(getBody(), arg));
  }

  private Resolved getResolved(EvalPath ep, Id id, TalsatraScriptContext context) {
    // Uses the type lookup that also accepts the latest deactivated type; discover instead
    // resolves with Type::getType.
    return resolve(ep, id, context, Type::getActiveTypeOrLatestDeactivatedTypeByQualifiedName);
  }

  /**
   * Select which sources resolve searches: rules, the internal function repository, external
   * evaluation and the type domain. Resolving an id reference can override them locally.
   */
  private final boolean rule, internal, external, type;

  /** The parameter ids of the rule the resolver finds for this call's id; null when it finds none. */
  public Id[] getParameterIds(Function<Id, Rule> ruleResolver) {
    // A null resolver or an unknown rule both yield null.
    Rule rule = ruleResolver == null ? null : ruleResolver.apply(getId());
    return rule == null ? null : rule.getParameterIds();
  }

  @Override
  public AnnotationList getAnnotations() {
    return this.annotations;
  }

  /**
   * Evaluates the argument trees and returns the values in the same order; a null body returns
   * null. Schedule decides whether the children run serially here or through parallel scheduling.
   * Failures are rethrown annotated with this span and the number of parameters reached so far.
   */
  private Value[] evalChildren(EvalPath ep, TalsatraScriptContext context, Tree[] body, boolean supportsReference) {
    Tree[] children = body;
    EvalPath childParent = ep;
    if (children == null) {
      return null;
    }
    int len = children.length;
    EvalPath[] childEvals = new EvalPath[len];
    for (int i = 0; i < len; ++i) {
      // Literal children share the parent path, and the others get their own position. For
      // example, children [1, f(x)] get paths [ep, ep+1].
      childEvals[i] = children[i].isLiteral() ? childParent : ep.addPosition(i);
    }
    SplitPointConfig spc = Schedule.isParallelScheduled(ep, context, children, childEvals, this);
    Value[] values = new Value[len];
    ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();
    // Number of parameters reached so far; reported as the failing parameter
    int index = 0;
    try {
      if (spc.isSerial()) {
        for (int i = 0; i < len; ++i) {
          Tree child = children[i];
          // Incremented before the child is evaluated, so a failure in the third child reports
          // parameter 3.
          index++;
          Value value;
          if (child.isLiteral()) {
            // Literal children are evaluated on the parent path, without parameter metrics and
            // without dereferencing.
            value = child.eval(ep, context);
          } else {
            // Stopping the parameter metric in finally keeps start and stop paired even when the
            // child throws.
            reevaluationMetrics.startParam(i, null);
            try {
              value = child.eval(childEvals[i], context);
            } finally {
              reevaluationMetrics.stopParam(i, null);
            }
            if (!supportsReference) {
              value = value.dereference();
            }
          }
          values[i] = value;
        }
        return values;
      }
      // Metrics are tracked only for non-literal children, matching the serial branch.
      MetricsTrackingState[] childTrackingStates = new MetricsTrackingState[len];
      for (int i = 0; i < len; i++) {
        childTrackingStates[i] = children[i].isLiteral() ? MetricsTrackingState.OFF : MetricsTrackingState.ON;
      }
      // Wait time is recorded in the finally block below, so it is also counted when scheduling or
      // a child fails.
      long startTimeNanos = System.nanoTime();
      try {
        try (ScheduledResults results = Schedule.scheduleAndEval(
            this,
            context,
            childEvals,
            children,
            spc,
            FunctionCallScheduled.FACTORY,
            childTrackingStates)) {
          ReevaluationMetrics.Snapshot[] snapshots = new ReevaluationMetrics.Snapshot[len];
          for (int i = 0; i < len; ++i) {
            index++;
            ScheduledResult result = results.getScheduledResultAt(i, context);
            try {
              // Reading the snapshot in finally means a child's metrics are read even when
              // getValue throws.
              values[i] = result.getValue();
            } finally {
              snapshots[i] = result.getMetricSnapshot();
            }
          }
          addSnapshotsToParentMetrics(snapshots, reevaluationMetrics);
          // Scheduled results may be references; dereference unless the evaluable supports them
          if (!supportsReference) {
            for (int i = 0; i < len; i++) {
              values[i] = values[i].dereference();
            }
          }
        }
      } finally {
        // Time spent waiting for scheduled children, converted to milliseconds and charged to the
        // top-level context together with one wait instance.
        long waitTimeMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos);
        TalsatraScriptContextTop top = context.getTalsatraTopParent();
        top.recordParentWaitMs(waitTimeMillis);
        top.recordParallelWaitInstance();
      }
      return values;
    } catch (ExpressionRuntimeException e) {
      // Runtime exceptions keep their type and gain this span and the parameter index; any other
      // exception is wrapped in a FunctionException with the same details.
      throw e.inSpan(this).inParameter(id, index);
    } catch (Exception e) {
      throw new FunctionException(e).inParameter(id, index).inSpan(this);
    }
  }

  /**
   * Replaces the current parameter metrics with the scheduled snapshots, which are added in child
   * order.
   */
  private void addSnapshotsToParentMetrics(ReevaluationMetrics.Snapshot[] snapshots, ReevaluationMetrics reevaluationMetrics) {
    reevaluationMetrics.clearParams();
    for (ReevaluationMetrics.Snapshot snapshot : snapshots) {
      reevaluationMetrics.addParam(snapshot);
    }
  }

  /**
   * Returns this call's own id; subclasses may override this to supply an evaluable instead. IsId
   * rejects a null id with a NullPointerException.
   */
  protected IdOrEvaluable getProjectedIdOrLambda(EvalPath ep, TalsatraScriptContext context, Id id) throws ScriptException {
    return IdOrEvaluable.id(id);
  }

  @Override
  public Value eval(EvalPath ep, TalsatraScriptContext context, Value[] body) throws ScriptException  {
    IdOrEvaluable idOrLambda = this.getProjectedIdOrLambda(ep, context, this.id);
    if (idOrLambda.isEvaluable()) {
      throw new IllegalStateException("Cannot directly evaluate lambda evaluable with pre-evaluated parameters");
    }

    Id id = idOrLambda.getId();

    Value projection = Projection.supplementProjectedId(ep, context, id, body, keywords);
    if (projection != null) {
      return projection;
    }
    String fname = id.getKey();
    if ((fname == null) || (fname.length() == 0)) {
      throw new ParseTreeException("Invalid expression: missing function name").inSpan(this.getSpan()).inFunction(id);
    }

    Measurement measurement = context.getExpressionEnvironment().getPerformanceMonitors()
      .getFunctionPerformanceMonitor().begin(fname);
    try {
      // -1 stands for "no source line" when the node has no source text.
      int lineNumber = (source == null) ? -1 : source.getLine();
      Resolved resolved = getResolved(ep, id, context);
      Evaluable evaluable = resolved.getEvaluable();
      Value result;
      // Keyword checks come before evaluation: keywords given to an evaluable that does not accept
      // them are an error, and required keywords are checked against args. A null result becomes a
      // NULL-typed value.
      if (evaluable != null) {  // regular or internal function
        if((keywords != null) && (!evaluable.supportsKeywords()))
          throw new TalsatraRuntimeException(ErrorCode.KEYWORD_UNSUPPORTED, fname);
        if(evaluable.requiresKeywords())
          args.errorOnRequiredKeywords();
        try {
          result = context.evalInternalFunction(ep, id, keywords, body, context, evaluable,lineNumber);
          log(fname, body, "function", result);
          return (result == null) ? Type.NULL.valueOf(null) : result;
        } catch (ExpressionRuntimeException e) {
          throw e.inSpan(this.getSpan()).inFunction(id);
        } catch (Exception e) {
          throw new FunctionException(e.getMessage(), e).inSpan(this.getSpan()).inFunction(id);
        }
      }
      boolean externalFn = resolved.getExternal();
      id = resolved.getId();
      if (!(externalFn) || (context.isConstantMode())) {
        boolean rule = resolved.getRule();
        boolean internal = resolved.getInternal();
        // Lists the sources that were searched. For example, rule and internal enabled with
        // external off gives "rule, internal".
        StringBuilder allowedBuff = new StringBuilder();
        if (rule) {
          allowedBuff.append("rule");
          if ((internal) || (externalFn)) {
            allowedBuff.append(", ");
          }
        }
        if (internal) {
          allowedBuff.append("internal");
          if (externalFn) {
            allowedBuff.append(", ");
          }
        }
        if (externalFn) {
          allowedBuff.append("external");
        }
        throw new ParseTreeException(new StringBuilder().append("Invalid function ").append(id).append(" (not available as ").append(allowedBuff).append(")").toString())
                .inSpan(this.getSpan())
                .inFunction(id);
      }
      try {
        // The external path does not normalize a null result to NULL, unlike the internal path
        // above.
        result = context.evalExternalFunction(ep, id, keywords, body, context, lineNumber);
        log(fname, body, "function", result);
      } catch (ExpressionRuntimeException e) {
        throw e.inSpan(this.getSpan()).inFunction(id);
      } catch (Exception e) {
        throw new FunctionException(e).inSpan(this.getSpan()).inFunction(id);
      }
      return result;
    } finally {
      measurement.end();
    }
  }

  private boolean isRuleEvaluable(Evaluable evaluable) {
    // A projection wrapper answers for the evaluable it wraps.
    if (evaluable instanceof ProjectionEvaluable) {
      return ((ProjectionEvaluable)evaluable).isRuleEvaluable();
    }

    return evaluable instanceof RuleEvaluable;
  }

  private boolean isRuleEvaluableRequiresTree(Evaluable evaluable) {
    if (evaluable instanceof ProjectionEvaluable) {
      return ((ProjectionEvaluable)evaluable).isRuleEvaluableRequiresTree();
    }

    return evaluable instanceof RuleEvaluableRequiresTree;
  }

  /**
   * Evaluates with unevaluated argument trees and picks the route by evaluable kind. Rule
   * evaluables that need the tree get this node as well as the trees; other rule evaluables get
   * only the trees; everything else goes through evalImmediate. Keyword checks run first. Errors
   * are reported under the display id when one is set, and runtime exceptions from the platform
   * are rewrapped with a message localized to the context locale, or to US English when the
   * context is null.
   */
  private Value evalEvaluable(EvalPath ep, TalsatraScriptContext context, Tree[] body, Evaluable evaluable, Id originalId) {
    if((keywords != null) && (!evaluable.supportsKeywords()))
      throw new TalsatraRuntimeException(ErrorCode.KEYWORD_UNSUPPORTED, ExpressionRuntimeException.getFunctionDisplayName(getIdForException(originalId),originalId.getDomain()));
    if(evaluable.requiresKeywords())
      args.errorOnRequiredKeywords();

    Value result;
    try {
      if (isRuleEvaluableRequiresTree(evaluable)) {
        try {
          result = ((RuleEvaluableRequiresTree)evaluable).eval(ep, this, keywords, body, context);
        } catch (DefaultEvaluable.SwitchToProjection sp) {
          // The evaluable asked to be evaluated as a projection instead
          result = evalProjection(ep, context, body, evaluable, originalId);
        }
      } else if (isRuleEvaluable(evaluable)) {
        try {
          result = ((RuleEvaluable)evaluable).eval(ep, keywords, body, context);
        } catch (DefaultEvaluable.SwitchToProjection sp) {
          // The evaluable asked to be evaluated as a projection instead
          result = evalProjection(ep, context, body, evaluable, originalId);
        }
      } else {
        result = evalImmediate(ep, context, body, evaluable, originalId);
      }
      log(getName(), body, "function", result);
      return (result == null) ? Type.NULL.valueOf(null) : result;
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this).inFunction(getIdForException(originalId));
    } catch (TalsatraRuntimeException e) {
      throw new FunctionException(e.getLocalizedMessage((context == null) ? Locale.US : context.getLocale()), e).inSpan(this).inFunction(getIdForException(originalId));
    } catch (Exception e) {
      throw new FunctionException(e.getMessage(), e).inSpan(this).inFunction(getIdForException(originalId));
    }
  }

  /**
   * Prefers displayId so errors name the call as written rather than the id it resolved to.
   */
  private Id getIdForException(Id originalId) {
    return this.displayId != null ? this.displayId : originalId;
  }

  /**
   * Evaluates the evaluable immediately; a lambda literal without an id cannot be
   * called with deferred arguments.
   */
  private Value evalProjection(EvalPath ep, TalsatraScriptContext context, Tree[] body, Evaluable evaluable, Id originalId) throws ScriptException {
    // A lambda literal has no id to call it through, so it cannot take this deferred route.
    if (originalId == null && evaluable instanceof LambdaEvaluable) {
      throw new ParseTreeException("Cannot directly call lambda literal with deferred arguments");
    }

    return evaluateValueBody(ep, context, body, evaluable, originalId);
  }

  /**
   * Wraps evaluation in reevaluation metrics under the evaluable's kind and name. When the eval
   * path says it is already inside a looping function with that kind and name, no start or stop is
   * recorded. The stop call in finally keeps the pair balanced when evaluation fails.
   */
  private Value evalImmediate(EvalPath ep, TalsatraScriptContext context, Tree[] body, Evaluable evaluable, Id originalId) throws ScriptException {
    ReevaluationMetrics.Kind metricsKind = evaluable.getMetricsKind();
    String metricsName = evaluable.getMetricsName();
    boolean isLoopingFunction = ep.insideLoopingFunction(metricsKind, metricsName);

    ReevaluationMetrics reevaluationMetrics = context.getExpressionEnvironment().getReevaluationMetrics();
    if (!isLoopingFunction) {
      reevaluationMetrics.start(metricsKind, metricsName);
    }
    try {
      final boolean ruleEvaluable = isRuleEvaluable(evaluable);
      final boolean ruleEvaluableRequiresTree = isRuleEvaluableRequiresTree(evaluable);
      if (!ruleEvaluable && !ruleEvaluableRequiresTree) {
        return evaluateValueBody(ep, context, body, evaluable, originalId);
      }
      return evaluateTreeBody(ep, context, body, evaluable, originalId, ruleEvaluableRequiresTree);
    } finally {
      if (!isLoopingFunction) {
        reevaluationMetrics.stop(metricsKind, metricsName);
      }
    }
  }

  private Value evaluateValueBody(EvalPath ep, TalsatraScriptContext context, Tree[] body, Evaluable evaluable, Id originalId) throws ScriptException {
    // Children are dereferenced unless the evaluable supports references, and a projection can
    // still short-circuit after they are evaluated.
    final Value[] children = this.evalChildren(ep, context, body, evaluable.supportsReferences());
    Value result = Projection.supplementProjectedId(ep, context, originalId, children, keywords);
    if (result != null) {
      return result;
    }

    // -1 stands for "no source line" when source is null.
    int lineNumber = (source == null) ? -1 : source.getLine();
    return context.evalInternalFunction(ep, originalId, keywords, children, context, evaluable, lineNumber);
  }

  private Value evaluateTreeBody(EvalPath ep, TalsatraScriptContext context, Tree[] body, Evaluable evaluable, Id originalId, boolean isRuleEvaluableRequiresTree) throws ScriptException {
    // A projected id may supply the result directly
    final Value projection = Projection.supplementProjectedId(ep, context, originalId, body, keywords);
    if (projection != null) {
      return projection;
    }

    // The node itself is passed only to evaluables that need the tree.
    if (isRuleEvaluableRequiresTree) {
      return ((RuleEvaluableRequiresTree)evaluable).eval(ep, this, keywords, body, context);
    } else {
      return ((RuleEvaluable) evaluable).eval(ep, keywords, body, context);
    }
  }

  @Override
  public <T> Value<T> evalWrapped(EvalPath ep, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Can we be evaluated and logically produce the same result each time?
    if (isLiteral() && !ep.isInsideSubstitutedFunction()) {
      // If we are literal, only evaluate once and save the result
      if (literalValue == null) {
        // Literal children are evaluated directly, with no scheduling, metrics or dereferencing.
        Value[] children = new Value[body.length];
        for (int i = 0; i < body.length; i++) children[i] = body[i].eval(ep, context);
        Value projection = Projection.supplementProjectedId(ep, context, id, children, keywords);
        FunctionCallProductMetricService functionCallProductMetricService = context.getExpressionEnvironment().getFunctionCallProductMetricService();
        // A call is counted only when no projection supplied the result, product metrics are
        // enabled in the context and the service asks to capture. The count records the qualified
        // name, system-only status, sys-rule position and the called parameter shape.
        if (projection == null && context.areFunctionCallProductMetricsEnabled() && functionCallProductMetricService.shouldCaptureProductMetrics()) {
          functionCallProductMetricService.countFunctionCall(
                  getQualifiedId().getName(),
                  isSystemOnly(),
                  ep.isInsideSysRule(),
                  CalledParameters.construct(body.length, keywords, this.literalFunction.getKeywords(), this.literalFunction.supportsDynamicKeywords()));
        }
        // Because the field is volatile, other threads see the stored value; two threads can both
        // compute it before either stores it.
        literalValue = (projection != null) ? projection : literalFunction.evalAsLiteral(ep, keywords, children, context);
      }
      return literalValue;
    }

    // Otherwise, evaluate again
    IdOrEvaluable idOrLambda = this.getProjectedIdOrLambda(ep, context, this.id);
    // A lambda evaluable goes straight to evalEvaluable under the node's own id, with no name
    // check or measurement.
    if (idOrLambda.isEvaluable()) {
      return evalEvaluable(ep, context, body, idOrLambda.getEvaluable(), this.id);
    }

    Id id = idOrLambda.getId();

    String fname = id.getKey();
    if ((fname == null) || (fname.length() == 0)) {
      throw new ParseTreeException("Invalid expression: missing function name").inSpan(this).inFunction(id);
    }

    Measurement measurement = context.getExpressionEnvironment().getPerformanceMonitors()
      .getFunctionPerformanceMonitor().begin(fname);
    try {
      Resolved resolved;
      try {
        resolved = getResolved(ep, id, context);
      } catch (ParseTreeException e) {
        // Resolution errors gain this span and the id before propagating.
        throw e.inSpan(this).inFunction(id);
      }

      Evaluable evaluable = resolved.getEvaluable();
      EvalPath lxep = resolved.getEvalPath();
      // When resolution followed a variable that carried its own eval path, that path is appended
      // so the callee runs in it.
      final EvalPath adjustedEvalPath = (lxep != null) ? ep.addEvalPath(lxep) : ep;
      // System-only functions are rejected unless the adjusted path is inside a system rule.
      if (evaluable.isSystemOnly() && !adjustedEvalPath.isInsideSysRule()) {
        throw new FunctionException(new StringBuilder().append(resolved.getId()).append(" cannot be called from user rule").toString());
      }
      return evalEvaluable(adjustedEvalPath, context, body, evaluable, resolved.getId());
    } finally {
      measurement.end();
    }
  }

  /**
   * Writes one debug line per call and does nothing unless debug logging is on. For example,
   * log("add", [1, 2], "function", 3) writes "function!add(1, 2) => 3"; parameters are printed
   * through their toString.
   */
  public static void log(String name, Object[] params, String type, Value result) {
    if (!LOG.isDebugEnabled())
      return;
    StringBuilder sb = (new StringBuilder()).append(type).append('!').append(name).append('(');
    if (params != null) {
      int length = params.length;
      for (int i = 0; i < length; ++i) {
        if (i != 0) {
          sb.append(", ");
        }
        sb.append(params[i]);
      }
    }
    sb.append(") => ").append(result);
    LOG.debug(sb.toString());
  }

  private Resolved resolve(EvalPath ep, Id id, TalsatraScriptContext context, Function<String, Type<?>> typeLookup) {
    // Uses this node's own search flags as the starting point.
    return resolve(ep, id, context, typeLookup, this.rule, this.internal, this.external, this.type);
  }

  private Resolved resolve(EvalPath ep, Id id, TalsatraScriptContext context, Function<String, Type<?>> typeLookup, boolean rule, boolean internal, boolean external, boolean type) {
    // Actor-domain ids resolve straight to an ActorEvaluable when the context enables it,
    // bypassing every other search.
    if((id.getDomain().isActor()) && (context.isEPExEnabled())){
      return new Resolved(ep, new ActorEvaluable(getLexicalEvalPath(), context, source, id, this.args, displayId, annotations), id,source);
    }

    @SuppressWarnings("deprecation")
    ExpressionEnvironment expressionContext = context.getExpressionEnvironment();
    final RuleRepository ruleRepository = expressionContext.getRuleRepository();
    // eval path of the last id variable reference that was followed
    EvalPath lxep = null;
    // Each pass tries, in order: rules; the system repository for SYS ids; the internal
    // repository; the type domain; and finally the runtime variable named by id. Only an
    // id-reference variable that is neither a lambda id nor a type search leads to another pass,
    // with the referenced id and its domain's flags. lxep holds the eval path of the last variable
    // followed.
    while (true) {
      String lookupKey = id.getKey();
      if ((lookupKey == null) || (lookupKey.length() == 0)) {
        throw new ParseTreeException("Invalid expression: missing function name");
      }

      // Eval-domain ids return a rule only if it is a plugin component rule, and they end in
      // notFound once the internal lookup fails.
      boolean alternativeIdSearch = !id.getDomain().isEval();
      Evaluable evaluable;
      if(((rule) && (Domain.isOneOf(id.getDomain(), Domain.DEFAULT, Domain.RULE))) || (Domain.isOneOf(id.getDomain(), Domain.FN))){
        Rule r = ruleRepository.getRuleById(id);
        if(r != null && (alternativeIdSearch || PluginComponentRule.isPluginComponentRule(r))){
          return new Resolved(lxep, r, id,source);
        }
      }
      if(id.getDomain().isDomain(Domain.SYS)) {
        EvalPath lexicalEvalPath = getLexicalEvalPath();
        final boolean isInsideSysRule;
        // The lexical path, when present, decides whether the call sits in a system rule. Inside
        // one, any function may be found; otherwise only public ones.
        if (lexicalEvalPath == null) {
          isInsideSysRule = ep.isInsideSysRule();
        } else {
          isInsideSysRule = lexicalEvalPath.isInsideSysRule();
        }
        final FunctionRepository.SearchMode searchMode = isInsideSysRule
            ? FunctionRepository.SearchMode.ANY
            : FunctionRepository.SearchMode.PUBLIC;
        final Evaluable sysEvaluable = expressionContext.getFunctionRepository()
            .getFunction(id, searchMode);
        if (sysEvaluable != null) {
          final EvalPath lxep2 = lxep;
          final Id id2 = id;
          // The found evaluable can supply its own resolution; otherwise a plain Resolved is
          // built.
          Optional<Resolved> customizedFunction = sysEvaluable.customizedResolve(lxep, context, id);
          return customizedFunction.orElseGet(() -> new Resolved(lxep2, sysEvaluable, id2,source));
        }
        Rule r = ruleRepository.getRuleById(id);
        if(r != null) {
          return new Resolved(lxep, r, id,source);
        }
      }
      if(internal){
        FunctionRepository functionRepository= expressionContext.getFunctionRepository();
        evaluable = functionRepository.getFunction(lookupKey);
        if (evaluable != null) {
          return new Resolved(lxep, evaluable, id,source);
        }
      }
      if (!alternativeIdSearch) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
      // type domain ids resolve to a type when type search is enabled
      if((type) && (Domain.TYPE.equals(id.getDomain()))) {
        // The original key is used as the qualified type name.
        String qualifiedTypeName = id.getOriginalKey();
        Type actualType = typeLookup.apply(qualifiedTypeName);
        TypeEvaluable evaluable1 = new TypeEvaluable(actualType);
        return new Resolved(lxep, evaluable1, id,source);
      }
      Value runtimeValue;
      try {
        // Variables that are missing or invalid, null, deferred or null-valued all end in
        // notFound.
        runtimeValue = context.getAttribute(id);
      } catch (InvalidVariableException e) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
      if (Value.isNull(runtimeValue)) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }

      if (Type.DEFERRED.equals(runtimeValue.getType())) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
      // Deferred is checked again after dereferencing, since a reference can point to a deferred
      // value.
      runtimeValue = runtimeValue.dereference().getRuntimeValue();

      Type<?> runtimeType = runtimeValue.getType();
      Object v = runtimeValue.getValue();
      if (v == null) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
      if (Type.DEFERRED.equals(runtimeType)) {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
      // Only values that carry an eval path keep one; other values reset lxep to null.
      if (runtimeValue instanceof ValueWithEvalPath) {
        lxep = ((ValueWithEvalPath)runtimeValue).getEvalPath();
      } else {
        lxep = null;
      }

      if (Type.TYPE.equals(runtimeType)) {
        Type<?> t = (Type<?>) v;
        return new Resolved(lxep, new TypeEvaluable(t), id, source);
      }
      if (Type.ID_REFERENCE.equals(runtimeType)) {
        // The referenced id replaces the current one for the next pass.
        id = (Id) v;
        if(id == null)
          throw new ParseTreeException("Invalid expression: missing function name");

        // if Id contains a lambda, we have already resolved, so just return the result
        if (id.hasLambda()) {
          IdWithLambda ilam = (IdWithLambda) id;
          return new Resolved(lxep, ilam.getLambda(), id, source);
        }

        Domain d = id.getDomain();
        // Flags now come from the referenced id's domain, not from the caller, so the next pass
        // searches according to that domain.
        internal = DefaultEvaluable.searchInternal(d);
        external = DefaultEvaluable.searchExternal(d);
        rule = DefaultEvaluable.searchRule(d);
        type = DefaultEvaluable.searchType(d);
         if(type) {
           String lTypeName = id.getOriginalKey();
           try {
             Type<?> lType = typeLookup.apply(lTypeName);
             return new Resolved(lxep, new TypeEvaluable(lType), id, source);
           } catch (InvalidTypeException e) {
             throw new ParseTreeException("Invalid function 'type!" + lTypeName +
                        "' due to invalid type", e);
           }
        }
      } else if(Type.LAMBDA.equals(runtimeType)) {
        LambdaEvaluable lambdaEvaluable = (LambdaEvaluable)runtimeValue.getValue();
        // Projection ids are kept so the projection survives; otherwise the lambda gets its own
        // id. The lambda's location becomes the eval path.
        Id tempId = (id instanceof Projection)?
            id :
            new LambdaId(lambdaEvaluable);
        return new Resolved(lambdaEvaluable.getLocation(), lambdaEvaluable, tempId,source);
      } else {
        return notFound(ep, lxep, id, context, rule, internal, external, type,source);
      }
    }
  }

 /**
  * When external evaluation is off, the reported id may be replaced by the rule that first crossed
  * into system code. The Resolved constructor then either throws a "not available" error or wraps
  * the id in an ExternalEvaluable.
  */
 private Resolved notFound(
     EvalPath ep, EvalPath lxep, Id id,
     TalsatraScriptContext context,
     boolean rule,
     boolean internal,
     boolean external,
     boolean type,
     TokenText source) {
    if (!external) {
      id = getRootUnsupportedFunctionId(ep, id);
    }
    return new Resolved(lxep, null, id, context, rule, internal, external, type, source);
  }

  /***
   * When not found with external evaluable, switch the external id to the root id. Catches unsupported functions
   * from system rules called recursively by user rules so that the unsupported function is reported as a base
   * function instead of as the recursive rule called by the user rule.
   */
  public static Id getRootUnsupportedFunctionId(EvalPath ep, Id id) {
    Rule currentRule = ep.peekRule();
    // The root is searched only inside a system rule, outside a lambda execution context, with a
    // current rule whose id is not suppressed.
    boolean considerRootUnsupportedFunction = ep.isInsideSysRule() && ep.getLambdaExecutionContext() == null && currentRule != null && !ExpressionRuntimeException.isSuppressed(currentRule.getId());
    if (considerRootUnsupportedFunction) {
      // Walks up the frames; the first frame whose parent crosses out of system context supplies
      // the reported rule id. If none qualifies, the original id is returned.
      while (!ep.getListOfSegments().isEmpty()){
        Rule ruleOnStack = ep.peekRule();
        if (ruleOnStack != null && parentStackFrameCrossesIntoSystemContext(ep)) {
          return ruleOnStack.getId();
        }
        ep = ep.getParent();
      }
    }
    return id;
  }

  /***
   * Returns true if the parent stack frame has no rule, has a suppressed rule, or is outside a system rule.
   */
  private static boolean parentStackFrameCrossesIntoSystemContext(EvalPath ep) {
    EvalPath parent = ep.getParent();
    Rule parentRule = parent.peekRule();
    if (parentRule == null) {
      return true;
    }
    return ExpressionRuntimeException.isSuppressed(parentRule.getId()) || !parent.isInsideSysRule();
  }

  @Override
  protected Structure[] analyzeChildren(StructureBindings bnd) throws ScriptException {
    return this.analyzeChildren(bnd, this.getBody());
  }

  @Override
  public Structure analyze(StructureBindings bnd, Structure[] body) throws ScriptException {
    StructureValue literal = this.analyzeLiteral(bnd, body);
    if (literal != null) {
      return literal;
    }

    TalsatraScriptContext context = bnd.getTalsatraScriptContext();
    EvalPath ep = EvalPath.init().insideSystemRule();
    Resolved resolved = getResolved(ep, id, context);
    Evaluable evaluable = resolved.getEvaluable();
    if (evaluable != null) {
      return evaluable.analyze(bnd, keywords, body);
    }
    return Structure.unknown();
  }

  @Override
  public void discover(DiscoveryBindings bnd) throws ScriptException {
    Tree[] children = this.getBody();
    for (Tree child : children) {
      child.discover(bnd);
    }

    if (this.id == null) return;

    Evaluable evaluable;
    try {
      TalsatraScriptContext context = bnd.getTalsatraScriptContext();
      EvalPath ep = EvalPath.init().insideSystemRule();
      // Resolves with Type::getType, unlike evaluation, which also accepts deactivated types.
      evaluable = resolve(ep, id, context, Type::getType).getEvaluable();
    } catch (Exception e) {
      bnd.invalidEvaluable(id, TokenText.getLine(source));
      return;
    }

    if (evaluable != null) {
      discoverBindings(bnd, evaluable);
      return;
    }

    // fall back to the portable function evaluator if no evaluable was resolved
    try {
      TalsatraScriptContext context = bnd.getTalsatraScriptContext();
      // Failures in this fallback propagate wrapped in an ExpressionRuntimeException, unlike
      // resolution failures above.
      Evaluable external = context.getExpressionEnvironment().getPortableFunctionEvaluator().resolve(id.getOriginalKey());
      if (external != null) {
        discoverBindings(bnd, external);
      }
    } catch (Exception e) {
      throw new ExpressionRuntimeException(e);
    }
  }

  /**
   * Records the evaluable for this id and line, then lets the evaluable discover from the argument
   * trees; plugin component rules also register their plugin bindings.
   */
  private void discoverBindings(DiscoveryBindings bnd, Evaluable evaluable) throws ScriptException {
    Integer lineNumber = TokenText.getLine(source);
    bnd.evaluable(id, evaluable, lineNumber);
    evaluable.discover(bnd, keywords, getBody());
    if (evaluable instanceof PluginComponentRule) {
      ((PluginComponentRule)evaluable).discoverPluginBindings(bnd, lineNumber);
    }
  }

  @Override
  protected ResourceBoundCategory calculateResourceBoundCategoryOfFunction() {
    if (id == null) {
      return ResourceBoundCategory.NON_IO_BOUND;
    }
    if (!id.isDomain(Domain.SYS) && !id.isDomain(Domain.FN) && !id.isDefaultDomain()) {
      return ResourceBoundCategory.NON_IO_BOUND;
    }
    FunctionRepository repository = EvaluationEnvironment.getFunctionRepository();
    if (repository == null) {
      return ResourceBoundCategory.NON_IO_BOUND;
    }
    return repository.getResourceBoundCategory(id);
  }

  @Override
  public final boolean isLiteral() {
    return literalFunction != null;
  }

  private LiteralFunction getLiteralFunction() {
    // A call is literal when its id is in POTENTIAL_LITERALS and every argument is literal; no
    // arguments at all also counts. For example, true() is literal, while a map call with a
    // non-literal argument f(x) is not.
    final LiteralFunction literalFunction = POTENTIAL_LITERALS.get(id);
    if (literalFunction == null) {
      return null;
    }

    final Tree[] args = this.args.getBody();
    if (args == null) {
      return literalFunction;
    }

    for (Tree arg : args) {
      if (!arg.isLiteral()) {
        return null;
      }
    }

    return literalFunction;
  }

  @Override
  protected <T> void visitSelf(final TreeVisitor<T> visitor) {
    visitor.visit(this);
  }

  @Override
  protected <T> void performPostVisitActions(final TreeVisitor<T> visitor) {
    visitor.postVisitActions(this);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // Annotations are written before the call's own text.
    sb.append(this.annotations.toExpressionString());
    return super.appendBodyString(sb, pretty);
  }

  /**
   * Result of resolution: the evaluable to run, wrapped for projection, the id with any projection
   * removed, and the eval path of the last variable followed. The four flags record which sources
   * were searched and are used to build error messages.
   */
  public static class Resolved {

    private final boolean rule;
    private final boolean internal;
    private final boolean external;
    private final boolean type;
    private final EvalPath evalPath;
    private final Evaluable evaluable;
    private final Id id;

    /**
     * Builds a result with every flag off and no context, for use when an evaluable was found.
     */
    public Resolved(
        EvalPath evalPath,
        Evaluable evaluable,
        Id id,
        TokenText source) {
      this(evalPath, evaluable, id, null, false, false, false, false, source);
    }

    public Resolved(
        EvalPath evalPath,
        Evaluable evaluable,
        Id id,
        TalsatraScriptContext context,
        boolean rule,
        boolean internal,
        boolean external,
        boolean type,
        TokenText source) {
      this.rule = rule;
      this.internal = internal;
      this.external = external;
      this.type = type;
      this.evalPath = evalPath;
      // With no evaluable, a call without external evaluation fails here; otherwise constant mode
      // is disallowed and the id is wrapped for external evaluation.
      if (evaluable == null) {
        if (!external) {
          List<String> allowed = new ArrayList<>();
          if (rule) {
            allowed.add("rule");
          }
          if (internal) {
            allowed.add("internal");
          }
          if (type) {
            allowed.add("type");
          }
          String displayName = null;
          // SYS ids are shown by the display name that the metadata provider gives for the folded
          // key, when it has one.
          if (Domain.SYS.equals(id.getDomain())) {
            String foldedName = id.getKey();
            displayName = context.getExpressionEnvironment().getEvolutionMetadataProviders()
                .getRuleEvolutionMetadataProvider().getDisplayNameByFoldedName(foldedName);
          }
          Id displayId = (displayName != null) ? new Id(Domain.SYS, displayName) : id;
          String idToDisplay = displayId.toString();
          StringBuilder msg = new StringBuilder();
          msg.append("Invalid function ").append(idToDisplay).append(" (not available as ");
          msg.append(Arrays.toString(allowed.toArray(new String[allowed.size()]))).append(")");
          String notAvailableMsg = msg.toString();
          String unavailableMsg = "The function "+idToDisplay+" is unavailable.";

          // Arrays.toString brackets the list, giving for example "Invalid function X (not
          // available as [rule, internal])". With nothing searched, the message says the function
          // is unavailable.
          throw new ParseTreeException(!allowed.isEmpty() ? notAvailableMsg : unavailableMsg);
        }
        context.disallowConstantMode("external");
        evaluable = new FunctionCall.ExternalEvaluable(id, context, source);
      }

      // Projection handling is applied even to external evaluables, and the stored id has its
      // projection removed.
      this.evaluable = ProjectionEvaluable.project(id, evaluable);
      this.id = (id instanceof Projection) ? ((Projection)id).removeProjection() : id;
    }

    public Evaluable getEvaluable() {
      return this.evaluable;
    }

    public Id getId() {
      return this.id;
    }

    public EvalPath getEvalPath() {
      return this.evalPath;
    }

    public boolean getRule() {
      return this.rule;
    }

    public boolean getInternal() {
      return this.internal;
    }

    public boolean getExternal() {
      return this.external;
    }

    public boolean getType() {
      return this.type;
    }

    @Override
    public String toString() {
      // Prints the id, plus the evaluable's class name in parentheses when there is one.
      StringBuilder sb = new StringBuilder();
      return sb.append(this.id)
          .append((this.evaluable != null) ? (" (" + this.evaluable.getClass().getName() + ")") : "")
          .toString();
    }
  }


  /**
   * Evaluable for functions evaluated outside the repositories. eval0 passes the call to the
   * context it receives, with this id and the source line. The context and source fields are
   * transient, so after deserialization source is null and the line becomes -1.
   */
  public static class ExternalEvaluable extends DefaultEvaluable {
    private static final long serialVersionUID = 1L;
    private Id id;
    private transient TalsatraScriptContext context;
    private transient TokenText source;

   public ExternalEvaluable(Id id, TalsatraScriptContext context, TokenText source) {
      super(id.getKey());
      this.id = id;
      this.context = context;
      this.source = source;
    }

    @Override
    public Value<?> eval0(EvalPath ep, String[] keywords, Value[] body, TalsatraScriptContext context) throws ScriptException {
      TokenText s = this.source;
      int line = (s == null) ? -1 : s.getLine();
      return context.evalExternalFunction(ep, id, keywords, body, context, line);
    }

    @Override
    public void discover(DiscoveryBindings bnd, String[] keywords, Tree... body) throws ScriptException {
      // Registers the plugin that serves this function name as a literal plugin uuid, when the
      // portable evaluator knows one.
      ExpressionEnvironment exprCxt = bnd.getTalsatraScriptContext().getExpressionEnvironment();
      String uuid = exprCxt.getPortableFunctionEvaluator().getPluginKeyByFunctionName(id.getKey());
      if(uuid != null) {
        bnd.useLiteralUuid(Type.PLUGIN, uuid, TokenText.getLine(source));
      }
    }
  }

  /**
   * Holds either an id or an evaluable. Accessors that do not apply to the variant throw
   * UnsupportedOperationException, so callers test isEvaluable or isId first.
   */
  public abstract static class IdOrEvaluable {
    public Id getId() {
      throw new UnsupportedOperationException();
    }

    public Evaluable getEvaluable() {
      throw new UnsupportedOperationException();
    }

    public boolean isEvaluable() {
      return false;
    }

    public static IdOrEvaluable id(Id id) {
      return new IsId(id);
    }

    public static IdOrEvaluable evaluable(Evaluable evaluable) {
      return new IsEvaluable(evaluable);
    }

    public boolean isId() {
      return false;
    }
  }

  public static final class IsId extends IdOrEvaluable {
    private final Id id;

    private IsId(Id id) {
      // A null id is rejected at construction, so getId never returns null.
      if (id == null) {
        throw new NullPointerException("Cannot invoke null Id Reference");
      }

      this.id = id;
    }

    @Override
    public Id getId() {
      return this.id;
    }

    @Override
    public boolean isId() {
      return true;
    }
  }

  public static final class IsEvaluable extends IdOrEvaluable {
    private final Evaluable evaluable;

    private IsEvaluable(Evaluable evaluable) {
      // A null evaluable is rejected at construction, so getEvaluable never returns null.
      if (evaluable == null) {
        throw new NullPointerException("Cannot invoke null Evaluable");
      }

      this.evaluable = evaluable;
    }

    @Override
    public Evaluable getEvaluable() {
      return this.evaluable;
    }

    @Override
    public boolean isEvaluable() {
      return true;
    }
  }
}
