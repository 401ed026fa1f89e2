package com.torneno.core.expr;

/** Names shared by the spying functions and the spied rules and functions. */
public final class SpyConstants {
  /**
   * The top-level binding holding the calls recorded while spying: a map from the spied name to
   * a map of numCalls and parameters.
   */
  public static final Id FUNCTION_CALL_DATA_ID = new Id(Domain.TEST, "spyFunctionCallData");

  private SpyConstants() {
  }
}
