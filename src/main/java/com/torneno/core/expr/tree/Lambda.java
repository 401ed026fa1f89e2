/*
 * The arrow-lambda node. Evaluating it does not run the body. Instead it builds a lambda rule from
 * the single body tree and the parameter names, typing each parameter as variant. It wraps that
 * rule, with the current path, context and let binding, in a LambdaEvaluable and returns it as a
 * lambda value. Parameter names are copied when stored and when read. A shared counter issues ids
 * for lambdas, and a system property controls the strict syntax checks.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.LambdaEvaluable;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.rule.Rule;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The arrow lambda syntax {@code (a, b) -> body} (or {@code a -> body}): evaluates to a lambda
 * value whose parameters are the names (read in the body as ri!a, ...) and whose body sees the
 * locals of the place it was written.
 */
public final class Lambda extends Tree implements IsLambda {

  /** The system property that turns the arrow syntax's strict checks on. */
  public static final String LAMBDA_SYNTAX_PROPERTY = "talsatra.expr.lambdaSyntax";

  /**
   * Shared by all instances and threads. incrementAndGet gives each generated id a distinct number
   * within the process.
   */
  private static final AtomicLong COUNTER = new AtomicLong();

  private final Id functionId;
  private final String[] parameterNames;

  public Lambda(TokenText functionIdToken, Id functionId, Tree body, List<String> parameterNames) {
    // A null list becomes an empty parameter array.
    this(functionIdToken, functionId, body, parameterNames == null ? new String[0] : parameterNames.toArray(new String[0]));
  }

  public Lambda(TokenText functionIdToken, Id functionId, Tree body, String[] parameterNames) {
    this(null, null, functionIdToken, functionId, parameterNames, body);
  }

  private Lambda(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Id functionId,
      String[] parameterNames, Tree... body) {
    super(evalPath, context, source, body);
    this.functionId = functionId;
    // The names are cloned, so later changes to the caller's array do not reach this node. The
    // copy constructors share the stored array, and nothing shown here writes to it.
    this.parameterNames = parameterNames == null ? new String[0] : parameterNames.clone();
  }

  private Lambda(Lambda other, Type castType) {
    super(other, castType);
    this.functionId = other.functionId;
    this.parameterNames = other.parameterNames;
  }

  private Lambda(Lambda other, Tree[] body) {
    super(other, body);
    this.functionId = other.functionId;
    this.parameterNames = other.parameterNames;
  }

  /** Whether the arrow syntax is checked strictly (duplicate names, a missing arrow). On by default. */
  public static boolean isLambdaSyntaxEnabled() {
    // Only the value "false", in any letter case, turns the checks off. An unset property or any
    // other value leaves them on.
    return !"false".equalsIgnoreCase(System.getProperty(LAMBDA_SYNTAX_PROPERTY));
  }

  /** A fresh id for a lambda written in the text. */
  public static Id generateId() {
    // The first call gives the id lambda1 in the local domain, the next gives lambda2, and so on.
    return new Id(Domain.LOCAL, "lambda" + COUNTER.incrementAndGet());
  }

  public Id getFunctionId() {
    return functionId;
  }

  public String[] getParameterNames() {
    // Returns a copy, so callers cannot change the stored names.
    return parameterNames.clone();
  }

  public Tree getLambdaBody() {
    return getBody()[0];
  }

  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    // Each parameter gets the variant type. For (a, b) -> ... this gives two VARIANT entries.
    Type[] types = new Type[parameterNames.length];
    for (int i = 0; i < types.length; i++) {
      types[i] = Type.VARIANT;
    }
    // The body tree is handed over unevaluated. Whether it sits inside a system rule is read from
    // the path, and the names are cloned again for the rule.
    Rule r = Rule.RuleBuilder.buildLambda(functionId.getOriginalKey(), body[0], evalPath.isInsideSysRule(),
        parameterNames.clone(), types, context);
    // The let binding passed in here is how the body can read the locals of the place where it was
    // written.
    LambdaEvaluable l = new LambdaEvaluable(evalPath, context, r, getLetBinding());
    return (Value<T>) Type.LAMBDA.valueOf(l);
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) throws ScriptException {
    // Ignores the child values and builds the lambda from the body trees instead.
    return evalWrapped(evalPath, context, getBody());
  }

  @Override
  public Lambda withChildren(Tree[] newBody) {
    return new Lambda(this, newBody);
  }

  @Override
  public Lambda withCastType(Type castType) {
    return sameCastType(castType) ? this : new Lambda(this, castType);
  }

  @Override
  protected Lambda defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // The bound copy keeps the id, parameter names and current body.
    return new Lambda(evalPath, context, source, functionId, parameterNames, getBody());
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // For names a and b this prints "(a, b) -> " and then the body. With no names it prints "() ->
    // ".
    sb.append('(').append(String.join(", ", parameterNames)).append(") -> ");
    sb.append(getBody()[0].toString(pretty));
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    // Only the body's tokens are added. The parameter list and arrow appear in the printed text
    // but add no tokens here.
    body[0].appendTokens(tokens);
  }
}
