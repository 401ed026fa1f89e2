/*
 * Names the StrikethroughText XML type and its two field keys, actions and values, as constants
 * for shared use.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class StrikethroughTextConstants {
  private StrikethroughTextConstants() {}

  public static final String LOCAL_PART = "StrikethroughText";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String VALUES = "values";
}
