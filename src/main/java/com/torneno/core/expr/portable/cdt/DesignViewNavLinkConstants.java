package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignViewNavLink type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignViewNavLinkConstants {
  public static final String LOCAL_PART = "DesignViewNavLink";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String SELECTED = "selected";
  public static final String PRIMARY_LABEL = "primaryLabel";
  public static final String SECONDARY_LABEL = "secondaryLabel";
  public static final String VALUE = "value";
  public static final String SAVE_INTO = "saveInto";

  private DesignViewNavLinkConstants() {
  }
}
