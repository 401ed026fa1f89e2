package com.torneno.type.cdt;

import java.util.List;

/**
 * What the client reads from a button layout.
 */
public interface ButtonLayoutLike<T> {
  List<ButtonWidget> getPrimaryButtons();
  List<ButtonWidget> getSecondaryButtons();
}
