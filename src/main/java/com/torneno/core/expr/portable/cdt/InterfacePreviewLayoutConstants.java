package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the InterfacePreviewLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class InterfacePreviewLayoutConstants {
  public static final String LOCAL_PART = "InterfacePreviewLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LIVE_VIEW_TAB_GROUP = "liveViewTabGroup";
  public static final String FORM_FACTOR_BUTTONS = "formFactorButtons";
  public static final String ACTIONS = "actions";
  public static final String LOCALES_DROP_DOWN = "localesDropDown";

  private InterfacePreviewLayoutConstants() {
  }
}
