/*
 * Parses and compares dotted version numbers part by part. Parts past the end of the shorter
 * version read as zero, so compareTo, equals and hashCode all treat 7.2 and 7.2.0 as the same
 * version, while toString prints only the parts actually held.
 */
package com.talsatra.android.model;

import java.util.Arrays;

/**
 * A dotted version number, e.g. 24.4.4 or 18.1.45.0. Missing parts count as 0 and text after the
 * numbers of a part is ignored ("7.2-SNAPSHOT" is 7.2).
 */
public class Version implements Comparable<Version> {
  private final int[] parts;

  public Version(int... parts) {
    this.parts = parts.clone();
  }

  public Version(String text) {
    final String[] pieces = text.trim().split("\\.");
    parts = new int[pieces.length];
    for (int i = 0; i < pieces.length; i++) {
      // Keeps only the leading digits of each piece: "2-SNAPSHOT" gives "2", and "beta" gives an
      // empty string, which becomes 0.
      final String digits = pieces[i].replaceAll("^(\\d*).*$", "$1");
      parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
  }

  private int part(int i) {
    return i < parts.length ? parts[i] : 0;
  }

  public int getMajor() {
    return part(0);
  }

  public int getMinor() {
    return part(1);
  }

  @Override
  public int compareTo(Version other) {
    // Example: comparing 18.1 with 18.1.45 checks 18 against 18, then 1 against 1, then 0 against
    // 45, and returns a negative value.
    for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
      final int c = Integer.compare(part(i), other.part(i));
      if (c != 0) {
        return c;
      }
    }
    return 0;
  }

  /** Compares major, then minor, ignoring the rest. */
  public int compareMajorMinorOnly(Version other) {
    final int c = Integer.compare(getMajor(), other.getMajor());
    return c != 0 ? c : Integer.compare(getMinor(), other.getMinor());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Version && compareTo((Version) o) == 0;
  }

  @Override
  public int hashCode() {
    // Trailing zeros are dropped before hashing, so 7.2 and 7.2.0, which compare as equal, also
    // hash alike.
    int end = parts.length;
    while (end > 0 && parts[end - 1] == 0) {
      end--;
    }
    return Arrays.hashCode(Arrays.copyOf(parts, end));
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < parts.length; i++) {
      if (i > 0) {
        sb.append('.');
      }
      sb.append(parts[i]);
    }
    return sb.toString();
  }
}
