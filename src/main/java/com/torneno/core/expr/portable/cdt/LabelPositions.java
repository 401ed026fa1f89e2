/*
 * Holds fixed sets of label positions that a component kind accepts.
 */
package com.torneno.core.expr.portable.cdt;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The label positions each component kind accepts.
 */
public final class LabelPositions {
  /**
   * Contains only ABOVE and COLLAPSED, and is read-only, so any add or remove throws
   * UnsupportedOperationException.
   */
  public static final Set<LabelPosition> GRID_FIELD =
      Collections.unmodifiableSet(EnumSet.of(LabelPosition.ABOVE, LabelPosition.COLLAPSED));

  private LabelPositions() {
  }
}
