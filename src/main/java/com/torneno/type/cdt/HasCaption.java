package com.torneno.type.cdt;

/**
 * Implemented by the models that have a caption.
 */
public interface HasCaption {
  String getCaption();
}
