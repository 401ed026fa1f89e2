package com.torneno.core.expr.portable.cdt;

/**
 * Implemented by the chart series models.
 */
public interface ChartSeries {
  String getColor();
  String getLabel();
}
