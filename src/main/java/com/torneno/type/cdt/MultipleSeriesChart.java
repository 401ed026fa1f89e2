/*
 * Declares the getters shared by chart models that hold several series, where each series has
 * element type T.
 */
package com.torneno.type.cdt;

import com.torneno.core.expr.portable.cdt.HasInstructions;
import java.util.List;

/**
 * Implemented by the multiple series chart models.
 */
public interface MultipleSeriesChart<T> extends HasInstructions {
  String getInstructions();
  String getLabel();
  List<T> getSeries();
  String getxAxisTitle();
  boolean isShowDataLabels();
  boolean isShowLegend();
  boolean isShowTooltips();
}
