package com.torneno.type.cdt;

/**
 * Implemented by the models that have a y axis max min.
 */
public interface HasYAxisMaxMin {
  Double getyAxisMax();
  Double getyAxisMin();
}
