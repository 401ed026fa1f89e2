package com.torneno.core.monitoring;

import java.util.List;
import java.util.Map;

/**
 * Diagnostic notes collected during an evaluation when diagnostics are enabled (for example by a
 * designer tool): named entries, each a list of messages in the order added.
 */
public interface Diagnostics {
  boolean isEnabled();

  /** Adds a message under the name; ignored when diagnostics are disabled. */
  void add(String name, String message);

  List<String> get(String name);

  /** All entries, in the order their names were first used. */
  Map<String, List<String>> getAll();

  boolean isEmpty();

  void clear();
}
