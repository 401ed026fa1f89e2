package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SafeImage type, one key per element of the type, in
 * the type's element order.
 */
public final class SafeImageConstants {
  public static final String LOCAL_PART = "SafeImage";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SOURCE = "source";
  public static final String ALT_TEXT = "altText";
  public static final String CAPTION = "caption";
  public static final String LINK = "link";
  public static final String ACTIONS = "actions";
  public static final String BACKGROUND_COLOR = "backgroundColor";

  private SafeImageConstants() {
  }
}
