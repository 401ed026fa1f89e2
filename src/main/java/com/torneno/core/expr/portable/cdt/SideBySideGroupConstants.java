/*
 * Gathers the qualified XML name and the fourteen field-name strings of the SideBySideGroup type
 * in a holder that cannot be instantiated, so readers and writers of that type use identical keys.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SideBySideGroupConstants {
  private SideBySideGroupConstants() {}

  public static final String LOCAL_PART = "SideBySideGroup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each value is the camel-case form of its constant name, for example ALIGN_VERTICAL holds
   * alignVertical; keep that pattern when adding a field key.
   */
  public static final String ACTIONS = "actions";
  public static final String ALIGN_VERTICAL = "alignVertical";
  public static final String DISABLED = "disabled";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String INSTRUCTIONS = "instructions";
  public static final String ITEMS = "items";
  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String READ_ONLY = "readOnly";
  public static final String REQUIRED = "required";
  public static final String SHOULD_WRAP = "shouldWrap";
  public static final String SPACING = "spacing";
  public static final String STACK_WHEN = "stackWhen";
  public static final String VALIDATIONS = "validations";
}
