package com.torneno.sail;

/**
 * Where the context of an interface is: serialized in the UI config itself, or held in memory by
 * the offline evaluator, which then needs only the marker.
 */
public enum ContextType {
  SERIALIZED,
  DYNAMIC_OFFLINE_IN_MEMORY
}
