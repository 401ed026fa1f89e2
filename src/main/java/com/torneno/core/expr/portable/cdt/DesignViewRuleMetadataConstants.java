package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignViewRuleMetadata type.
 */
public final class DesignViewRuleMetadataConstants {
  public static final String LOCAL_PART = "DesignViewRuleMetadata";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  private DesignViewRuleMetadataConstants() {
  }
}
