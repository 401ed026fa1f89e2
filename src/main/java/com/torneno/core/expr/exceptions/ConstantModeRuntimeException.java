package com.torneno.core.expr.exceptions;

/**
 * An expression evaluated in constant mode used a capability that needs a live context.
 */
public class ConstantModeRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  private final String capabilityName;

  public ConstantModeRuntimeException(String capabilityName) {
    super("Not allowed in constant mode: " + capabilityName);
    this.capabilityName = capabilityName;
  }

  public String getCapabilityName() {
    return capabilityName;
  }
}
