/*
 * A CharSequence window over a shared base string, marked by begin and end offsets. Every index a
 * caller passes is relative to begin and is checked against the window's length. Substring, trim
 * and adjacent append create new windows without copying characters. Any empty result becomes
 * EMPTY. Only toString, hashCode, equals and a non-adjacent append copy characters.
 */
package com.torneno.core.expr;

import java.io.Serializable;

/**
 * A read-only window on a string. Substrings share the underlying string instead of copying it, so
 * the lexer can cut the script down repeatedly at no cost.
 */
public final class StringWrapper implements CharSequence, Serializable {

  private static final long serialVersionUID = 1L;

  public static final StringWrapper EMPTY = new StringWrapper("", 0, 0);

  private final String base;
  private final int begin;
  private final int end;

  /**
   * Callers rely on 0 <= begin <= end <= base.length(); the public methods only create windows
   * inside the current one.
   */
  private StringWrapper(String base, int begin, int end) {
    this.base = base;
    this.begin = begin;
    this.end = end;
  }

  /** Null and "" give {@link #EMPTY}. */
  public static StringWrapper createStringWrapper(String s) {
    return s == null || s.isEmpty() ? EMPTY : new StringWrapper(s, 0, s.length());
  }

  @Override
  public int length() {
    return end - begin;
  }

  @Override
  public char charAt(int index) {
    // The bounds are those of the window, so characters of the base outside it can never be read.
    if (index < 0 || index >= length()) {
      throw new StringIndexOutOfBoundsException(index);
    }
    return base.charAt(begin + index);
  }

  public StringWrapper substring(int from) {
    return substring(from, length());
  }

  public StringWrapper substring(int from, int to) {
    if (from < 0 || to > length() || from > to) {
      throw new StringIndexOutOfBoundsException("begin " + from + ", end " + to + ", length " + length());
    }
    // Offsets are moved into base coordinates: a window [5, 10) with substring(1, 3) gives base
    // [6, 8).
    return from == to ? EMPTY : new StringWrapper(base, begin + from, begin + to);
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return substring(start, end);
  }

  public int indexOf(char c) {
    return indexOf(c, 0);
  }

  public int indexOf(char c, int from) {
    // The search runs on the whole base from the window start, so a match past end is mapped to
    // -1. For window [2, 6) and a match at base index 8, the result is -1; at 4 it is 2. A
    // negative from is clamped to 0 so that the search never starts before the window.
    int i = base.indexOf(c, begin + Math.max(0, from));
    return i < 0 || i >= end ? -1 : i - begin;
  }

  public int indexOf(String s) {
    return indexOf(s, 0);
  }

  public int indexOf(String s, int from) {
    int i = base.indexOf(s, begin + Math.max(0, from));
    // The whole match must end inside the window, not only its first character.
    return i < 0 || i + s.length() > end ? -1 : i - begin;
  }

  public boolean equalsToString(String s) {
    // Equal lengths plus a match at begin compare the window's characters without building a
    // substring.
    return s != null && s.length() == length() && base.startsWith(s, begin);
  }

  public StringWrapper trim() {
    int b = begin;
    int e = end;
    // Characters up to and including the space (all control characters) are stripped from both
    // ends, as String.trim does.
    while (b < e && base.charAt(b) <= ' ') {
      b++;
    }
    while (e > b && base.charAt(e - 1) <= ' ') {
      e--;
    }
    return b == e ? EMPTY : new StringWrapper(base, b, e);
  }

  public StringWrapper append(StringWrapper other) {
    if (other == null || other.length() == 0) {
      return this;
    }
    if (length() == 0) {
      return other;
    }
    // Adjacent windows on the same string join without copying.
    if (other.base == base && other.begin == end) {
      return new StringWrapper(base, begin, other.end);
    }
    return createStringWrapper(toString() + other.toString());
  }

  public boolean isEmpty() {
    return length() == 0;
  }

  @Override
  public boolean equals(Object o) {
    // Equality is by content, not base or offsets; a String with the same characters is not equal
    // because it is not a StringWrapper.
    return o instanceof StringWrapper && ((StringWrapper) o).equalsToString(toString());
  }

  @Override
  public int hashCode() {
    // The hash is taken from the content so that it matches equals; each call builds the substring
    // anew.
    return toString().hashCode();
  }

  @Override
  public String toString() {
    return base.substring(begin, end);
  }
}
