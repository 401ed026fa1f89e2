package com.torneno.core.expr.portable.storage;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;

/**
 * Index markers that steer an update, insert, delete or select into a part of a value that no
 * ordinary index reaches. They are recognised by identity: only the exact objects returned by
 * {@link #asValue()} and {@link #path()} act as markers, so a user string with the same text stays
 * an ordinary key.
 *
 * <ul>
 *   <li>{@link #DRILL_INTO_VARIANT_OR_UNION}: placed at the front of the indices of a variant or
 *   union, it says the remaining indices apply to the wrapped value; the storage removes it.</li>
 *   <li>{@link #DRILL_INTO_HIDDEN_ATTRIBUTES}: as the first index of a record map, it sends the
 *   remaining indices to the map's hidden attributes instead of its fields.</li>
 * </ul>
 */
public enum Sentinels {
  DRILL_INTO_VARIANT_OR_UNION("drill into variant or union"),
  DRILL_INTO_HIDDEN_ATTRIBUTES("drill into hidden attributes");

  private final String path;
  private final Value<String> value;

  Sentinels(String text) {
    // A fresh String object, so that no interned literal elsewhere is the same object.
    this.path = new String(text);
    this.value = Type.SENTINEL.valueOf(this.path);
  }

  /**
   * The marker as a sentinel-typed index value; always the same object.
   */
  public Value<String> asValue() {
    return value;
  }

  /**
   * The marker as a raw index (the storage of {@link #asValue()}); always the same object.
   */
  public String path() {
    return path;
  }

  /**
   * True when the index is this marker, as a value or as a raw index.
   */
  public boolean is(Object index) {
    return index == value || index == path;
  }
}
