/*
 * Holds the XML qualified name and field-name strings for the SequentialPickerState type, so code
 * that reads or writes its fields can use shared constants instead of repeating literals.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SequentialPickerStateConstants {
  private SequentialPickerStateConstants() {}

  public static final String LOCAL_PART = "SequentialPickerState";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String APPLICABLE_RULES = "applicableRules";
  public static final String CONTEXT = "context";
  public static final String EXHAUSTED_RULES = "exhaustedRules";
  public static final String LEVEL = "level";
  public static final String SELECTED_TOKENS = "selectedTokens";
}
