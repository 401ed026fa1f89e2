package com.torneno.type.cdt;

import java.util.List;

/**
 * A component that carries secondary actions.
 */
public interface HasSecondaryActions {
  List<Object> getActions();
}
