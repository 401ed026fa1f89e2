/*
 * Splits an expression script into a flat TokenCollection of TokenText entries, each holding an
 * operator Token, an Id, a String, an Integer, a Double, a BigNumber or an annotation, plus its
 * position in the script. The public constructors call lex, which walks the script once, keeping
 * bracket counts and cursor offsets in instance fields, and hands each finished token to add. add
 * records the token's span and line and inserts empty parentheses after the implicit ids true,
 * false, null and self. In design mode, whitespace and comments are gathered in a
 * TokenWhitespaceTracker and attached to neighbouring tokens. Each syntax problem goes to the
 * LexExceptionHandler, which either throws or lets lexing go on with a fallback value.
 */
package com.torneno.core.expr;

import com.torneno.core.data.BigNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Lex {
  private static final boolean DOT_BEFORE_DOTTED_ID = false;

  /**
   * Integer literals too large for int are replaced by these values; MIN_VALUE + 1 is used so that
   * negating INTEGER_NINFINITY gives exactly INTEGER_INFINITY.
   */
  private static final int INTEGER_INFINITY = Integer.MAX_VALUE;
  private static final int INTEGER_NINFINITY = Integer.MIN_VALUE + 1;

  private static final String CHAR_INT = "0123456789";
  /**
   * Holds the characters 128 through 255, all of which may start or continue an identifier, so
   * Latin-1 letters need no separate table.
   */
  private static final String CHAR_ID_HIGH;
  private static final String CHAR_ID_INIT;
  /**
   * Same as CHAR_ID_INIT but also allows an identifier to start with '!'.
   */
  private static final String CHAR_ID_INIT_BANG;
  private static final String CHAR_ID;

  public static final String TRUE_LITERAL = "true";
  public static final String FALSE_LITERAL = "false";
  public static final String NULL_LITERAL = "null";
  public static final String SELF_LITERAL = "self";
  public static final String LAMBDA_LITERAL = "l";
  public static final String LAMBDA_CHAR = "\u03BB";
  private static final char DOT = '.';

  /**
   * Three asterisks followed by an optional terminator word and a newline open a block of raw text
   * that runs until that terminator.
   */
  private static final String HERE_DOCUMENT_SIGNAL = "***";
  private static final int HERE_DOCUMENT_SIGNAL_LENGTH = HERE_DOCUMENT_SIGNAL.length();

  /**
   * Ids that become zero-argument calls: add and lex put an empty "()" after any of them that is
   * not already followed by an open parenthesis.
   */
  private static final Id[] IMPLICIT_FUNCTIONS = new Id[] {
      new Id(TRUE_LITERAL),
      new Id(FALSE_LITERAL),
      new Id(NULL_LITERAL),
      new Id(SELF_LITERAL)
      };

  /**
   * Length of the longest key in IMPLICIT_FUNCTIONS, used by isImplicitId to reject longer ids
   * before comparing.
   */
  private static final int IMPLICIT_FUNCTIONS_MAX_LENGTH;

  /**
   * Each constant carries its source text; assignment tokens also carry a node name, and the six
   * comparison and three reversed comparison tokens carry the comparison flag. NEW_RULE has empty
   * text and so never matches script text in isToken.
   */
  public enum Token {
    OPEN_PAREN("("),
    CLOSE_PAREN(")"),
    OPEN_BRACKET("["),
    CLOSE_BRACKET("]"),
    OPEN_BRACE("{"),
    CLOSE_BRACE("}"),

    HASH("#"),
    CACHE("~"),

    PLUS("+"),
    MINUS("-"),
    DOT("."),
    MULTIPLY("*"),
    DIVIDE("/"),
    POWER("^"),
    PERCENT("%"),
    AMPERSAND("&"),
    UNDERSCORE("_"),
    LSHIFT("<<"),
    LAMBDA("->"),

    LT("<", false, true),
    LE("<=", false, true),
    GT(">", false, true),
    GE(">=", false, true),
    EQ("=", false, true),
    NE("<>", false, true),

    EL("=<", false, true),
    EG("=>", false, true),
    NEQ("><", false, true),

    COMMA(","),
    SEMICOLON(";"),

    RANGE(".."),

    ANNOTATION("`"),

    NEW_RULE(""),

    ASSIGN(":", true, "assign"),
    ASSIGN_PLUS("+:", true, "assign_add"),
    ASSIGN_MINUS("-:", true, "assign_sub"),
    ASSIGN_MULTIPLY("*:", true, "assign_mul"),
    ASSIGN_DIVIDE("/:", true, "assign_div"),
    ASSIGN_POWER("^:", true, "assign_pow"),
    ASSIGN_CONCAT("&:", true, "assign_cat");

    private String  text;
    private boolean assignment;
    private String  node;
    private boolean comparison;

    private Token(String text, boolean assignment, boolean comparison) {
      this.text = text;
      this.assignment = assignment;
      this.comparison = comparison;
    }

    private Token(String text, boolean assignment, String node) {
      this.text = text;
      this.assignment = assignment;
      this.node = node;
    }

    private Token(String text) {
      this(text, false, null);
    }

    /**
     * True only when the two-character wrapper has exactly this token's text; used for the
     * TWO_CHAR_TOKENS scan.
     */
    private boolean isToken(StringWrapper text) {
      return text.equalsToString(this.text);
    }

    public boolean isAssignment() {
      return assignment;
    }

    public String getNode() {
      return node;
    }

    public String getText() {
      return text;
    }

    public boolean isComparison() {
      return comparison;
    }
  }

  static {
    {
      // Fills the array with the chars 128..255, one per slot.
      char[] c = new char[128];
      for (int i = 0; i < c.length; i++) {
        c[i] = (char) (128 + i);
      }
      CHAR_ID_HIGH = new String(c);
    }

    {
      // Computed here, after IMPLICIT_FUNCTIONS is built, so the field can stay final.
      int max = 0;
      for (Id s : IMPLICIT_FUNCTIONS) {
        max = Math.max(max, s.getKey().length());
      }
      IMPLICIT_FUNCTIONS_MAX_LENGTH = max;
    }

    // Identifier start chars are ASCII letters, '@', the lambda sign and the high chars;
    // continuation chars add digits and '_'.
    CHAR_ID_INIT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@" + LAMBDA_CHAR + CHAR_ID_HIGH;
    CHAR_ID_INIT_BANG = CHAR_ID_INIT + "!";
    CHAR_ID = CHAR_ID_INIT + CHAR_INT + "_";
  }

  /**
   * Pairs the text of a quoted literal with the part of the script left after its closing quote,
   * so lex can go on from there.
   */
  static class TextString {
    private StringWrapper text;
    private String string;

    TextString(StringWrapper text, String string) {
      this.text = text;
      this.string = string;
    }

    StringWrapper getText() {
      return text;
    }

    String getString() {
      return string;
    }
  }

  /**
   * Result of scanning an identifier: either the index just past it, or the flag endOfExpression
   * when the identifier ran to the end of the script, in which case index stays -1.
   */
  public static final class ParsedId {
    private Id id;
    private boolean endOfExpression;
    private int index;

    ParsedId(Id id, boolean endOfExpression) {
      this.id = id;
      this.endOfExpression = endOfExpression;
      this.index = -1;
    }

    ParsedId(Id id, int index) {
      this.id = id;
      this.endOfExpression = false;
      this.index = index;
    }

    public Id getId() {
      return id;
    }

    boolean isEndOfExpression() {
      return endOfExpression;
    }

    public int getIndex() {
      return index;
    }
  }

  /**
   * These are checked before any single-character case, so "<=" becomes LE rather than LT followed
   * by EQ, and "+:" becomes ASSIGN_PLUS rather than PLUS and ASSIGN.
   */
  private static final Token[] TWO_CHAR_TOKENS = new Token[] {
      Token.NE, Token.NEQ,
      Token.LE, Token.EL,
      Token.NE, Token.GE, Token.EG,
      Token.LE,

      Token.ASSIGN_PLUS, Token.ASSIGN_MINUS,
      Token.ASSIGN_MULTIPLY, Token.ASSIGN_DIVIDE,
      Token.ASSIGN_POWER, Token.ASSIGN_CONCAT,

      Token.RANGE,

      Token.LSHIFT,
      Token.LAMBDA };

  /**
   * Returned by getProperties when lexing fails; it is an immutable list, unlike the ArrayList
   * returned on success.
   */
  private static final List<String> EMPTY_PROPERTIES = Collections.emptyList();

  /**
   * cursorStart and cursorEnd are offsets into entireScript for the token being built: each branch
   * of lex advances cursorEnd past the consumed text before calling add, and add then moves
   * cursorStart up to it. cursorLine counts from 1.
   */
  private final TokenCollection      tokens;
  private final StringWrapper            entireScript;
  private int                        cursorStart      = 0;
  private int                        cursorEnd        = 0;
  private int                        cursorLine       = 1;
  private int                        cursorStartColumn = 0;

  /**
   * When design is true, nonFunctionalTokensKeeper is created and collects whitespace, newlines
   * and comments; otherwise it stays null and is never touched.
   */
  private final boolean          design;
  private TokenWhitespaceTracker nonFunctionalTokensKeeper;
  private LexExceptionHandler    lexExceptionHandler;
  private boolean epexEnabled;

  /**
   * THROW_LEX_EXCEPTION turns every reported problem into an exception; IGNORE_LEX_EXCEPTION drops
   * it and lexing goes on with whatever fallback the caller prepared.
   */
  public enum LexExceptionHandler {
    THROW_LEX_EXCEPTION(true), IGNORE_LEX_EXCEPTION(false);

    private boolean doThrow;

    private LexExceptionHandler(boolean doThrow) {
      this.doThrow = doThrow;
    }

    public void handleLexException(String message) {
      if (doThrow) {
        throw new LexException(message);
      }
    }

    public void handleException(RuntimeException e) {
      if (doThrow) {
        throw e;
      }
    }
  }

  /*
   * Lex expressions for *non-design purposes*. You need to avoid lexing scripts
   * that were not supposed to be lexed. Supply an endIndex to avoid running out
   * of tokens and throwing a syntax error inappropriately.
   */
  Lex(String text, boolean design, LexExceptionHandler lexExceptionHandler, int endIndex) {
    // Lexes right away, stopping once cursorEnd reaches endIndex, with EPEx syntax off.
    this(text, new TokenCollection(), design, lexExceptionHandler);
    lex(endIndex);
  }
  
  /*
   * Lex expressions for *non-design purposes*. You need to avoid lexing scripts
   * that were not supposed to be lexed. Supply an endIndex to avoid running out
   * of tokens and throwing a syntax error inappropriately. Also lets u set particular epex setting
   */
  Lex(String text, boolean design, LexExceptionHandler lexExceptionHandler, int endIndex, boolean isEPExScript) {
    // Same as the constructor above but with the given EPEx setting, which enables line comments,
    // annotations and SEMICOLON tokens.
    this(text, new TokenCollection(), design, lexExceptionHandler, isEPExScript);
    lex(endIndex);
  }
  
  /*
   * Lex expressions for *non-design purposes*. You need to avoid lexing scripts
   * that were not supposed to be lexed.
   */
  Lex(String text, boolean design, LexExceptionHandler lexExceptionHandler, boolean epexEnabled) {
    // Lexes the whole script; a null text gives an end index of 0, so the loop does not run.
    this(text, design, lexExceptionHandler, text == null ? 0 : text.length(), epexEnabled);
  }

  /*
   * Prepare lexing, not for design purposes, starting from a copy of the given
   * tokens.
   */
  Lex(String text, TokenCollection additionalTokens,
      LexExceptionHandler lexExceptionHandler) {
    // Works on a copy of additionalTokens and does not call lex, so the caller must drive
    // tokenizing itself.
    this(text, new TokenCollection(additionalTokens), false, lexExceptionHandler);
  }

  // Gross to pretend that epex is set to false
  private Lex(String text, TokenCollection tokens, boolean design, LexExceptionHandler lexExceptionHandler) {
    // Delegates with EPEx syntax switched off.
    this(text, tokens, design, lexExceptionHandler, false);
  }
  
  /**
   * Every other constructor ends here; it only stores state and never lexes.
   */
  Lex(String text, TokenCollection tokens, boolean design, LexExceptionHandler lexExceptionHandler, boolean isEpExScript) {
    // Required field for checking if we should throw when lex exception occurs
    if (lexExceptionHandler == null) {
      throw(new NullPointerException("LexExceptionHandler"));
    }

    // The script is wrapped once; all later substring and offset work is done on this wrapper.
    epexEnabled = isEpExScript;
    entireScript = StringWrapper.createStringWrapper(text);
    this.tokens = tokens;

    this.design = design;
    if (design) {
      this.nonFunctionalTokensKeeper = new TokenWhitespaceTracker();
    }

    this.lexExceptionHandler = lexExceptionHandler;
  }

  /**
   * Falls back to the token list's text when there is no script wrapper.
   */
  public String getDescription() {
    if (entireScript != null) {
      return entireScript.toString();
    }
    return tokens.toString();
  }

  public LexExceptionHandler getLexExceptionHandler() {
    return lexExceptionHandler;
  }

  public boolean isDesign() {
    return design;
  }

  public boolean isEPExEnabled() {
    return epexEnabled;
  }
  
  public TokenCollection getTokens() {
    return tokens;
  }

  /**
   * Wraps token with the current span [cursorStart, cursorEnd), line and column, appends it, and
   * then moves cursorStart up to cursorEnd, so callers must advance cursorEnd first.
   */
  private void add(Object token) {
    TokenText tt = new TokenText(token, entireScript, cursorStart, cursorEnd, cursorLine, cursorStartColumn);

    if (design) {
      // Pending whitespace and comments seen since the last token are attached in front of this
      // one.
      tt.setPrepended(nonFunctionalTokensKeeper.flush());
    }

    // An implicit id followed by anything other than "(" gets an empty call: "true & x" is stored
    // as true ( ) & x. The two inserted tokens have empty text, so the column count is unaffected.
    if (tokens.size() > 0
        && token != Token.OPEN_PAREN
        && isImplicitId(tokens.getLast().getToken())) {
      tokens.add(new TokenText(Token.OPEN_PAREN, StringWrapper.EMPTY));
      tokens.add(new TokenText(Token.CLOSE_PAREN, StringWrapper.EMPTY));
    }

    tokens.add(tt);

    // For a token that spans lines, the column becomes the number of characters after its last
    // newline; otherwise the token's width is added to the column.
    if (tt.isMultiline()) {
      String s = tt.toString();
      cursorStartColumn = s.length() - s.lastIndexOf("\n") - 1;
    } else {
      cursorStartColumn += (cursorEnd - cursorStart);
    }

    cursorStart = cursorEnd;
  }

  /**
   * Runs the main scan from zero open brackets, then closes a trailing implicit id and, in design
   * mode, hands out whitespace left over at the end.
   */
  private void lex(int endIndex) {
    // Bail out early if there's no script
    if (entireScript == StringWrapper.EMPTY) {
      return;
    }

    lex(0, 0, 0, endIndex);

    // A script ending in an implicit id, such as "x = null", gets its empty "()" here because add
    // only inserts it when another token follows.
    if (tokens.size() > 0
        && isImplicitId(tokens.getLast().getToken())) {
      if (design) {
        tokens.getLast().setAppended(nonFunctionalTokensKeeper.flush());
      }

      // These go through add, not a direct insert, so they receive a span at the current cursor.
      add(Token.OPEN_PAREN);
      add(Token.CLOSE_PAREN);
    }

    // Whitespace after the last token is appended to it; when there are no tokens at all, the
    // whitespace items themselves become the token list.
    if (design) {
      TokenText last = getTokens().getLast();
      if (last != null) {
        last.setAppended(nonFunctionalTokensKeeper.flush());
      } else {
        getTokens().addAll(nonFunctionalTokensKeeper.flush());
      }
    }
  }

  /**
   * Keeps the counts of open parentheses, braces and brackets in its parameters so unmatched
   * closers can be reported as they appear and unmatched openers at the end.
   */
  private void lex(int nOpenParen, int nOpenBrace, int nOpenBracket, int endIndex) {

    // script is a local view that the quote and dot branches replace with the remaining text; i is
    // then an index into that shorter view, while cursorEnd stays an offset into entireScript.
    StringWrapper script = entireScript;

    // Every branch sets the next index itself; the length is read again on each
    // pass because the script may be cut down while lexing.
    CHARS: for (int i = 0, n = script.length(); i < n && cursorEnd < endIndex; n = script.length()) {

      if (i + 1 < n) {
        StringWrapper s2 = script.substring(i, i + 2);
        if (s2 != null && s2.equalsToString("/*")) {

          int originalCursorLine = cursorLine;
          cursorEnd += 2;

          int i0 = i, i1 = i + 2;
          n--;
          while (i1 < n && (script.charAt(i1) != '*' || script.charAt(i1 + 1) != '/')) {

            if (script.charAt(i1) == '\n') {
              cursorLine++;
            }

            i1++;
            cursorEnd++;
          }
          if (i1 == n) {
            lexExceptionHandler.handleLexException("Comment begins with /* but does not end with */");
          }
          i = i1 + 2;
          cursorEnd += 2;

          if (design) {
            nonFunctionalTokensKeeper.addComment(script, i0, i, originalCursorLine, cursorStartColumn);
          }

          continue;
        }

        // Line comments exist only with EPEx on; the newline that ends one is left for the newline
        // case, which counts the line.
        if (epexEnabled && s2 != null && s2.equalsToString("//")) {
          int originalCursorLine = cursorLine;
          cursorEnd += 2;

          int i0 = i, i1 = i + 2;
          while (i1 < n && script.charAt(i1) != '\n') {
            i1++;
            cursorEnd++;
          }

          i = i1;

          if (design) {
            nonFunctionalTokensKeeper.addComment(script, i0, i, originalCursorLine, cursorStartColumn);
          }

          continue;
        }

        // s2 is the two characters at i, so a match consumes both and restarts the outer loop
        // without reaching the single-character cases.
        for (Token token : TWO_CHAR_TOKENS) {
          if (token.isToken(s2)) {
            cursorEnd += 2;
            add(token);
            i += 2;
            continue CHARS;
          }
        }
      }

      char c = script.charAt(i);

      // Ok, we know that there are no two character tokens to add but we do
      // need to check if we have a here document signaler.
      if (i + 2 < n) {
        // This check runs after the two-character tokens, so "*:" is still ASSIGN_MULTIPLY, while
        // "***" reaches this branch because "**" is not a two-character token.
        StringWrapper threeChars = script.substring(i, i + 3);
        if (threeChars != null
            && threeChars.equalsToString(HERE_DOCUMENT_SIGNAL)) {
          // Move past first three *'s
          // First we prepare the termination handling.
          i += HERE_DOCUMENT_SIGNAL_LENGTH;
          this.cursorEnd += HERE_DOCUMENT_SIGNAL_LENGTH;

          // Parse the terminator look for the newline or list to end of text.
          StringBuilder terminatorSb = new StringBuilder();

          // The rest of the signal line is the terminator; the newline that ends it is required.
          while (i < n && script.charAt(i) != '\n') {
            terminatorSb.append(script.charAt(i));
            // Advance the cursor
            i++;
            cursorEnd++;
          }

          if (i == n) {
            lexExceptionHandler
              .handleLexException("End of text reached before a newline was encountered: Return after signaling the start of the block quote ex.  *** [TERMINATOR] <return>");
          }

          // Collect the terminator, if there's no terminator then we default to
          // triple asterisks.
          String terminator = terminatorSb.toString().trim();
          // A bare "***" line is closed by another "***".
          terminator = terminator.length() == 0 ? HERE_DOCUMENT_SIGNAL : terminator;

          // Index of the newline that ends the signal line.
          int signalLineEnd = i;

          // Advance pointer past newline character.
          i++;
          this.cursorEnd++;

          // Find the terminator or stop if we run out of characters.

          int newTextIndex = i;
          // The search starts on the line after the signal, so the terminator text on the signal
          // line itself is not found again.
          final int terminatorIndex = script.indexOf(terminator, newTextIndex);

          if (terminatorIndex == -1) {
            lexExceptionHandler.handleLexException("End of text reached before the terminator " + terminator
              + " was encountered.");
          }

          StringBuilder quotedBlock = new StringBuilder();
          int linesWithinQuote = 1;

          // Include the first newline in the count of lines within the quote.
          int lastIndexOfNewlineBeforeTerminator = signalLineEnd;

          // Copies the block up to the terminator, counting its newlines and remembering the last
          // one. Example: "***END\nabc\n  END" copies "abc\n  " with linesWithinQuote 2, and the
          // last newline is the one after "abc".
          for (; newTextIndex < terminatorIndex; newTextIndex++, this.cursorEnd++) {
            char currentChar = script.charAt(newTextIndex);
            if (currentChar == '\n') {
              linesWithinQuote++;
              lastIndexOfNewlineBeforeTerminator = newTextIndex;
            }
            quotedBlock.append(currentChar);
          }

          // The newline and indentation in front of the terminator are cut from the token text; in
          // the example this is "\n  ", leaving "abc".
          StringWrapper newlineAndWhiteSpaceBeforeTerminator = script.substring(
            lastIndexOfNewlineBeforeTerminator,
            terminatorIndex);

          // The terminator has to start a new line and may only be preceded by
          // white space on that line.
          StringWrapper newlineAndWhiteSpaceBeforeTerminatorTrimmed = newlineAndWhiteSpaceBeforeTerminator.trim();
          // The block must contain at least one newline of its own, and only whitespace may sit
          // between the last newline and the terminator.
          if ((lastIndexOfNewlineBeforeTerminator == signalLineEnd)
            || (newlineAndWhiteSpaceBeforeTerminatorTrimmed != null && newlineAndWhiteSpaceBeforeTerminatorTrimmed
              .length() != 0)) {
            lexExceptionHandler.handleLexException(
              "The terminator " + terminator + " must be placed on a new line, and must be preceded only by whitespace.");
          }

          // Move past terminator.
          i = newTextIndex + terminator.length();
          this.cursorEnd += terminator.length();

          String rawQuote = quotedBlock.toString();

          // The token is a String holding the block text without the final newline and the
          // indentation before the terminator.
          add(rawQuote.substring(0, rawQuote.length()
            - newlineAndWhiteSpaceBeforeTerminator.length()));
          // Adds the counted lines after add, so the token is recorded at the line where the block
          // began.
          this.cursorLine += linesWithinQuote;

          continue;

        }
      }

      // look for id, unsigned integer, and leading dot unsigned float

      if (c == '`' && epexEnabled) {
        // An EPEx annotation: a backtick followed by an ASCII letter and then letters, digits or
        // underscores; the collected word is passed to Annotation.valueOf.
        StringBuilder sb = new StringBuilder(); 
        cursorEnd++;
        for (i++; i < n; i++, cursorEnd++) {
          c = script.charAt(i);
          if (sb.length() == 0 ? !isJavaIdentifierStart(c) : !isJavaIdentifierPart(c)) {
            break;
          }
          sb.append(c);
        }

        add(Annotation.valueOf(sb.toString()));
        continue;
      }

      // parseQuote gets the text after the opening quote and returns the remainder after the
      // closing one, which becomes the new script view.
      if (c == '"') {
        TextString textString = parseQuote('"', script.substring(i + 1));
        script = textString.getText();
        // The offset is derived from how much of entireScript is left, which stays right even
        // though script has been cut down several times.
        cursorEnd = this.entireScript.length() - script.length();
        add(textString.getString());
        // Newlines inside a string literal advance the line counter.
        this.cursorLine = (int) (this.cursorLine +
            textString.getString().chars().filter(ch -> ch == '\n').count());
        // Go on from the start of the remaining script.
        i = 0;
        continue;
      }

      // Single quotes build an Id from any text, allowing names that the plain identifier rules
      // reject; a rejected name goes to the handler and no token is added.
      if (c == '\'') {
        TextString textString = parseQuote('\'', script.substring(i + 1));
        script = textString.getText();
        cursorEnd = this.entireScript.length() - script.length();

        try {
          add(new Id(textString.getString()));
        }
        catch (IllegalArgumentException ex) {
          lexExceptionHandler.handleException(ex);
        }
        // Go on from the start of the remaining script.
        i = 0;
        continue;
      }

      // A dollar sign begins a BigNumber literal of digits with at most one dot, such as "$12.50"
      // giving BigNumber.valueOf("12.50"); the dollar sign counts toward the token's span.
      if (c == '$') {
        StringBuilder sb = new StringBuilder();
        int i0 = i;
        boolean seenDot = false;

        for (i++; i < n; i++) {
          c = script.charAt(i);
          if (c >= '0' && c <= '9') {
            sb.append(c);
          } else {
            if (c != DOT || seenDot) {
              break;
            }

            sb.append(DOT);
            seenDot = true;
          }
        }

        cursorEnd += (i - i0);
        add(parseBigRational(sb.toString()));
        continue;
      }

      // Identifiers are tried before numbers and operators; a null result means the character
      // cannot start an identifier.
      ParsedId parsed = null;
      try {
        parsed = parseId(script, c, i, n);
      }
      catch (IllegalArgumentException ex) {
        lexExceptionHandler.handleException(ex);
      }

      if (parsed == null) {
        // An unsigned decimal literal: digits, at most one dot before an exponent, and an 'e' or
        // 'E' with an optional sign. "12" becomes Integer 12 and "1.5e-3" becomes a Double; a
        // leading minus is always a separate MINUS token.
        if (CHAR_INT.indexOf(c) >= 0) {
          StringBuilder sb = new StringBuilder();
          int i0 = i;

          boolean seenDot = false, seenE = false;
          while (i < n) {
            c = script.charAt(i);
            if (c >= '0' && c <= '9') {
              sb.append(c);
            } else if (c == DOT) {
              if (seenDot) {
                break;
              }

              sb.append(DOT);
              seenDot = true;
            } else if (c == 'e' || c == 'E') {
              if (seenE) {
                break;
              }

              sb.append('e');
              seenDot = false;
              seenE = true;

              i++;
              if (i >= n) {
                break;
              }

              c = script.charAt(i);
              // When no sign follows the 'e', the loop looks at the same character again as a
              // digit.
              if (c != '-' && c != '+') {
                // Look at the character after the exponent marker again.
                continue;
              }

              sb.append(c);
            } else {
              break;
            }

            i++;
          }

          cursorEnd += (i - i0);
          // Only a literal with neither a dot nor an exponent becomes an Integer.
          if (!seenDot && !seenE) {
            add(parseInt(sb.toString()));
          } else {
            add(parseDouble(sb.toString()));
          }

          continue;
        }

        // Cases that end with break fall through to the i++ after the switch; the dot case ends
        // with continue because it has already reset i for a shorter script.
        switch (c) {
          case '[':
            cursorEnd++;
            nOpenBracket++;
            add(Token.OPEN_BRACKET);
            break;

          case ']':
            cursorEnd++;
            // The handler is told first, so when it does not throw the count goes below zero.
            if (nOpenBracket == 0) {
              lexExceptionHandler.handleLexException("Unmatched close bracket ]");
            }
            nOpenBracket--;
            add(Token.CLOSE_BRACKET);
            break;

          case '{':
            cursorEnd++;
            nOpenBrace++;
            add(Token.OPEN_BRACE);
            break;

          case '}':
            cursorEnd++;
            if (nOpenBrace == 0) {
              lexExceptionHandler.handleLexException("Unmatched close brace }");
            }
            nOpenBrace--;
            add(Token.CLOSE_BRACE);
            break;

          case '(':
            cursorEnd++;
            nOpenParen++;
            add(Token.OPEN_PAREN);
            break;

          case ')':
            cursorEnd++;
            if (nOpenParen == 0) {
              lexExceptionHandler.handleLexException("Unmatched close parenthesis )");
            }
            nOpenParen--;
            add(Token.CLOSE_PAREN);
            break;

          case '-':
            cursorEnd++;
            add(Token.MINUS);
            break;

          case '+':
            cursorEnd++;
            add(Token.PLUS);
            break;

          case '*':
            cursorEnd++;
            add(Token.MULTIPLY);
            break;

          case '/':
            cursorEnd++;
            add(Token.DIVIDE);
            break;

          case '^':
            cursorEnd++;
            add(Token.POWER);
            break;

          case '%':
            cursorEnd++;
            add(Token.PERCENT);
            break;

          case '&':
            cursorEnd++;
            add(Token.AMPERSAND);
            break;

          case '_':
            cursorEnd++;
            add(Token.UNDERSCORE);
            break;

          case '~':
            cursorEnd++;
            add(Token.CACHE);
            break;

          case '>':
            cursorEnd++;
            add(Token.GT);
            break;

          case '<':
            cursorEnd++;
            add(Token.LT);
            break;

          case '=':
            cursorEnd++;
            add(Token.EQ);
            break;

          case '.':
          default:
            if (c != DOT) {
              lexExceptionHandler.handleLexException("Invalid character found in expression: " + c + " (" + (int) c + ")");
            }
            // A dot starts a number such as .5, a dotted id, or stands alone.
            cursorEnd++;

            // The script view is cut to the text after the dot, so i and n now count within that
            // remainder.
            script = script.substring(i + 1);
            i = 0;
            n = script.length();
            if (i < n) {
              c = script.charAt(i);

              // A dot followed by a digit is a fraction: ".5" is read as "0.5" and yields a
              // Double. seenDot starts true so a second dot ends the number.
              if (c >= '0' && c <= '9') {
                StringBuilder sb = new StringBuilder("0.");

                boolean seenDot = true, seenE = false;
                while (i < n) {
                  c = script.charAt(i);
                  if (c >= '0' && c <= '9') {
                    sb.append(c);
                  } else if (c == DOT) {
                    if (seenDot) {
                      break;
                    }

                    sb.append(DOT);
                    seenDot = true;
                  } else if (c == 'e' || c == 'E') {
                    if (seenE) {
                      break;
                    }

                    sb.append('e');
                    seenDot = false;
                    seenE = true;

                    i++;
                    if (i >= n) {
                      break;
                    }

                    c = script.charAt(i);
                    if (c != '-' && c != '+') {
                      // Look at the character after the exponent marker again.
                      continue;
                    }

                    sb.append(c);
                  } else {
                    break;
                  }

                  i++;
                }

                // i counts the characters consumed after the dot, whose own width was added above.
                cursorEnd += i;
                add(parseDouble(sb.toString()));
                continue;
              }

              // A dot followed by a quote gives a quoted Id built with the second constructor
              // argument true, as for the unquoted dotted id below.
              if(script.length() > 0
                && '\'' == script.charAt(0)){
                TextString t = parseQuote('\'', script.substring(1));
                script = t.getText();
                this.cursorEnd = this.entireScript.length() - script.length();

                add(new Id(t.getString(), true));
                // Go on from the start of the remaining script.
                i = 0;
                continue;
              }

              // Takes the run of identifier characters after the dot, so ".abc" yields Id("abc",
              // true).
              for (i = 0; i < n && CHAR_ID.indexOf(script.charAt(i)) >= 0; i++);

              if (i > 0) {
                cursorEnd += i;
                add(new Id(script.substring(0, i).toString(), true));
                continue;
              }
            }

            // A dot followed by nothing that fits the cases above is a DOT token.
            add(Token.DOT);
            continue;

          case ',':
            cursorEnd++;
            add(Token.COMMA);
            break;

          case ';':
            cursorEnd++;
            // Without EPEx a semicolon is lexed as a comma, so both separate arguments alike.
            if (epexEnabled) {
              add(Token.SEMICOLON);
            } else {
              // do as COMMA in non-EPEX.
              add(Token.COMMA);
            }
            break;

          case ':':
            cursorEnd++;
            add(Token.ASSIGN);
            break;

          case ' ':
          case '\t':
          case '\r':
            // Consecutive blanks form one whitespace run: the first begins it, later ones extend
            // its end to i + 1.
            if(design) {
              if (nonFunctionalTokensKeeper.isWhiteSpaceFlushed()) {
                nonFunctionalTokensKeeper.beginWhiteSpace(script, i, cursorLine, cursorStartColumn);
              }else{
                nonFunctionalTokensKeeper.extendWhiteSpace(i + 1);
              }
            }
            cursorEnd++;
            break;

          case '#':
            cursorEnd++;
            add(Token.HASH);
            break;

          // The newline character itself is consumed here, not by the preceding whitespace run.
          case '\n':
            if (design) {
              nonFunctionalTokensKeeper.addNewline(script, i, cursorLine);
            }
            cursorLine++;
            cursorEnd++;
            break;
        }

        // Moves past the single character handled by the switch.
        i++;

      } else {
        // An identifier that ran to the end of the script consumes all remaining text, and
        // cursorEnd is set to the full script length.
        if (parsed.isEndOfExpression()) {
          // Force the end of expression, so we don't spill
          // over the end with unnecessary implicit parens
          i = n;
          this.cursorEnd = this.entireScript.length();
          add(parsed.getId());
        } else {
          // Otherwise lexing continues at the index just past the identifier.
          int i0 = i;
          i = parsed.getIndex();

          cursorEnd += (i - i0);

          add(parsed.getId());
        }
      }

    }

    // Openers left over at the end are reported in the order parenthesis, brace, bracket.
    if (nOpenParen > 0) {
      lexExceptionHandler.handleLexException("Unmatched open parenthesis (");
    }

    if (nOpenBrace > 0) {
      lexExceptionHandler.handleLexException("Unmatched open brace {");
    }

    if (nOpenBracket > 0) {
      lexExceptionHandler.handleLexException("Unmatched open bracket [");
    }

    // The last token is stretched to the end of the lexed range, capped by the script length.
    if (tokens.size() > 0) {
      TokenText tt = tokens.getLast();

      int endOfScriptIndex = Math.min(this.entireScript.length(), endIndex);
      tt.setEndIndex(endOfScriptIndex);
      cursorStart = endOfScriptIndex;
    }
  }

  /**
   * Returns null for an empty script; otherwise scans one identifier from the start.
   */
  public static ParsedId parseId(StringWrapper script) {
    return script.length() == 0 ? null : parseId(script, script.charAt(0), 0, script.length());
  }

  /**
   * Scans from i an identifier made of CHAR_ID characters and returns the index just past it, or
   * null when c cannot start one. At most one '!' is allowed, and after it a {...} pair whose
   * contents may be any characters. Example: in "abc+1" the '+' ends the scan, giving Id("abc")
   * and index 3.
   */
  private static ParsedId parseId(StringWrapper script, char c, int i, int n) {
    if (CHAR_ID_INIT_BANG.indexOf(c) >= 0) {
      int i0 = i;

      // A leading '!' counts as the one bang, so "!a!b" stops at the second '!'.
      boolean seenBang = c == '!', seenBrace = false;
      for (i++; i < n; i++) {
        c = script.charAt(i);

        if (CHAR_ID.indexOf(c) < 0) {
          if (c == '!' && !seenBang) {
            seenBang = true;
          } else if (seenBang && c == '{' && !seenBrace) {
            seenBrace = true;
          } else if (seenBang && c == '}' && seenBrace) {
            seenBrace = false;
          } else if (!seenBrace) {
            Id id = new Id(script.substring(i0, i).toString());
            // A dot ends the identifier unless the id's domain keeps dots, in which case scanning
            // goes on past it.
            if (c != '.' || !id.getDomain().isDotRetained()) {
              return new ParsedId(id, i);
            }
          }
        }
      }

      // Reached when the end of the script comes first; the id takes all the remaining text and is
      // marked as ending the expression.
      return new ParsedId(new Id(script.substring(i0).toString()), true);
    }

    return null;
  }

  private boolean isImplicitId(Object token) {
    if (!(token instanceof Id)) {
      return false;
    }

    Id id = (Id) token;

    // Ids longer than every implicit name cannot match, so the loop is skipped.
    if (id.getKey().length() > IMPLICIT_FUNCTIONS_MAX_LENGTH) {
      return false;
    }

    for (Id s : IMPLICIT_FUNCTIONS) {
      if (id.equals(s)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Overflow is not reported; the value is clamped to INTEGER_INFINITY, or to INTEGER_NINFINITY if
   * the text contains a minus sign.
   */
  private Integer parseInt(String s) {
    try {
      return Integer.parseInt(s);
    }
    catch (NumberFormatException ex) {
      return s.indexOf('-') >= 0 ? INTEGER_NINFINITY : INTEGER_INFINITY;
    }
  }

  /**
   * On failure the handler is told first; if it does not throw, the value becomes plus or minus
   * Double.MAX_VALUE depending on a minus sign in the text.
   */
  private Double parseDouble(String s) {
    try {
      return Double.parseDouble(s);
    }
    catch (NumberFormatException ex) {
      lexExceptionHandler.handleLexException("Invalid double value " + s);
      return s.indexOf('-') >= 0 ? -Double.MAX_VALUE : Double.MAX_VALUE;
    }
  }

  /**
   * Same fallback as parseDouble, using BigNumber values of plus or minus Double.MAX_VALUE.
   */
  private BigNumber parseBigRational(String s) {
    try {
      return BigNumber.valueOf(s);
    }
    catch (NumberFormatException ex) {
      lexExceptionHandler.handleLexException("Invalid big rational value " + s);
      return s.indexOf('-') >= 0 ? BigNumber.valueOf(-Double.MAX_VALUE) : BigNumber.valueOf(Double.MAX_VALUE);
    }
  }

  /**
   * Plain literals use the same character as the quote and its escape.
   */
  private TextString parseQuote(char quote, StringWrapper script) {
    return parseQuote(quote, quote, script);
  }

  /**
   * Input starts just after the opening quote. Text is copied up to the next quote; a doubled
   * quote adds one quote character and a single one ends the literal. Example: with '"' and input
   * ab""c" + x the result is ab"c with remainder " + x".
   */
  private TextString parseQuote(char quote, char altQuote, StringWrapper script) {
    StringBuilder sb = new StringBuilder();

    // Each pass either copies a stretch of plain text or handles one quote; running out of text
    // means the literal was never closed.
    while (script.length() != 0) {
      if (quote != script.charAt(0) && altQuote != script.charAt(0)) {
        int q = script.indexOf(quote);
        int qAlt = script.indexOf(altQuote);
        if (qAlt >= 0 && qAlt < q) {
          q = qAlt;
        }

        if (q >= 0) {
          sb.append(script.substring(0, q));
          script = script.substring(q);
          continue;
        }

        lexExceptionHandler.handleLexException("Unmatched quote (" + quote + ")");
        return new TextString(script, "");
      }

      // Handle escaped quote characters, e.g. '''' is ' and """" is "

      script = script.substring(1);
      // A quote that is not followed by another quote closes the literal.
      if (script.length() == 0
          || (quote != script.charAt(0) && altQuote != script.charAt(0))) {
        return new TextString(script, sb.toString());
      }

      sb.append(script.charAt(0));
      script = script.substring(1);
    }

    // Reached when input ends right after an escaped quote pair; the empty string is returned if
    // the handler does not throw.
    lexExceptionHandler.handleLexException("Unmatched quote (" + quote + ")");
    return new TextString(script, "");
  }

  /**
   * Lexes the whole expression with throwing errors and EPEx off, and returns the original key of
   * every Id token in script order, duplicates included; any failure yields EMPTY_PROPERTIES.
   */
  public static final List<String> getProperties(String expression) {
    try {
      Lex lex = new Lex(expression, false, LexExceptionHandler.THROW_LEX_EXCEPTION, false);
      TokenCollection tokens = lex.getTokens();
      List<String> properties = new ArrayList<>();
      for (TokenText t : tokens) {
        Object o = t.getToken();
        if (o instanceof Id) {
          properties.add(((Id) o).getOriginalKey());
        }
      }
      return properties;
    }
    catch (Exception ex) {
      return EMPTY_PROPERTIES;
    }
  }

  /**
   * Checks if a character can be contained in a word.
   */
  private static boolean isJavaIdentifierPart(char c) {
    // ASCII-only, unlike Character.isJavaIdentifierPart: letters, digits and '_'; used for the
    // word after an annotation backtick.
    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
      return true;
    }
    if (c >= '0' && c <= '9') {
      return true;
    }
    return c == '_';
  }

  /**
   * Checks if character can be the start of the word.
   */
  private static boolean isJavaIdentifierStart(char c) {
    // ASCII letters only, so an annotation word cannot begin with a digit or an underscore.
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
  }
}
