/*
 * Holds the qualified XML name of LabelCount and the names of its two fields, count and label.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class LabelCountConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "LabelCount");

  public static final String LOCAL_PART = "LabelCount";

  public static final String COUNT = "count";
  public static final String LABEL = "label";

  /**
   * The constructor is private, so this constant holder can't be instantiated.
   */
  private LabelCountConstants() {}

}
