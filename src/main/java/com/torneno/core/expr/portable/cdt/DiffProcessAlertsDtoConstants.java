package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffProcessAlertsDto type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffProcessAlertsDtoConstants {
  public static final String LOCAL_PART = "DiffProcessAlertsDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String USE_DEFAULT_SETTINGS = "useDefaultSettings";
  public static final String ALERT_SETTING = "alertSetting";
  public static final String ALERT_RECIPIENTS = "alertRecipients";
  public static final String EXPRESSION = "expression";
  public static final String USERS_AND_GROUPS = "usersAndGroups";

  private DiffProcessAlertsDtoConstants() {
  }
}
