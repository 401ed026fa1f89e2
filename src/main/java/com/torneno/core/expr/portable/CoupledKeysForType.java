/*
 * Gives CoupledElements a fixed layout of three key slots for one type: its id, then its qualified
 * name, then its external type id. The slot indexes are chained constants, and merging and slot
 * naming both use that same layout.
 */
package com.torneno.core.expr.portable;

import com.torneno.cache.CoupledElements;

import java.io.Serializable;

/**
 * The keys under which a type is cached: its id, its qualified name and its external type id.
 */
public class CoupledKeysForType extends CoupledElements implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final int COUNT_OF_KEY_TYPES = 3;

  public static final int KEY_ID = 0;
  /**
   * Each index is the previous one plus one, so the slots run 0, 1, 2 and all stay below
   * COUNT_OF_KEY_TYPES.
   */
  public static final int KEY_QNAME = KEY_ID + 1;
  public static final int KEY_EXTERNAL_TYPE_ID = KEY_QNAME + 1;

  public CoupledKeysForType(final Serializable... keys) {
    super(COUNT_OF_KEY_TYPES, keys);
  }

  @Override
  public CoupledElements merge(final CoupledElements memberWise) {
    // A fresh instance with no keys is passed to the parent's merge together with the other
    // element set.
    return super.merge(memberWise, new CoupledKeysForType());
  }

  @Override
  public String getElementName(final int i) {
    switch (i) {
      case KEY_ID:
        return "KEY_ID";
      case KEY_QNAME:
        return "KEY_QNAME";
      case KEY_EXTERNAL_TYPE_ID:
        return "KEY_EXTERNAL_TYPE_ID";
      default:
        // Any index outside 0 to 2 gets a placeholder name instead of an exception.
        return "KEY_UNKNOWN";
    }
  }
}
