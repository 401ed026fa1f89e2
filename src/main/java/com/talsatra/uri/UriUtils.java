package com.talsatra.uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UriUtils {

  /**
   * Determines the variable names in the provided template.
   */
  public static String[] getVariableNames(final String uriTemplate) {
    List<String> variableNames = new ArrayList<>();
    UriComponent[] components = tokenize(uriTemplate);
    for(UriComponent comp : components) {
      if(comp instanceof UriComponentVariable) {
        String rawValue = comp.rawValue();
        // Each comma-separated name loses any ":n" length suffix. It then loses at most one
        // leading and one trailing character that is not a letter, digit, '%' or '_'. For example,
        // "+path:6" gives "path" and "list*" gives "list".
        for(String rawVar : rawValue.split(",")) {
          rawVar = rawVar.replaceAll(":\\d+", "");//strip max length
          char firstChar = rawVar.charAt(0);
          if(!isValidVariableChar(firstChar)) {//strip valid operator
            rawVar = rawVar.substring(1);
          }
          int length = rawVar.length()-1;
          char lastChar = rawVar.charAt(length);
          if(!isValidVariableChar(lastChar)) {
            rawVar = rawVar.substring(0,length);
          }
          variableNames.add(rawVar);
        }
      }
    }
    return variableNames.toArray(new String[]{});
  }

  /**
   * Builds a new factory on every call.
   */
  static UriTemplateFactory getService() {
    return new UriTemplateFactoryImpl();
  }

  /**
   * Any encoding other than U, UR and UF accepts every string.
   */
  static boolean isValidEncoding(String str, UriEncoding encoding) {
    switch(encoding) {
      case U  : return checkEncoding(str, GENERAL_ALLOWED);
      case UR : return checkEncoding(str, RESERVED_ALLOWED);
      case UF : return checkEncoding(str, FRAGMENT_ALLOWED);
      default : return true;
    }
  }

  private interface Filter {
    boolean accept(byte b);
  }

  static final Filter FRAGMENT_ALLOWED = new Filter() {
    public boolean accept(byte b) {
      return isAllowedInFragment(b);
    }
  };

  /**
   * The fragment set is the literal characters plus sub-delimiters and ':', '@', '/' and '?'.
   */
  static boolean isAllowedInFragment(int byt) {
    if(isAllowedInLiteral(byt)) return true;
    switch(byt) {
      case '!':
      case '$':
      case '&':
      case '\'':
      case '(':
      case ')':
      case '*':
      case '+':
      case ',':
      case '/':
      case ':':
      case ';':
      case '=':
      case '?':
      case '@' : return true;
      default  : return false;
    }
  }

  static final Filter GENERAL_ALLOWED = new Filter() {
    public boolean accept(byte b) {
      return isAllowedInLiteral(b);
    }
  };

  static final Filter RESERVED_ALLOWED = new Filter() {
    public boolean accept(byte b) {
      return isAllowedInReserved(b);
    }
  };

  /**
   * This is the widest set: fragment characters plus '#', '[' and ']'.
   */
  static boolean isAllowedInReserved(int byt) {
    if(isAllowedInFragment(byt)) return true;
    switch(byt) {
      case '#':
      case '[':
      case ']': return true;
      default : return false;
    }
  }


  /**
   * Joins array of string objects with specified token.  String.valueOf() is used to convert to a
   * string all non string objects in the in array.
   *
   * @param  token separator
   * @param  objs array of objects to join
   * @return      joined String
   */
  static String join(String token, Object ... objs) {
    // A null entry counts as "" and adds nothing to bufLen. For example, join("/", "a", null,
    // "bc") gives "a//bc" with bufLen 2*1 + 1 + 2 = 5.
    if(objs.length == 0) return "";
    char[] sepChars = token.toCharArray();//separator
    String[] vals = new String[objs.length];
    int bufLen = (objs.length - 1) * sepChars.length;
    for(int i = 0; i < objs.length; i++) {
      if(objs[i] == null) vals[i] = "";
      else {
        String val = String.valueOf(objs[i]);
        bufLen += val.length();
        vals[i] = val;
      }
    }
    return doJoin(sepChars, vals, bufLen);
  }

  /**
   * Appends array of chars and elements in specified String[] with specified separator into one char collection.  This
   * is done efficiently by not instantiating a collection of intermediary objects.
   *
   * @param  sep    Separator to append in between parts
   * @param  values String parts
   * @param  bufLen Length of underlying char array
   * @return        joined String
   */
  static String doJoin(char[] sep, String[] values, int bufLen) {
    // bufLen must equal the exact total of parts and separators. A smaller value throws, and a
    // larger one leaves trailing NUL chars. values must be non-empty, which both join methods
    // ensure by returning "" first.
    char[] out = new char[bufLen];
    int pos = 0;
    // The loop stops one short, so a separator goes only between parts and never after the last
    // one.
    for(int i = 0, end = values.length - 1; i < end; i++) {
      System.arraycopy(values[i].toCharArray(), 0, out, pos, values[i].length());
      pos += values[i].length();
      System.arraycopy(sep, 0, out, pos, sep.length);
      pos += sep.length;
    }
    System.arraycopy(values[values.length - 1].toCharArray(), 0, out, pos, values[values.length - 1].length());
    return new String(out);
  }

  /**
   * Joins array of string parts with specified token.  Efficiency is achieved by avoiding instantiation of string
   * objects.
   *
   * @param  token separator
   * @param  vals  array of string parts to join
   * @return       joined String
   */
  static String join(String token, String ... vals) {
    if(vals.length == 0) return "";
    char[] sepChars = token.toCharArray();//separator
    int bufLen = (vals.length - 1) * sepChars.length;
    for(int i = 0; i < vals.length; i++) {
      // Null entries are replaced with "" in the passed array itself, so an array the caller
      // supplied comes back changed.
      if(vals[i] == null) vals[i] = "";
      else bufLen += vals[i].length();
    }
    return doJoin(sepChars, vals, bufLen);
  }

  /**
   * @param uriTemplate to be tokenized
   * @return UriComponent array
   */
  static UriComponent[] tokenize(String uriTemplate) {

    List<UriComponent> comps = new ArrayList<UriComponent>();

    // ls marks where the pending literal starts and rs the next brace. For example, "/p/{id}/x"
    // yields the literal "/p/", a variable from "id", then the literal "/x".
    int ls = 0, le, rs = uriTemplate.indexOf('{');
    if(rs < 0 && uriTemplate.indexOf('}') > -1) {
      throw new UriParseException("Malformed uri template; encountered closing brace without an opening brace " +
      "in template " + uriTemplate + ";");
    }

    while(rs > -1) {//while there is a substitution variable
      if(ls < rs) comps.add(new UriComponentLiteral(uriTemplate.substring(ls, rs))); //old literal
      le = rs + 1;
      rs = uriTemplate.indexOf('}', rs);
      if(rs < 0) {
        // The reported position le - 1 is the index of the unmatched '{'.
        throw new UriParseException("Malformed uri template; encountered opening brace without closing brace " +
        "in template " + uriTemplate + ";\nError found from character " + (le - 1) + ": " + uriTemplate.substring(le - 1));
      }
      String rawVar = uriTemplate.substring(le, rs);
      ls = rs + 1;
      rs = uriTemplate.indexOf('{', rs);
      // The first character of the raw variable picks the operator, which then builds the
      // component from the full raw text.
      char c = rawVar.charAt(0);
      comps.add(UriOperator.fromOpCode(c).toComponent(rawVar));
    }

    if(ls < uriTemplate.length())
      comps.add(new UriComponentLiteral(uriTemplate.substring(ls)));//last literal

    return comps.toArray(new UriComponent[comps.size()]);
  }

  static byte[] toBytes(String s) throws UnsupportedEncodingException {
    // The charset is named as a string, so callers must handle the checked
    // UnsupportedEncodingException.
    return s.getBytes("UTF-8");
  }

  /**
   * URI-encodes a {@code String}, according to RFC 3986.
   * <p>
   * The specification allows for alphanumeric characters and "-", ".", "_", "~" unescaped.
   * Alternatively a character that is not allowed is effectively escaped with triplets of the
   * form "%xy".  So, for example, the space character is effectively escaped by replacing it
   * with "%20".
   *
   * @param s - {@code String} to encode
   * @return URI-encoded String
   */
  public static String encode(String s) {
    return doEncode(s, GENERAL_ALLOWED);
  }

  /**
   * URI-encodes a {@code String}, according to RFC 3986.
   * <p>
   * The specification allows for alphanumeric characters and "!", "$", "&", "'", "(", ")", "*",
   * "+", ",", "-", ".", "/", ":", ";", "=", "?", "@", "_", "~" unescaped.  Alternatively a character
   * that is not allowed is effectively escaped with triplets of the form "%xy".  So, for example,
   * the space character is effectively escaped by replacing it with "%20".
   *
   * @param s - the {@code String} to encode
   * @return URI-encoded fragment (everything after the '#' in a uri) string
   */
  public static String encodeFragment(String s) {
    return doEncode(s, FRAGMENT_ALLOWED);
  }

  /**
   * URI-encodes a {@code String}, according to RFC 3986.
   * <p>
   * The specification allows for alphanumeric characters and "!", "#", "$", "&", "'", "(", ")",
   * "*", "+", ",", "-", ".", "/", ":", ";", "=", "?", "@", "[", "]", "_", "~" unescaped.
   * Alternatively a character that is not allowed is effectively escaped with triplets of the
   * form "%xy".  So, for example, the space character is effectively escaped by replacing it
   * with "%20".
   *
   * @param s - the {@code String} to encode
   * @return URI-encoded String with reserved characters left unescaped
   */
  public static String encodeReserved(String s) {
    return doEncode(s, RESERVED_ALLOWED);
  }

  /**
   * Each UTF-8 byte is tested on its own, so a single non-ASCII character fails every filter.
   */
  static boolean checkEncoding(final String s, final Filter filter) {
    byte[] text;
    try {
      text = toBytes(s);
      for(byte c : text) {
        if(!filter.accept(c)) return false;
      }
    } catch(UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * The buffer grows only when append is true, to twice its size or n + 1, whichever is larger.
   * With append false, an index past the end throws.
   */
  static byte[] append(int b, byte[] buf, int n, boolean append) {
    if(append && n >= buf.length) {
      byte[] tmp = new byte[Math.max(buf.length << 1, n + 1)];
      System.arraycopy(buf, 0, tmp, 0, buf.length);
      buf = tmp;
    }
    buf[n] = (byte)b;
    return buf;
  }

  static String doEncode(final String s, final Filter filter) {
    // The buffer is sized to the char count and written without growth until the first escape. Up
    // to that point every byte was ASCII, one byte per char, so n stays below s.length(). Each
    // escape adds two extra bytes, so growth stays switched on after that.
    byte[] buf = new byte[s.length()];
    byte[] text;
    int n = 0;
    boolean append = false;
    try {
      text = toBytes(s);
      for(byte c : text) {
        if(filter.accept(c)) {
          buf = append(c, buf, n++, append);
          continue;
        }
        buf = append('%', buf, n++, append);
        // Masking after the shift handles negative bytes. 0xC3 gives the digits C and 3, so "é"
        // encodes as "%C3%A9", and a space gives "%20".
        char chr1 = Character.forDigit((c >> 4) & 0xF, 16);
        char chr2 = Character.forDigit(c & 0xF, 16);
        buf = append(Character.toUpperCase(chr1), buf, n++, append = true);
        buf = append(Character.toUpperCase(chr2), buf, n++, append = true);
      }
      return new String(buf, 0, n, "UTF-8");
    } catch(UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Every '%' must be followed by two hex digits. A '+' is kept as is, not turned into a space.
   * The output is never longer than the input bytes, so buf needs no growth.
   */
  public static String decode(String s) {
    byte[] bytes;
    try {
      bytes = s.getBytes("UTF-8");
    } catch(Exception e) {
      throw new RuntimeException(e);
    }
    byte[] buf = new byte[bytes.length];
    int n = 0;
    for(int i = 0; i < bytes.length; i++) {
      byte chr = bytes[i];
      if(chr == '%') buf[n++] = (byte)(Character.digit((char)bytes[++i], 16) * 16 + Character.digit((char)bytes[++i], 16));
      else buf[n++] = chr;
    }
    try {
      return new String(buf, 0, n, "UTF-8");
    } catch(UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Tests a character for validity in a template variable
   *
   * @param chr character to test
   * @return true if character is a letter, digit, '%' or '_'
   */
  static boolean isValidVariableChar(final char chr) {
    // Character.isLetterOrDigit also accepts non-ASCII letters and digits.
    return Character.isLetterOrDigit(chr) || chr == '%' || chr == '_';
  }

  /**
   * According to the RFC:
   * Implementations must not percent-encode or decode strings in place because the set of unreserved
   * characters includes all of the delimiters used in operations.  Instead, the literal is percent-encoded
   * by first encoding the string as UTF-8 [STD63] and then only octets outside of the unreserved set are
   * percent-encoded.
   *
   * Implementation details:
   * Since every single character that is in the multi-byte UTF-8 character still can be individually tested with this
   * function we don't need worry about the multi-byte UTF-8 encode/decode stream.  All we need to do is test each
   * byte individually
   *
   * @param byt character to test
   * @return true if the byte is allowed unescaped in the URI-Template literal
   */
  static boolean isAllowedInLiteral(int byt) {
    // Bytes arrive as signed ints, so every byte of a multi-byte UTF-8 character is negative and
    // falls to default. Only the ASCII unreserved set passes.
    switch(byt) {
      case '-':
      case '.':
      case '_':
      case '~':
      case 'A':
      case 'B':
      case 'C':
      case 'D':
      case 'E':
      case 'F':
      case 'G':
      case 'H':
      case 'I':
      case 'J':
      case 'K':
      case 'L':
      case 'M':
      case 'N':
      case 'O':
      case 'P':
      case 'Q':
      case 'R':
      case 'S':
      case 'T':
      case 'U':
      case 'V':
      case 'W':
      case 'X':
      case 'Y':
      case 'Z':
      case 'a':
      case 'b':
      case 'c':
      case 'd':
      case 'e':
      case 'f':
      case 'g':
      case 'h':
      case 'i':
      case 'j':
      case 'k':
      case 'l':
      case 'm':
      case 'n':
      case 'o':
      case 'p':
      case 'q':
      case 'r':
      case 's':
      case 't':
      case 'u':
      case 'v':
      case 'w':
      case 'x':
      case 'y':
      case 'z':
      case '0':
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9': return true;
      default: return false;
    }
  }

}
