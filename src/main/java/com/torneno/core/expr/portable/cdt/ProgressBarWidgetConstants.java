package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ProgressBarWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class ProgressBarWidgetConstants {
  public static final String LOCAL_PART = "ProgressBarWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PERCENTAGE = "percentage";
  public static final String COLOR = "color";
  public static final String SHOW_PROGRESS_LABEL = "showProgressLabel";
  public static final String ACTIONS = "actions";
  public static final String STYLE = "style";

  private ProgressBarWidgetConstants() {
  }
}
