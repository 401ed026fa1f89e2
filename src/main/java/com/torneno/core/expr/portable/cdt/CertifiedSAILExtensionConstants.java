package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the CertifiedSAILExtension type, one key per element of the type, in
 * the type's element order.
 */
public final class CertifiedSAILExtensionConstants {
  public static final String LOCAL_PART = "CertifiedSAILExtension";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REQUIRED = "required";
  public static final String VALIDATIONS = "validations";
  public static final String SOURCE = "source";
  public static final String HEIGHT = "height";
  public static final String SHOW_BORDER = "showBorder";
  public static final String ALT_TEXT = "altText";
  public static final String VALUE = "value";
  public static final String DISABLED = "disabled";
  public static final String SAVE_INTO = "saveInto";
  public static final String ACTIONS = "actions";

  private CertifiedSAILExtensionConstants() {
  }
}
