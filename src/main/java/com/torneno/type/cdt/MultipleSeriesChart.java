package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the multiple series chart models.
 */
public interface MultipleSeriesChart<T> {
  String getInstructions();
  String getLabel();
  List<T> getSeries();
  String getxAxisTitle();
  boolean isShowDataLabels();
  boolean isShowLegend();
  boolean isShowTooltips();
}
