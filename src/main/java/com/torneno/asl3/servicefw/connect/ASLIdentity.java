package com.torneno.asl3.servicefw.connect;

/**
 * The user name a service call runs as.
 */
public class ASLIdentity {

  private final String identity;

  public ASLIdentity(String identity) {
    this.identity = identity;
  }

  public String getIdentity() {
    return identity;
  }
}
