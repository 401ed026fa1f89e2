package com.torneno.core.expr;

import com.torneno.core.expr.exceptions.ParseException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.environment.DefaultExpressionEnvironment;
import com.torneno.core.expr.portable.environment.ExpressionEnvironment;

import java.util.Set;

/**
 * Parses expressions: text in evaluable (stored) form, or an {@link Expression} in either form,
 * which is first brought to its evaluable form.
 */
public final class ParseFactory {

  private ParseFactory() {
  }

  /** A parse of an already built tree (for example a lambda's body). */
  public static Parse create(Tree parseTree, ExpressionEnvironment environment) {
    return new Parse(parseTree, environment);
  }

  public static Parse create(Expression expression) throws ScriptException {
    return create(expression, null);
  }

  public static Parse create(Expression expression, ExpressionEnvironment environment) throws ScriptException {
    ExpressionEnvironment env = environment != null ? environment : new DefaultExpressionEnvironment();
    String text = Expression.isNull(expression) ? "" : expression.getEvaluableExpression(env);
    return complete(new Parse(text == null ? "" : text, env));
  }

  /** Parses evaluable text. */
  public static Parse create(String expression, ExpressionEnvironment environment) throws ScriptException {
    return complete(new Parse(expression, environment));
  }

  /** Parses evaluable text in which the given variables are already bound. */
  public static Parse create(String expression, Set<Id> keywordVariables, ExpressionEnvironment environment)
      throws ScriptException {
    return complete(new Parse(expression, keywordVariables, environment));
  }

  /**
   * The parser stops at the first token that no rule takes ("1 2", "1 +"); text left over is a
   * syntax error at that token.
   */
  private static Parse complete(Parse parse) throws ParseException {
    TokenCollection unparsed = parse.getUnparsedTokens();
    if (unparsed != null && !unparsed.isEmpty()) {
      TokenText token = unparsed.getFirst();
      throw (ParseException) new ParseException("Unexpected \"" + token.getExpression() + "\"").inTokenText(token);
    }
    return parse;
  }
}
