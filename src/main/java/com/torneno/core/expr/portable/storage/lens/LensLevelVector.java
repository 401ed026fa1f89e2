package com.torneno.core.expr.portable.storage.lens;

/**
 * The positions one level below a lens that a list index, a list of field names or "all" reaches,
 * in order.
 */
public abstract class LensLevelVector implements LensLevel {
  protected final void check(int i) {
    if (i < 0 || i >= size()) {
      throw new IndexOutOfBoundsException("Lens level " + i + " of " + size());
    }
  }
}
