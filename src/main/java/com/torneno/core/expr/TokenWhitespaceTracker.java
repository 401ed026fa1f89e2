package com.torneno.core.expr;

/**
 * Collects, while lexing in design mode, the white space, newlines and comments met since the last
 * token, so they can be attached to the next one and printed back as written.
 */
public final class TokenWhitespaceTracker {

  private TokenCollection pending = new TokenCollection();

  private StringWrapper whiteSpaceScript;
  private int whiteSpaceBegin;
  private int whiteSpaceEnd;
  private int whiteSpaceLine;
  private int whiteSpaceColumn;
  private boolean whiteSpaceFlushed = true;

  /** Whether no run of spaces is open. */
  public boolean isWhiteSpaceFlushed() {
    return whiteSpaceFlushed;
  }

  /** Opens a run of spaces at index i of the script. */
  public void beginWhiteSpace(StringWrapper script, int i, int line, int column) {
    closeWhiteSpace();
    whiteSpaceScript = script;
    whiteSpaceBegin = i;
    whiteSpaceEnd = i + 1;
    whiteSpaceLine = line;
    whiteSpaceColumn = column;
    whiteSpaceFlushed = false;
  }

  /** Grows the open run of spaces up to end. */
  public void extendWhiteSpace(int end) {
    whiteSpaceEnd = end;
  }

  public void addNewline(StringWrapper script, int i, int line) {
    closeWhiteSpace();
    pending.add(new TokenText(null, script.substring(i, i + 1), line, 0, i, i + 1, TokenText.TokenTextType.NEWLINE,
        null));
  }

  public void addComment(StringWrapper script, int begin, int end, int line, int column) {
    closeWhiteSpace();
    pending.add(new TokenText(null, script.substring(begin, Math.min(end, script.length())), line, column, begin, end,
        TokenText.TokenTextType.COMMENT, null));
  }

  /** Hands over what was collected and starts afresh. */
  public TokenCollection flush() {
    closeWhiteSpace();
    TokenCollection result = pending;
    pending = new TokenCollection();
    return result;
  }

  private void closeWhiteSpace() {
    if (!whiteSpaceFlushed) {
      int end = Math.min(whiteSpaceEnd, whiteSpaceScript.length());
      pending.add(new TokenText(null, whiteSpaceScript.substring(whiteSpaceBegin, end), whiteSpaceLine,
          whiteSpaceColumn, whiteSpaceBegin, end, TokenText.TokenTextType.WHITESPACE, null));
      whiteSpaceFlushed = true;
    }
  }
}
