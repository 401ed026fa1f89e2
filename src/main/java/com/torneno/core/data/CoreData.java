package com.torneno.core.data;

/**
 * Composite stored data (records, dictionaries, maps) that can be handed to a function or a service
 * as plain parameters.
 */
public interface CoreData {

  /** The data as plain Java parameters: arrays of keys, types and values. */
  Object asParameter();
}
