package com.torneno.core.expr;

import java.io.Serializable;

/**
 * One token of an expression with the source text it came from. Tokens lexed from a script cover
 * the script end to end: a token's text runs from the end of the previous token, so the white space
 * and comments before it belong to it. In design mode those are also kept as separate prepended
 * (and, for the last token, appended) tokens.
 */
public class TokenText implements Serializable {

  private static final long serialVersionUID = 1L;

  /** What kind of source text a token stands for. */
  public enum TokenTextType {
    /** Ids, literals and operators: the tokens the parser reads. */
    FUNCTIONAL,
    OPEN_PAREN,
    ASSIGNMENT,
    WHITESPACE,
    NEWLINE,
    COMMENT
  }

  private final Object token;
  private StringWrapper text;
  final int line;
  private final int column;
  private int beginIndex;
  private int endIndex;
  private final TokenTextType type;
  private TokenCollection prepended;
  private TokenCollection appended;
  /** The script a lexed token was cut from; null for tokens made elsewhere. */
  private final transient StringWrapper script;

  /** A token lexed from the given span [start, end) of the script. */
  public TokenText(Object token, StringWrapper script, int start, int end, int line, int column) {
    this(token, script.substring(start, Math.min(end, script.length())), line, column, start, end, typeOf(token), script);
  }

  /** A token made outside the lexer, with the text it prints as. */
  public TokenText(Object token, StringWrapper text) {
    this(token, text, 0);
  }

  public TokenText(Object token, StringWrapper text, int line) {
    this(token, text, line, 0, 0, text == null ? 0 : text.length(), typeOf(token), null);
  }

  public TokenText(Object token, String text) {
    this(token, StringWrapper.createStringWrapper(text));
  }

  public TokenText(Object token, String text, int line) {
    this(token, StringWrapper.createStringWrapper(text), line);
  }

  /** A token that is its own text, such as a function name. */
  public TokenText(String text) {
    this(text, text);
  }

  /** A token with text only and no parsed meaning. */
  public TokenText(StringWrapper text) {
    this(null, text);
  }

  TokenText(Object token, StringWrapper text, int line, int column, int beginIndex, int endIndex, TokenTextType type,
      StringWrapper script) {
    this.token = token;
    this.script = script;
    this.text = text == null ? StringWrapper.EMPTY : text;
    this.line = line;
    this.column = column;
    this.endIndex = endIndex;
    this.type = type;
    // The span starts after the white space that precedes the token.
    int skip = 0;
    if (type != TokenTextType.WHITESPACE && type != TokenTextType.NEWLINE) {
      while (skip < this.text.length() && Character.isWhitespace(this.text.charAt(skip))) {
        skip++;
      }
    }
    this.beginIndex = beginIndex + skip;
  }

  private static TokenTextType typeOf(Object token) {
    if (token == Lex.Token.OPEN_PAREN) {
      return TokenTextType.OPEN_PAREN;
    }
    if (token instanceof Lex.Token && ((Lex.Token) token).isAssignment()) {
      return TokenTextType.ASSIGNMENT;
    }
    return TokenTextType.FUNCTIONAL;
  }

  /** Null-safe line of a token; 0 when there is none. */
  public static int getLine(TokenText tokenText) {
    return tokenText == null ? 0 : tokenText.getLine();
  }

  public Object getToken() {
    return token;
  }

  public TokenTextType getTokenType() {
    return type;
  }

  public boolean isWhitespace() {
    return type == TokenTextType.WHITESPACE || type == TokenTextType.NEWLINE;
  }

  public boolean isComment() {
    return type == TokenTextType.COMMENT;
  }

  public boolean isAssignment() {
    return token instanceof Lex.Token && ((Lex.Token) token).isAssignment();
  }

  public int getLine() {
    return line;
  }

  /** The column the token's text starts at on its line. */
  public int getLexicalIndex() {
    return column;
  }

  public int getBeginIndex() {
    return beginIndex;
  }

  public int getEndIndex() {
    return endIndex;
  }

  /** Stretches the token to the given end of the script, taking in what lies between. */
  public void setEndIndex(int end) {
    if (script != null && end > endIndex && end <= script.length()) {
      text = text.append(script.substring(endIndex, end));
    }
    endIndex = Math.max(endIndex, end);
  }

  public boolean isMultiline() {
    return text.indexOf('\n') >= 0;
  }

  public TokenCollection getPrepended() {
    return prepended;
  }

  public void setPrepended(TokenCollection prepended) {
    this.prepended = prepended == null || prepended.isEmpty() ? null : prepended;
  }

  public TokenCollection getAppended() {
    return appended;
  }

  public void setAppended(TokenCollection appended) {
    this.appended = appended == null || appended.isEmpty() ? null : appended;
  }

  public void resetPrepended() {
    this.prepended = null;
  }

  public void resetPrependedAndAppended() {
    this.prepended = null;
    this.appended = null;
  }

  /** Takes the following token into this one: its text, its end and what is attached to it. */
  public void append(TokenText next) {
    if (next == null) {
      return;
    }
    StringBuilder sb = new StringBuilder(toString(true));
    sb.append(next.toString(true));
    this.text = StringWrapper.createStringWrapper(sb.toString());
    this.prepended = null;
    this.appended = null;
    this.endIndex = Math.max(endIndex, next.endIndex);
  }

  /**
   * A token standing for this one (or for this one and the following one, whose text is
   * {@code following}): the white space before {@code leading} and after {@code following} is kept
   * around the new text.
   */
  public TokenText substitute(Object newToken, String leading, String newText, String following) {
    String lead = leading == null ? "" : leading.substring(0, leading.length() - leading.replaceAll("^\\s+", "").length());
    String trail = following == null ? "" : following.substring(following.replaceAll("\\s+$", "").length());
    TokenText t = new TokenText(newToken, StringWrapper.createStringWrapper(lead + newText + trail), line, column,
        beginIndex, endIndex, typeOf(newToken), null);
    t.beginIndex = beginIndex;
    // What is kept attached is exactly the white space kept around the new text, so the new
    // token's own text is not cut.
    t.prepended = prepended != null && prepended.length() == lead.length() ? prepended : null;
    t.appended = appended != null && appended.length() == trail.length() ? appended : null;
    return t;
  }

  /** The comments attached to this token, in source order. */
  public String getComments() {
    StringBuilder sb = new StringBuilder();
    if (prepended != null) {
      sb.append(prepended.getComments());
    }
    if (type == TokenTextType.COMMENT) {
      sb.append(text);
    }
    if (appended != null) {
      sb.append(appended.getComments());
    }
    return sb.toString();
  }

  /** The token's own text, without the white space and comments kept beside it. */
  public StringWrapper toStringWrapper() {
    int from = prepended == null ? 0 : Math.min(text.length(), prepended.length());
    int to = appended == null ? text.length() : Math.max(from, text.length() - appended.length());
    return text.substring(from, to);
  }

  /** The expression text this token stands for. */
  public String getExpression() {
    return toStringWrapper().toString().trim();
  }

  /**
   * With pretty, the text as written, white space and comments included; without, the token alone.
   */
  public String toString(boolean pretty) {
    if (!pretty) {
      return toStringWrapper().toString().trim();
    }
    StringBuilder sb = new StringBuilder();
    if (prepended != null) {
      sb.append(prepended.toString(true));
    }
    sb.append(toStringWrapper());
    if (appended != null) {
      sb.append(appended.toString(true));
    }
    return sb.toString();
  }

  @Override
  public String toString() {
    return toString(true);
  }
}
