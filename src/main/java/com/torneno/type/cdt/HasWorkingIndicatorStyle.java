package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.WorkingIndicatorStyle;

/**
 * Implemented by the models that have a working indicator style.
 */
public interface HasWorkingIndicatorStyle {
  WorkingIndicatorStyle getWorkingIndicatorStyle(WorkingIndicatorStyle value);
}
