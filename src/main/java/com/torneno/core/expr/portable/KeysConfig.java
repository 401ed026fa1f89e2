package com.torneno.core.expr.portable;

import java.util.EnumSet;

/**
 * How the keys of a dictionary, map or record type behave: whether lookups match case, whether
 * the empty key is allowed, and whether equal key sets may share one instance.
 */
public final class KeysConfig {
  public enum KeysConfigAttr {
    CASE_SENSITIVE,
    ALLOW_EMPTY,
    DISABLE_SHARING
  }

  private final EnumSet<KeysConfigAttr> attrs;

  public KeysConfig(KeysConfigAttr... attrs) {
    this.attrs = EnumSet.noneOf(KeysConfigAttr.class);
    for (KeysConfigAttr attr : attrs) {
      this.attrs.add(attr);
    }
  }

  public boolean isCaseSensitive() {
    return attrs.contains(KeysConfigAttr.CASE_SENSITIVE);
  }

  public boolean isEmptyAllowed() {
    return attrs.contains(KeysConfigAttr.ALLOW_EMPTY);
  }

  public boolean isKeySharingAllowed() {
    return !attrs.contains(KeysConfigAttr.DISABLE_SHARING);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof KeysConfig && attrs.equals(((KeysConfig) o).attrs);
  }

  @Override
  public int hashCode() {
    return attrs.hashCode();
  }

  @Override
  public String toString() {
    return attrs.toString();
  }
}
