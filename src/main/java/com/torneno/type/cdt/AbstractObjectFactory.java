package com.torneno.type.cdt;

import com.torneno.type.ExtendedDataTypeProvider;

/**
 * Holds the datatype provider the ObjectFactory methods build their blank CDTs with.
 */
public abstract class AbstractObjectFactory {
  private static volatile ExtendedDataTypeProvider datatypeProvider;

  protected AbstractObjectFactory() {
  }

  public static void setDatatypeProvider(ExtendedDataTypeProvider provider) {
    datatypeProvider = provider;
  }

  /**
   * @throws IllegalStateException when no provider has been set
   */
  public static ExtendedDataTypeProvider getDatatypeProvider() {
    ExtendedDataTypeProvider provider = datatypeProvider;
    if (provider == null) {
      throw new IllegalStateException("No datatype provider set on the ObjectFactory");
    }
    return provider;
  }
}
