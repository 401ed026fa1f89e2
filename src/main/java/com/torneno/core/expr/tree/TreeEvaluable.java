/*
 * Abstract base for call nodes, whose children are the argument trees held in Args, with optional
 * keywords kept alongside them. A call is reached two ways. As a tree, evalWrapped evaluates the
 * children, checks the keywords and calls eval0. As a function value, eval receives already
 * evaluated arguments, runs the same keyword check and also calls eval0; its typed-value form
 * converts on the way in and out. By default eval0 drops the keywords and hands the values to the
 * tree's own evaluation. Rendering and token collection emit the source, then the Args prepend
 * text, the children and the append text.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.ExpressionEvaluationContext;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.ServiceMatch;
import com.torneno.core.monitoring.ReevaluationMetrics;
import com.torneno.core.structure.StructureValue;
import com.torneno.services.ServiceContext;

import com.torneno.core.Structure;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.discovery.DiscoveryBindings;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.fn.ResourceBoundCategory;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

/**
 * A call: a name followed by its arguments in parentheses, possibly by keyword. The arguments are
 * the children of the tree.
 */
public abstract class TreeEvaluable extends Tree implements Evaluable {

  protected final Id id;
  protected final Args args;
  /**
   * Holds one keyword per argument when the call uses keywords, and is null for a positional call,
   * which skips every keyword check.
   */
  protected final String[] keywords;

  protected TreeEvaluable(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
    // A missing Args or a missing body becomes an empty child array, so the tree never holds null
    // children.
    super(evalPath, context, source, args == null || args.getBody() == null ? new Tree[0] : args.getBody());
    this.id = id;
    this.args = args;
    this.keywords = args == null ? null : args.getKeywords();
  }

  protected TreeEvaluable(TreeEvaluable node, Type castType) {
    super(node, castType);
    this.id = node.id;
    this.args = node.args;
    this.keywords = node.keywords;
  }

  /**
   * Rebuilds the Args around the new body so that args and the node's children stay in step. The
   * keywords are kept as they were, so a caller that changes the number of children of a keyed
   * call must keep one keyword per child, or evaluation fails the count check.
   */
  protected TreeEvaluable(TreeEvaluable node, Tree[] body) {
    super(node, body);
    this.id = node.id;
    this.keywords = node.keywords;
    Args old = node.args;
    this.args = old == null ? null : new Args(old.getName(), old.getPrependSource(), old.getAppendSource(), null,
        old.getKeywords(), old.isMixedKeyedAndUnkeyed(), body);
  }

  @Override
  public Id getId() {
    return id;
  }

  public Args getArgs() {
    return args;
  }

  /** The name given at registration in a function repository, if any. */
  private String registeredName;

  @Override
  public void setName(String name) {
    this.registeredName = name;
  }

  /**
   * A name set at registration wins, then the id's original key, then the name in Args; the result
   * is null only when all three are absent.
   */
  @Override
  public String getName() {
    if (registeredName != null) {
      return registeredName;
    }
    if (id != null) {
      return id.getOriginalKey();
    }
    return args == null ? null : args.getName();
  }

  /** Called as a function value: evaluates the call from already evaluated arguments. */
  @Override
  public Value eval(EvalPath evalPath, String[] argumentNames, Value[] argumentValues, TalsatraScriptContext context)
      throws ScriptException {
    // A null argument array is treated as a call with no arguments, so the check and eval0 always
    // receive an array.
    Value[] values = argumentValues == null ? new Value[0] : argumentValues;
    checkEvaluableArgument(argumentNames, values);
    return eval0(evalPath, argumentNames, values, context);
  }

  /** The typed-value form of a call: the arguments and the result cross as typed values. */
  @Override
  public PortableTypedValue eval(EvalPath evalPath, String[] argumentNames, PortableTypedValue[] argumentValues,
      ServiceContext sc, ExpressionEvaluationContext eec, ServiceMatch serviceMatch, TalsatraScriptContext context)
      throws Exception {
    // Each typed argument is converted to a Value in order, the Value form does the work, and the
    // result is converted back. The service context, the evaluation context and the match are not
    // used here.
    Value[] values = new Value[argumentValues == null ? 0 : argumentValues.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = Value.fromTypedValue(argumentValues[i]);
    }
    return eval(evalPath, argumentNames, values, context).toTypedValue();
  }

  @Override
  public Structure analyze(StructureBindings bindings, String[] arguments, Structure... inputStructures)
      throws ScriptException {
    // The argument names are dropped, so analysis goes by the input structures alone.
    return analyze(bindings, inputStructures);
  }

  @Override
  public StructureValue analyzeLiteral(StructureBindings bindings, String[] arguments, Structure... structures)
      throws ScriptException {
    // As with analyze, the argument names play no part.
    return analyzeLiteral(bindings, structures);
  }

  @Override
  public boolean hideFromTrace() {
    return false;
  }

  /** A call node decides itself what to evaluate, so its result is not cached by argument. */
  @Override
  public boolean isCacheable() {
    return false;
  }

  @Override
  public boolean requiresKeywords() {
    return false;
  }

  @Override
  public ReevaluationMetrics.Kind getMetricsKind() {
    return ReevaluationMetrics.Kind.FUNCTION;
  }

  @Override
  public String getMetricsName() {
    return getName();
  }

  /** Whether the arguments may be passed by keyword. */
  @Override
  public boolean supportsKeywords() {
    return false;
  }

  /**
   * Checks the keywords against the evaluated arguments: keywords only where supported, and one per
   * argument.
   */
  protected void checkEvaluableArgument(String[] keyword, Object[] ins) {
    if (keyword == null) {
      return;
    }
    // Any keyword array, even an empty one, is refused when keywords are unsupported, and the base
    // class refuses them. A subclass must override supportsKeywords to accept keyed calls.
    if (!supportsKeywords()) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_UNSUPPORTED, getName());
    }
    // For example, 2 keywords against 3 evaluated arguments fails with KEYWORD_REQUIRED. A null
    // argument array skips this count.
    if (ins != null && keyword.length != ins.length) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, getName());
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected <T> Value<T> evalWrapped(EvalPath ep, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    // Children are evaluated before the keyword check, so an error inside an argument surfaces
    // ahead of a keyword error.
    Value[] values = evalChildren(ep, context, body);
    try {
      checkEvaluableArgument(keywords, values);
      return (Value<T>) eval0(ep, keywords, values, context);
    } catch (ExpressionRuntimeException e) {
      // Runtime errors from the check or from eval0 are tagged with this node's span and function
      // id before being rethrown; other script exceptions pass through untouched.
      throw e.inSpan(this).inFunction(id);
    }
  }

  /** Evaluates the call from its evaluated arguments and their keywords. */
  public Value<?> eval0(EvalPath ep, String[] keywords, Value[] body, TalsatraScriptContext context)
      throws ScriptException {
    // The keywords are ignored here; subclasses that take keyed arguments override this method.
    return eval(ep, context, body);
  }

  public Structure analyze(StructureBindings bindings, Structure[] body) throws ScriptException {
    return super.analyze(bindings, body);
  }

  /** Discovers the arguments; callables that bind variables for their arguments refine this. */
  public void discover(DiscoveryBindings bindings, String[] keywords, Tree... body) throws ScriptException {
    // A null body discovers nothing, and the keywords play no part in this default.
    if (body != null) {
      for (Tree t : body) {
        t.discover(bindings);
      }
    }
  }

  /** How IO bound the called function itself is, apart from its arguments. */
  protected ResourceBoundCategory calculateResourceBoundCategoryOfFunction() {
    return ResourceBoundCategory.NON_IO_BOUND;
  }

  @Override
  protected ResourceBoundCategory calculateResourceBoundCategory() {
    // Merges the function's own category with the one the base tree derives, so overriding
    // calculateResourceBoundCategoryOfFunction changes only the call's own part of the merge.
    return calculateResourceBoundCategoryOfFunction().combine(super.calculateResourceBoundCategory());
  }

  @Override
  public StringBuilder appendBaseString(StringBuilder sb, boolean pretty) {
    // A null source renders as nothing.
    if (source != null) {
      sb.append(source.toString(pretty));
    }
    return sb;
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    if (args != null && args.getPrependSource() != null) {
      sb.append(args.getPrependSource().toString(pretty));
    }
    // Renders the current children, so a node rebuilt by withChildren prints its new arguments
    // between the prepend and append text.
    for (Tree t : getBody()) {
      sb.append(t.toString(pretty));
    }
    if (args != null && args.getAppendSource() != null) {
      sb.append(args.getAppendSource().toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBaseTokens(TokenCollection tc) {
    if (source != null) {
      tc.add(source);
    }
  }

  @Override
  public void appendBodyTokens(TokenCollection tc, Tree[] body) {
    if (args != null && args.getPrependSource() != null) {
      tc.add(args.getPrependSource());
    }
    // Uses the body passed in rather than the node's own children, so the caller chooses which
    // trees are emitted.
    for (Tree t : body) {
      t.appendTokens(tc);
    }
    if (args != null && args.getAppendSource() != null) {
      tc.add(args.getAppendSource());
    }
  }
}
