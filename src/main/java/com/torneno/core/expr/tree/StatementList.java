/*
 * Evaluates a list of statements one by one on the same context, under eval path positions 0, 1,
 * 2..., and yields the last statement's value, or null for an empty list. It can be built from
 * parsed braces or from a ListAtIndices, whose extra leading and trailing tokens are carried over.
 * The layout flags and keywords go along with every copy made by withChildren, withCastType and
 * defer0.
 */
package com.torneno.core.expr.tree;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.TokenCollection;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.Tree;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * A braced list of statements separated by semicolons, {a; b; c}: evaluated in order, its value is
 * the value of the last statement.
 */
public final class StatementList extends Tree {

  private final Object[] keywords;
  private final boolean semicolonDelimited;
  private final boolean trailingSemicolon;

  public StatementList(TokenText openBrace, Tree[] statements, Object[] keywords, boolean semicolonDelimited,
      boolean trailingSemicolon) {
    this(null, null, openBrace, statements, keywords, semicolonDelimited, trailingSemicolon);
  }

  /** The statement list of a braced list of at most one element. */
  public StatementList(ListAtIndices list) {
    // Built with keywords null, semicolon-delimited true and no trailing semicolon.
    this(null, null, list.getSource(), list.getBody(), null, true, false);
    // Each token deque is optional; tokens are attached in deque order.
    if (list.getPrependSourceAsDeque() != null) {
      for (TokenText t : list.getPrependSourceAsDeque()) {
        appendBeginning(t);
      }
    }
    if (list.getAppendSourceAsDeque() != null) {
      for (TokenText t : list.getAppendSourceAsDeque()) {
        appendEnding(t);
      }
    }
  }

  private StatementList(EvalPath evalPath, TalsatraScriptContext context, TokenText source, Tree[] statements,
      Object[] keywords, boolean semicolonDelimited, boolean trailingSemicolon) {
    super(evalPath, context, source, statements);
    this.keywords = keywords;
    this.semicolonDelimited = semicolonDelimited;
    this.trailingSemicolon = trailingSemicolon;
  }

  private StatementList(StatementList other, Type castType) {
    super(other, castType);
    this.keywords = other.keywords;
    this.semicolonDelimited = other.semicolonDelimited;
    this.trailingSemicolon = other.trailingSemicolon;
  }

  private StatementList(StatementList other, Tree[] body) {
    super(other, body);
    this.keywords = other.keywords;
    this.semicolonDelimited = other.semicolonDelimited;
    this.trailingSemicolon = other.trailingSemicolon;
  }

  /** Statements run one after another, each seeing what the ones before it did. */
  @Override
  protected <T> Value<T> evalWrapped(EvalPath evalPath, TalsatraScriptContext context, Tree[] body)
      throws ScriptException {
    // Starts as null so an empty list evaluates to null rather than failing.
    Value result = Type.NULL.getNull();
    for (int i = 0; i < body.length; i++) {
      // Every statement runs even though only the last result is kept, so earlier ones matter only
      // through their effects on the context.
      result = body[i].eval(evalPath.addPosition(i), context);
    }
    return result;
  }

  @Override
  protected Value eval(EvalPath evalPath, TalsatraScriptContext context, Value[] values) {
    // Same rule on values already evaluated: the last one, or null when there are none.
    return values.length == 0 ? Type.NULL.getNull() : values[values.length - 1];
  }

  @Override
  public StatementList withChildren(Tree[] newBody) {
    return new StatementList(this, newBody);
  }

  @Override
  public StatementList withCastType(Type castType) {
    return sameCastType(castType) ? this : new StatementList(this, castType);
  }

  @Override
  protected StatementList defer0(EvalPath evalPath, TalsatraScriptContext context) {
    // Binds path and context and keeps every flag and the keywords.
    return new StatementList(evalPath, context, source, getBody(), keywords, semicolonDelimited, trailingSemicolon);
  }

  @Override
  public StringBuilder appendBodyString(StringBuilder sb, boolean pretty) {
    // Statements are printed back to back; no separators are added here.
    for (Tree statement : getBody()) {
      sb.append(statement.toString(pretty));
    }
    return sb;
  }

  @Override
  public void appendBodyTokens(TokenCollection tokens, Tree[] body) {
    for (Tree statement : body) {
      statement.appendTokens(tokens);
    }
  }
}
