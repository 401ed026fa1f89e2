package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the TimeWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class TimeWidgetConstants {
  public static final String LOCAL_PART = "TimeWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String VALUE = "value";
  public static final String ANTE_MERIDIEM_DAY_TIME = "anteMeridiemDayTime";
  public static final String POST_MERIDIEM_DAY_TIME = "postMeridiemDayTime";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String REQUIRED = "required";
  public static final String VALIDATIONS = "validations";
  public static final String SAVE_INTO = "saveInto";
  public static final String PLACEHOLDER = "placeholder";
  public static final String ACTIONS = "actions";

  private TimeWidgetConstants() {
  }
}
