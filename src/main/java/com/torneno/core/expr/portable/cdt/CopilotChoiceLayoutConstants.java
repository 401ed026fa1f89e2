/*
 * Holds the qualified name and five field keys of a choice layout type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CopilotChoiceLayoutConstants {
  public static final String LOCAL_PART = "CopilotChoiceLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Every key here has the same text as a key in CheckboxGroupConstants.
   */
  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String CHOICES = "choices";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALUE = "value";

  private CopilotChoiceLayoutConstants() {
  }
}
