package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FixedPaneLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class FixedPaneLayoutConstants {
  public static final String LOCAL_PART = "FixedPaneLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String HEADER_TITLE = "headerTitle";
  public static final String CONTENTS = "contents";
  public static final String BACKGROUND_UI = "backgroundUi";
  public static final String ACTIONS = "actions";

  private FixedPaneLayoutConstants() {
  }
}
