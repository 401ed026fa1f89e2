package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the LiveViewPlaceholder type, one key per element of the type, in
 * the type's element order.
 */
public final class LiveViewPlaceholderConstants {
  public static final String LOCAL_PART = "LiveViewPlaceholder";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String ACTIONS = "actions";
  public static final String TYPE = "type";
  public static final String PLACEHOLDER_TEXT = "placeholderText";

  private LiveViewPlaceholderConstants() {
  }
}
