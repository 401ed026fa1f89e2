package com.torneno.type.cdt;

/**
 * Implemented by the grid link models.
 */
public interface GridLink {
  String getLabel();
}
