package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the models that have a categories.
 */
public interface HasCategories {
  List<String> getCategories();
}
