/*
 * Parses an expression against the context's expression environment, evaluates it along an
 * evaluation path, and can cast the result to an expected type. Any parse, evaluation or cast
 * failure is rethrown as an ExpressionRuntimeException whose message names the expression. The
 * String overloads turn display form into an Expression and delegate, and the typed overloads
 * build on the untyped ones. A separate helper renders a string map as a brace-delimited literal.
 */
package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Expressions {
  
  private static final Logger LOG = LoggerFactory.getLogger(Expressions.class);
    
  private Expressions() {
    // do nothing
  }
    
  public static Value<?> eval(TalsatraScriptContext ctx, EvalPath p, String displayFormExpr) {
    return eval(ctx, p, Expression.fromDisplayForm(displayFormExpr));
  }
  
  /**
   * Parse and evaluation failures are wrapped separately, so the message shows which stage failed;
   * evaluation failures also report the bindings and their class name.
   */
  public static Value<?> eval(TalsatraScriptContext ctx, EvalPath p, Expression expr) {
    Parse parse;
    try {
      parse = ParseFactory.create(expr, ctx.getExpressionEnvironment());
    } catch (ScriptException e) {
      throw new ExpressionRuntimeException(e, String.format("Could not parse the expression \"%s\".", expr));
    }
    
    try {
      return parse.eval(p, ctx);
    } catch (Exception e) {
      throw new ExpressionRuntimeException(
          e, 
          String.format(
              "An error occurred while trying to evaluate the expression \"%s\" using \"%s (%s)\" as the context.",
              expr,
              ctx.getBindings(),
              ctx.getBindings().getClass().getSimpleName()));
    }  
  }
    
  public static <T> Value<T> eval(TalsatraScriptContext ctx, EvalPath p, String displayFormExpr, Type<T> expectedType) {
    return eval(ctx, p, Expression.fromDisplayForm(displayFormExpr), expectedType);
  }
    
  public static <T> Value<T> eval(
      TalsatraScriptContext ctx, 
      EvalPath p, 
      Expression expr, 
      Type<T> expectedType) {
    
    // Evaluation failures arrive already wrapped by the untyped overload, so only the cast below
    // gets its own wrapper.
    Value<?> result = eval(ctx, p, expr);
    
    Value<T> typedResult;
    try {
      typedResult = expectedType.cast(result, ctx.getSession());
    } catch (Exception e) {
      throw new ExpressionRuntimeException(
          e,
          String.format(
              "An error occurred while trying to cast the value [%s] to the type \"%s\".",
              result,
              expectedType));
    }
    
    // The guard keeps the formatted message from being built at all when debug logging is off.
    if (LOG.isDebugEnabled()) {
      LOG.debug(String.format(
          "The evaluation of the expression \"%s\" using \"%s (%s)\" as the context yielded \"%s\". Casting that result to a %s yielded \"%s\".",
          expr,
          ctx.getBindings(),
          ctx.getBindings().getClass().getSimpleName(),
          result,
          expectedType,
          typedResult));
    }
    
    return typedResult;
  }
  
  /**
   * Keys and values are appended as-is, with no quoting or escaping, in the map's iteration order;
   * for example {a=1, b=2} becomes "{a:1,b:2}" and an empty map becomes "{}".
   */
  public static String toDictionaryLiteralExpression(Map<String, String> map) {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    Iterator<Map.Entry<String,String>> iter = map.entrySet().iterator();
    boolean hasMore = iter.hasNext();
    while (hasMore) {
        Map.Entry<String,String> e = iter.next();
        sb.append(e.getKey())
            .append(':')
            .append(e.getValue());
        // A comma is appended only when another entry follows, so the result never has a trailing
        // comma.
        hasMore = iter.hasNext();
        
        if (hasMore) {
          sb.append(',');
        }
    }
    sb.append("}");
    return sb.toString();
  }

}
