package com.torneno.core.expr.tree;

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
public abstract class TreeEvaluable extends Tree {

  protected final Id id;
  protected final Args args;
  protected final String[] keywords;

  protected TreeEvaluable(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id id, Args args) {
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

  public String getName() {
    if (id != null) {
      return id.getOriginalKey();
    }
    return args == null ? null : args.getName();
  }

  /** Whether the arguments may be passed by keyword. */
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
    if (!supportsKeywords()) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_UNSUPPORTED, getName());
    }
    if (ins != null && keyword.length != ins.length) {
      throw new ExpressionRuntimeException(ErrorCode.KEYWORD_REQUIRED, getName());
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected <T> Value<T> evalWrapped(EvalPath ep, TalsatraScriptContext context, Tree[] body) throws ScriptException {
    Value[] values = evalChildren(ep, context, body);
    try {
      checkEvaluableArgument(keywords, values);
      return (Value<T>) eval0(ep, keywords, values, context);
    } catch (ExpressionRuntimeException e) {
      throw e.inSpan(this).inFunction(id);
    }
  }

  /** Evaluates the call from its evaluated arguments and their keywords. */
  public Value<?> eval0(EvalPath ep, String[] keywords, Value[] body, TalsatraScriptContext context)
      throws ScriptException {
    return eval(ep, context, body);
  }

  public Structure analyze(StructureBindings bindings, Structure[] body) throws ScriptException {
    return super.analyze(bindings, body);
  }

  /** Discovers the arguments; callables that bind variables for their arguments refine this. */
  public void discover(DiscoveryBindings bindings, String[] keywords, Tree... body) throws ScriptException {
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
    return calculateResourceBoundCategoryOfFunction().combine(super.calculateResourceBoundCategory());
  }

  @Override
  public StringBuilder appendBaseString(StringBuilder sb, boolean pretty) {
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
    for (Tree t : body) {
      t.appendTokens(tc);
    }
    if (args != null && args.getAppendSource() != null) {
      tc.add(args.getAppendSource());
    }
  }
}
