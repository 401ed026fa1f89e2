package com.torneno.core.expr;

import com.torneno.core.expr.portable.environment.ExpressionEnvironment;

import java.util.Set;

/**
 * Entry points that turn expression text into tokens. Lexing reads the text alone: keyword names
 * and the environment are resolved later by the parser, so the overloads taking them lex the same way.
 */
public final class Lexer {

  private Lexer() {
  }

  /** Lexes the whole text; a lexing error is thrown as a {@link LexException}. */
  public static Lex lex(String expression, boolean design) {
    return new Lex(expression, design, Lex.LexExceptionHandler.THROW_LEX_EXCEPTION, false);
  }

  public static Lex lex(String expression, boolean design, Set<Id> keywordVariables) {
    return lex(expression, design);
  }

  public static Lex lex(String expression, boolean design, Set<Id> keywordVariables,
      ExpressionEnvironment expressionEnvironment) {
    return lex(expression, design);
  }

  public static Lex lex(String expression, boolean design, ExpressionEnvironment expressionEnvironment) {
    return lex(expression, design);
  }

  /** Lexes for rewriting: white space and comments are kept; a lexing error is thrown. */
  public static Lex lexWithoutEvo(String expression) {
    return new Lex(expression, true, Lex.LexExceptionHandler.THROW_LEX_EXCEPTION, false);
  }

  /** Lexes for rewriting, going on past lexing errors. */
  public static Lex safeLexWithoutEvo(String expression) {
    return new Lex(expression, true, Lex.LexExceptionHandler.IGNORE_LEX_EXCEPTION, false);
  }

  /** As {@link #lexWithoutEvo}, for an EPEx script (the lexer accepts its additional syntax). */
  public static Lex lexWithoutEvoEPEx(String expression) {
    return new Lex(expression, true, Lex.LexExceptionHandler.THROW_LEX_EXCEPTION, true);
  }

  /** As {@link #safeLexWithoutEvo}, for an EPEx script. */
  public static Lex safeLexWithoutEvoEPEx(String expression) {
    return new Lex(expression, true, Lex.LexExceptionHandler.IGNORE_LEX_EXCEPTION, true);
  }

  /**
   * Lexes again the text that the given tokens print as, keeping white space and comments, for
   * tokens that were rewritten one by one.
   */
  public static Lex lex(TokenCollection tokens, Lex.LexExceptionHandler lexExceptionHandler) {
    return new Lex(tokens.toString(true), true, lexExceptionHandler, false);
  }
}
