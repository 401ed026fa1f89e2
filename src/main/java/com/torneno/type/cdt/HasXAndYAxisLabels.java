package com.torneno.type.cdt;

/**
 * Implemented by the models that have a x and y axis labels.
 */
public interface HasXAndYAxisLabels {
}
