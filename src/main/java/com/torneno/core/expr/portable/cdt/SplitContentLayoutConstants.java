package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SplitContentLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class SplitContentLayoutConstants {
  public static final String LOCAL_PART = "SplitContentLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TITLE = "title";
  public static final String HEADER_BUTTONS = "headerButtons";
  public static final String LEFT_PANE_CONTENT = "leftPaneContent";
  public static final String RIGHT_PANE_CONTENT = "rightPaneContent";
  public static final String FOOTER_BUTTONS = "footerButtons";
  public static final String ACTIONS = "actions";

  private SplitContentLayoutConstants() {
  }
}
