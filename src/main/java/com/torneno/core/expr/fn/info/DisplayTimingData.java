package com.torneno.core.expr.fn.info;

import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.performancelog.PagePerformanceLogRowHolder;

/**
 * Backs displaytimingdata_talsatra_internal(): the timings recorded so far for the page being
 * evaluated, one "label: n ms" line per entry; empty text when none are recorded.
 */
public class DisplayTimingData extends PublicFunction {
  private static final long serialVersionUID = 1L;

  @Override
  public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
    check(args, 0, 0);
    PagePerformanceLogRowHolder holder = asc == null ? null : asc.getPagePerformanceLogRowHolder();
    StringBuilder sb = new StringBuilder();
    if (holder != null) {
      for (PagePerformanceLogRowHolder.Row row : holder.getRows()) {
        if (sb.length() > 0) {
          sb.append('\n');
        }
        sb.append(row.getLabel()).append(": ").append(row.getDurationMillis()).append(" ms");
      }
    }
    return Type.STRING.valueOf(sb.toString());
  }
}
