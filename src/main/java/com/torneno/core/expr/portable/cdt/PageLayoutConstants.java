package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PageLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class PageLayoutConstants {
  public static final String LOCAL_PART = "PageLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONTENTS = "contents";
  public static final String WIDTH = "width";
  public static final String ACTIONS = "actions";
  public static final String FORM_FACTOR = "formFactor";
  public static final String MOBILE_FORM_FACTOR_IS_ROTATED = "mobileFormFactorIsRotated";

  private PageLayoutConstants() {
  }
}
