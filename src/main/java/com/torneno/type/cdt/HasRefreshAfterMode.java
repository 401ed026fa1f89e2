package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.RefreshAfterMode;

/**
 * Implemented by the models that have a refresh after mode.
 */
public interface HasRefreshAfterMode {
  RefreshAfterMode getRefreshAfterMode();
}
