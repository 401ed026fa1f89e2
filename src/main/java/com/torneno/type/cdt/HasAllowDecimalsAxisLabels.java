package com.torneno.type.cdt;

/**
 * Implemented by the models that have a allow decimals axis labels.
 */
public interface HasAllowDecimalsAxisLabels {
  String getyAxisTitle();
  boolean isAllowDecimalAxisLabels();
}
