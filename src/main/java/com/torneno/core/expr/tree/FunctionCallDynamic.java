package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Evaluable;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ParseTreeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A call of a computed function: {@code exp(args)}, as in {@code f(1)(2)} or
 * {@code local!fns[1](x)}. The expression is evaluated first; it must give a lambda or a function
 * reference, which is then called with the arguments.
 */
public class FunctionCallDynamic extends FunctionCall {

  private final Tree function;

  public FunctionCallDynamic(TokenText source, Tree function, Args args) {
    this(null, null, source == null ? function.getSource() : source, function, args);
  }

  private FunctionCallDynamic(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree function,
      Args args) {
    super(evalPath, context, source, args);
    this.function = function;
  }

  private FunctionCallDynamic(FunctionCallDynamic other, Type castType) {
    super(other, castType);
    this.function = other.function;
  }

  private FunctionCallDynamic(FunctionCallDynamic other, Tree[] body) {
    super(other, body);
    this.function = other.function;
  }

  /** The expression that gives the function called. */
  public Tree getFunction() {
    return function;
  }

  @Override
  protected IdOrEvaluable getProjectedIdOrLambda(EvalPath ep, TalsatraScriptContext context, Id id)
      throws ScriptException {
    Value v = function.eval(ep, context);
    v = v == null ? null : v.dereference();
    Object o = v == null ? null : v.getValue();
    if (o instanceof Evaluable) {
      return IdOrEvaluable.evaluable((Evaluable) o);
    }
    if (o instanceof Id) {
      return IdOrEvaluable.id((Id) o);
    }
    throw new ParseTreeException("Cannot call " + function + ": its value is not a function (" + v + ")").inSpan(this);
  }

  @Override
  public FunctionCallDynamic withCastType(Type castType) {
    return sameCastType(castType) ? this : new FunctionCallDynamic(this, castType);
  }

  @Override
  public FunctionCallDynamic withChildren(Tree[] children) {
    return new FunctionCallDynamic(this, children);
  }

  @Override
  protected FunctionCallDynamic defer0(EvalPath ep, TalsatraScriptContext context) {
    return new FunctionCallDynamic(ep, context, source, function, args);
  }

  /** The called expression is printed in place of a function name. */
  @Override
  public StringBuilder appendBaseString(StringBuilder sb, boolean pretty) {
    return sb.append(function.toString(pretty));
  }

  @Override
  public void appendBaseTokens(TokenCollection tokens) {
    function.appendTokens(tokens);
  }
}
