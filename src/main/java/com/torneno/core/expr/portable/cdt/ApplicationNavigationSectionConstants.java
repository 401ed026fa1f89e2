package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ApplicationNavigationSection type, one key per element of the type, in
 * the type's element order.
 */
public final class ApplicationNavigationSectionConstants {
  public static final String LOCAL_PART = "ApplicationNavigationSection";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String ICON = "icon";
  public static final String CONTENTS = "contents";
  public static final String ACTIONS = "actions";

  private ApplicationNavigationSectionConstants() {
  }
}
