package com.torneno.type.cdt;

import java.util.List;

/**
 * Implemented by the models that have a data.
 */
public interface HasData {
  List<Double> getData();
}
