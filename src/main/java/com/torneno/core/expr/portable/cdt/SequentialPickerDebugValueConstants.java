/*
 * Gives the SequentialPickerDebugValue type its XML qualified name and the keys of its label and
 * value fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SequentialPickerDebugValue
 */
public final class SequentialPickerDebugValueConstants {

  public static final String LOCAL_PART = "SequentialPickerDebugValue";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String VALUE = "value";

  /**
   * Private so no instance can be made.
   */
  private SequentialPickerDebugValueConstants() {

  }
}
