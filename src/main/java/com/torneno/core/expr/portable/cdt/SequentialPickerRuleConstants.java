/*
 * Gives the SequentialPickerRule type its XML qualified name and the keys of its five fields as
 * compile-time constants. The class keeps no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for SequentialPickerRule
 */
public final class SequentialPickerRuleConstants {

  public static final String LOCAL_PART = "SequentialPickerRule";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONDITIONS = "conditions";
  public static final String GRANTED_TOKEN_CATEGORY = "grantedTokenCategory";
  public static final String RETURN_LEVEL = "returnLevel";
  public static final String IS_REPEATABLE = "isRepeatable";
  public static final String PRECEDING_SEPARATOR_RESOURCE = "precedingSeparatorResource";

  /**
   * Private so no instance can be made.
   */
  private SequentialPickerRuleConstants() {

  }
}
