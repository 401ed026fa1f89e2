/*
 * Gives the XML names of the prompt widget and the keys of its eight properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class PromptWidgetConstants {
  public static final String LOCAL_PART = "PromptWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String PLACEHOLDER = "placeholder";
  /**
   * saveInto, value, actions and disabled are spelled the same as in the radio button constants,
   * so these keys match across widgets.
   */
  public static final String SAVE_INTO = "saveInto";
  public static final String SUBMIT_ICON = "submitIcon";
  public static final String VALUE = "value";
  public static final String CHARACTER_LIMIT = "characterLimit";
  public static final String ACTIONS = "actions";
  public static final String COLOR = "color";
  public static final String DISABLED = "disabled";

  private PromptWidgetConstants() {}
}
