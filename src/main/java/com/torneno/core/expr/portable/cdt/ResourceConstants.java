/*
 * Gives the Resource type its XML qualified name and the keys of its bundle and key fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for Resource 
 */
public final class ResourceConstants {

  public static final String LOCAL_PART = "Resource";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String BUNDLE = "bundle";
  public static final String KEY = "key";

  /**
   * Private so no instance can be made.
   */
  private ResourceConstants() {

  }
}
