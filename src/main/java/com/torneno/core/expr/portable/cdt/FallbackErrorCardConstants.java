package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FallbackErrorCard type, one key per element of the type, in
 * the type's element order.
 */
public final class FallbackErrorCardConstants {
  public static final String LOCAL_PART = "FallbackErrorCard";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String PRIMARY_TEXT = "primaryText";
  public static final String SECONDARY_TEXT = "secondaryText";
  public static final String HEIGHT = "height";
  public static final String ACTIONS = "actions";

  private FallbackErrorCardConstants() {
  }
}
