package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ConfigurationPropertyText type, one key per element of the type, in
 * the type's element order.
 */
public final class ConfigurationPropertyTextConstants {
  public static final String LOCAL_PART = "ConfigurationPropertyText";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String INSTRUCTION = "instruction";
  public static final String LABEL = "label";

  private ConfigurationPropertyTextConstants() {
  }
}
