package com.torneno.core.expr.portable.dataprotocol;

import com.torneno.core.expr.portable.Condense;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.common.Session;

/**
 * Preferences for piecemeal access through a data protocol: the base of list indexes and whether a
 * list of field names may index a record.
 */
public final class KeyPrefs {
  public static final KeyPrefs DEFAULT_KEY_PREFS = new KeyPrefs(1, true);

  private final int indexBase;
  private final boolean canIndexStringArrayOnCdt;

  public KeyPrefs(int indexBase, boolean canIndexStringArrayOnCdt) {
    this.indexBase = indexBase;
    this.canIndexStringArrayOnCdt = canIndexStringArrayOnCdt;
  }

  public int getIndexBase() {
    return indexBase;
  }

  public boolean isCanIndexStringArrayOnCdt() {
    return canIndexStringArrayOnCdt;
  }

  /**
   * Joins values selected one by one into a single list value of their common type.
   */
  public Value condense(Value[] values, Session session) {
    return Condense.condenseList(values, session);
  }
}
