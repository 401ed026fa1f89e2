package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignPaneLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignPaneLayoutConstants {
  public static final String LOCAL_PART = "DesignPaneLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONTENTS = "contents";
  public static final String ACTIONS = "actions";

  private DesignPaneLayoutConstants() {
  }
}
