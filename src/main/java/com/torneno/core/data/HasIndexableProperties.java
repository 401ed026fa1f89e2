package com.torneno.core.data;

import com.torneno.core.expr.portable.Value;

import java.util.Map;

/**
 * Data whose named properties can be read by indexing, e.g. {@code reference.uuid}.
 */
public interface HasIndexableProperties {

  /** The property's value; IllegalArgumentException for a name it does not have. */
  Value getProperty(String name);

  Map<String, Value> getAllProperties();
}
