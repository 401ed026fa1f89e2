package com.torneno.type.cdt;

/**
 * Implemented by the models that have a alt text.
 */
public interface HasAltText {
  String getAltText();
}
