package com.torneno.core.expr;

/**
 * Platform capabilities an evaluation can use; a context records, as a bit mask, which ones its
 * evaluation used (for example to decide whether a result may be cached or run offline).
 */
public enum Capability {
  /** Read data from outside the evaluation (a query or a service). */
  EXTERNAL_DATA_READ,
  /** Wrote data outside the evaluation (a save or a web call). */
  EXTERNAL_SIDE_EFFECT,
  /** Read the current time. */
  CURRENT_TIME,
  /** Read the current user or the user's settings. */
  USER_CONTEXT,
  /** Used a random number. */
  RANDOMNESS,
  /** Used a plugin function. */
  PLUGIN;

  /** The bit of this capability in the mask. */
  public int getBitmask() {
    return 1 << ordinal();
  }
}
