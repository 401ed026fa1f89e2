/*
 * Holds the qualified XML name of the HorizontalLine type and the names of its six properties,
 * such as colour, style, weight and margins.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class HorizontalLineConstants {
  public static final String LOCAL_PART = "HorizontalLine";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String COLOR = "color";
  public static final String STYLE = "style";
  public static final String WEIGHT = "weight";
  public static final String MARGIN_ABOVE = "marginAbove";
  public static final String MARGIN_BELOW = "marginBelow";
  public static final String ACTIONS = "actions";

  /**
   * Private so the class is never instantiated.
   */
  private HorizontalLineConstants() {}
}
