/*
 * Gives the RecordActionWidget type its XML qualified name and the string keys of its attributes
 * as compile-time constants. The class keeps no state and cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RecordActionWidget 
 */
public final class RecordActionWidgetConstants {

  public static final String LOCAL_PART = "RecordActionWidget";
  /**
   * Derived from LOCAL_PART, so both change together.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUE = "value";
  public static final String RECORD_ACTIONS = "recordActions";
  public static final String SIZE = "size";
  public static final String ALIGN = "align";
  public static final String BUTTON_COLOR = "buttonColor";
  public static final String LABEL_STYLE = "labelStyle";
  public static final String BUTTON_STYLE = "buttonStyle";
  /**
   * Several keys here, such as saveInto, disabled and actions, repeat strings from other widget
   * constant classes; each class keeps its own copy.
   */
  public static final String SAVE_INTO = "saveInto";
  public static final String DISABLED = "disabled";
  public static final String SECURITY_ON_DEMAND = "securityOnDemand";
  public static final String ACTIONS = "actions";
  public static final String COMPONENT_STYLE = "componentStyle";
  public static final String BUTTON_VERSION = "buttonVersion";
  public static final String ORIENTATION = "orientation";

  /**
   * Private so the class only serves constants.
   */
  private RecordActionWidgetConstants() {

  }


}
