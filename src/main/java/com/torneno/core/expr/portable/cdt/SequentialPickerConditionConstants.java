/*
 * Gives the SequentialPickerCondition type its XML qualified name and the keys of its four fields
 * as compile-time constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SequentialPickerCondition
 */
public final class SequentialPickerConditionConstants {

  public static final String LOCAL_PART = "SequentialPickerCondition";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String AT_LEVEL = "atLevel";
  public static final String TOKEN_CATEGORY = "tokenCategory";
  public static final String LIMIT = "limit";
  public static final String TOKEN_IDS = "tokenIds";

  /**
   * Private so no instance can be made.
   */
  private SequentialPickerConditionConstants() {

  }
}
