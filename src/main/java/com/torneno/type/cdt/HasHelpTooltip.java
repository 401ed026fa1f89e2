package com.torneno.type.cdt;

/**
 * Implemented by the models that have a help tooltip.
 */
public interface HasHelpTooltip {
  String getHelpTooltip();
  String getLabel();
}
