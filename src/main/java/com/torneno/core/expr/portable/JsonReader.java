package com.torneno.core.expr.portable;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Token reader over a whole JSON text. {@link #next()} gives a {@link String} for a JSON string, a
 * {@link BigInteger} or {@link BigDecimal} for a number, one of the {@link Keyword} constants for
 * punctuation and literals, and null at the end of the input. The cursor can be read and reset,
 * so callers may look ahead inside an object and come back.
 */
public final class JsonReader {
  public static final Keyword OPEN_BRACE = new Keyword("{");
  public static final Keyword CLOSE_BRACE = new Keyword("}");
  public static final Keyword OPEN_BRACKET = new Keyword("[");
  public static final Keyword CLOSE_BRACKET = new Keyword("]");
  public static final Keyword COLON = new Keyword(":");
  public static final Keyword COMMA = new Keyword(",");
  public static final Keyword NULL = new Keyword("null");
  public static final Keyword TRUE = new Keyword("true");
  public static final Keyword FALSE = new Keyword("false");

  private static final JsonConstants DEFAULT_CONSTANTS = new JsonConstants(new JsonConstantsBuilder());

  private final String text;
  private final JsonConstants constants;
  private int cursor;

  public JsonReader(Reader reader) throws IOException {
    this(reader, DEFAULT_CONSTANTS);
  }

  public JsonReader(Reader reader, JsonConstants constants) throws IOException {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[4096];
    for (int n; (n = reader.read(buf)) != -1; ) {
      sb.append(buf, 0, n);
    }
    this.text = sb.toString();
    this.constants = constants;
  }

  /**
   * Integer.MIN_VALUE, the integer null, read from JSON stands for null.
   */
  public static Integer applyMinValueNull(int value) {
    return value == Integer.MIN_VALUE ? null : value;
  }

  public JsonConstants getJsonConstants() {
    return constants;
  }

  public int getCursor() {
    return cursor;
  }

  public void seek(int position) {
    this.cursor = position;
  }

  /**
   * Reads the next token, or null at the end of the input.
   */
  public Serializable next() {
    skipWhitespace();
    if (cursor >= text.length()) {
      return null;
    }
    char c = text.charAt(cursor);
    switch (c) {
      case '{': cursor++; return OPEN_BRACE;
      case '}': cursor++; return CLOSE_BRACE;
      case '[': cursor++; return OPEN_BRACKET;
      case ']': cursor++; return CLOSE_BRACKET;
      case ':': cursor++; return COLON;
      case ',': cursor++; return COMMA;
      case '"': return readString();
      default:
        if (c == '-' || (c >= '0' && c <= '9')) {
          return readNumber();
        }
        if (text.startsWith("null", cursor)) {
          cursor += 4;
          return NULL;
        }
        if (text.startsWith("true", cursor)) {
          cursor += 4;
          return TRUE;
        }
        if (text.startsWith("false", cursor)) {
          cursor += 5;
          return FALSE;
        }
        throw new JsonRuntimeException("Unexpected character '" + c + "' at " + cursor);
    }
  }

  /**
   * The next token, leaving the cursor where it was.
   */
  public Serializable peekToken() {
    int at = cursor;
    try {
      return next();
    } finally {
      cursor = at;
    }
  }

  public void expectKeyword(Keyword keyword) {
    Serializable token = next();
    if (!keyword.equals(token)) {
      throw JsonRuntimeException.receivedButExpected(token, keyword);
    }
  }

  public void expectString(String expected) {
    Serializable token = next();
    if (!expected.equals(token)) {
      throw JsonRuntimeException.receivedButExpected(token, expected);
    }
  }

  /**
   * Reads a string, giving null for JSON null. A number is given as its decimal text.
   */
  public String nextString() {
    Serializable token = next();
    if (token instanceof String) {
      return (String) token;
    }
    if (NULL.equals(token)) {
      return null;
    }
    if (token instanceof BigInteger) {
      return token.toString();
    }
    if (token instanceof BigDecimal) {
      return ((BigDecimal) token).toPlainString();
    }
    throw JsonRuntimeException.receivedButExpected(token, "String", NULL);
  }

  /**
   * Reads an integral number that fits in an int, giving null for JSON null.
   */
  public Integer nextInteger() {
    Serializable token = next();
    if (NULL.equals(token)) {
      return null;
    }
    try {
      if (token instanceof BigInteger) {
        return ((BigInteger) token).intValueExact();
      }
      if (token instanceof BigDecimal) {
        return ((BigDecimal) token).intValueExact();
      }
      if (token instanceof String) {
        return Integer.valueOf((String) token);
      }
    } catch (ArithmeticException | NumberFormatException e) {
      throw new JsonRuntimeException("Not an integer: " + token, e);
    }
    throw JsonRuntimeException.receivedButExpected(token, "Integer", NULL);
  }

  /**
   * Reads a number, giving null for JSON null. The strings "NaN", "Infinity" and "-Infinity" are
   * also read, as the non-finite doubles have no JSON number form.
   */
  public Double nextDouble() {
    Serializable token = next();
    if (NULL.equals(token)) {
      return null;
    }
    if (token instanceof Number) {
      return ((Number) token).doubleValue();
    }
    if (token instanceof String) {
      try {
        return Double.valueOf((String) token);
      } catch (NumberFormatException e) {
        throw new JsonRuntimeException("Not a number: \"" + token + "\"", e);
      }
    }
    throw JsonRuntimeException.receivedButExpected(token, "Number", NULL);
  }

  /**
   * Consumes the keyword when it is the next token and returns it. Otherwise the cursor is left
   * unchanged and null is returned. The cursor of the enclosing object is accepted for symmetry
   * with {@link #expectOrScanThen}.
   */
  public Object expectOrScan(int objectCursor, Keyword keyword) {
    int at = cursor;
    Serializable token = next();
    if (keyword.equals(token)) {
      return token;
    }
    cursor = at;
    return null;
  }

  /**
   * Looks for the key followed by the given keyword, first at the cursor and then among the
   * top-level keys of the object whose content starts at objectCursor. When found, the cursor is
   * left just after the key and the key is returned; otherwise the cursor is left unchanged and
   * null is returned.
   */
  public Object expectOrScanThen(int objectCursor, String key, Keyword then) {
    int at = cursor;
    if (key.equals(next()) && then.equals(peekToken())) {
      return key;
    }
    cursor = objectCursor;
    try {
      Serializable token = next();
      while (token instanceof String) {
        int afterKey = cursor;
        if (!COLON.equals(next())) {
          break;
        }
        if (key.equals(token) && COLON.equals(then)) {
          cursor = afterKey;
          return key;
        }
        skipValue();
        if (!COMMA.equals(next())) {
          break;
        }
        token = next();
      }
    } catch (JsonRuntimeException e) {
      // Malformed content is reported by the caller's own reads.
    }
    cursor = at;
    return null;
  }

  private void skipValue() {
    Serializable token = next();
    if (OPEN_BRACE.equals(token) || OPEN_BRACKET.equals(token)) {
      int depth = 1;
      while (depth > 0) {
        Serializable t = next();
        if (t == null) {
          throw JsonRuntimeException.receivedButExpected(null, CLOSE_BRACE, CLOSE_BRACKET);
        }
        if (OPEN_BRACE.equals(t) || OPEN_BRACKET.equals(t)) {
          depth++;
        } else if (CLOSE_BRACE.equals(t) || CLOSE_BRACKET.equals(t)) {
          depth--;
        }
      }
    }
  }

  private void skipWhitespace() {
    while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) {
      cursor++;
    }
  }

  private String readString() {
    StringBuilder sb = new StringBuilder();
    cursor++;
    while (cursor < text.length()) {
      char c = text.charAt(cursor++);
      if (c == '"') {
        return sb.toString();
      }
      if (c != '\\') {
        sb.append(c);
        continue;
      }
      if (cursor >= text.length()) {
        break;
      }
      char e = text.charAt(cursor++);
      switch (e) {
        case 'b': sb.append('\b'); break;
        case 'f': sb.append('\f'); break;
        case 'n': sb.append('\n'); break;
        case 'r': sb.append('\r'); break;
        case 't': sb.append('\t'); break;
        case 'u':
          if (cursor + 4 > text.length()) {
            throw new JsonRuntimeException("Bad unicode escape at " + cursor);
          }
          sb.append((char) Integer.parseInt(text.substring(cursor, cursor + 4), 16));
          cursor += 4;
          break;
        default: sb.append(e);
      }
    }
    throw new JsonRuntimeException("Unterminated string");
  }

  private Serializable readNumber() {
    int start = cursor;
    boolean decimal = false;
    while (cursor < text.length()) {
      char c = text.charAt(cursor);
      if (c == '.' || c == 'e' || c == 'E') {
        decimal = true;
      } else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9'))) {
        break;
      }
      cursor++;
    }
    String number = text.substring(start, cursor);
    try {
      return decimal ? new BigDecimal(number) : new BigInteger(number);
    } catch (NumberFormatException e) {
      throw new JsonRuntimeException("Bad number: " + number, e);
    }
  }

  /**
   * A JSON punctuation mark or literal.
   */
  public static final class Keyword implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String text;

    private Keyword(String text) {
      this.text = text;
    }

    private Object readResolve() {
      switch (text) {
        case "{": return OPEN_BRACE;
        case "}": return CLOSE_BRACE;
        case "[": return OPEN_BRACKET;
        case "]": return CLOSE_BRACKET;
        case ":": return COLON;
        case ",": return COMMA;
        case "null": return NULL;
        case "true": return TRUE;
        default: return FALSE;
      }
    }

    @Override
    public String toString() {
      return text;
    }
  }
}
