/*
 * Holds the qualified XML name of the HeaderBodyLayout type and the names of its six properties as
 * shared string constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class HeaderBodyLayoutConstants {
  public static final String LOCAL_PART = "HeaderBodyLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ACTIONS = "actions";
  public static final String BACKGROUND_COLOR = "backgroundColor";
  public static final String BODY = "body";
  public static final String HEADER = "header";
  /**
   * HIDE_HEADER and HAS_VERTICAL_HEADER are separate names, "hideHeader" and "hasVerticalHeader".
   */
  public static final String HIDE_HEADER = "hideHeader";
  public static final String HAS_VERTICAL_HEADER = "hasVerticalHeader";

  private HeaderBodyLayoutConstants() {}
}
