package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the Form type, one key per element of the type, in
 * the type's element order.
 */
public final class FormConstants {
  public static final String LOCAL_PART = "Form";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FORM_CONFIGURATION = "formConfiguration";
  public static final String EMPTY = "empty";
  public static final String LINKS = "links";
  public static final String TITLE = "title";
  public static final String TYPE = "type";
  public static final String MOBILE_ENABLED = "mobileEnabled";
  public static final String TASK_ID = "taskId";

  private FormConstants() {
  }
}
