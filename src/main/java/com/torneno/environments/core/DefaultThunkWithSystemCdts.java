package com.torneno.environments.core;

/**
 * The default thunk of the client environment, built by the bootstrap environment: it knows the
 * built-in datatypes; the system CDT datatypes reach it through the type provider of a thunk given
 * as an override (the offline evaluator adds the server's system types that way).
 */
public class DefaultThunkWithSystemCdts extends DefaultThunk {

  public DefaultThunkWithSystemCdts() {
    super(new BasicThunkTypeProvider());
  }
}
