/*
 * Gives the SequentialPickerLevel type its XML qualified name and the keys of its two fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SequentialPickerLevel
 */
public final class SequentialPickerLevelConstants {

  public static final String LOCAL_PART = "SequentialPickerLevel";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LEVEL = "level";
  public static final String RULES = "rules";

  /**
   * Private so no instance can be made.
   */
  private SequentialPickerLevelConstants() {

  }
}
