/*
 * Holds the qualified XML name of the Heading type and the names of its properties as string
 * constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class HeadingConstants {
  public static final String LOCAL_PART = "Heading";
  /**
   * Formed from LOCAL_PART, so the qualified name's local part always reads "Heading".
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String COLOR = "color";
  public static final String FONT_WEIGHT = "fontWeight";
  public static final String HEADING_TAG = "headingTag";
  public static final String MARGIN_ABOVE = "marginAbove";
  public static final String MARGIN_BELOW = "marginBelow";
  public static final String LINK = "link";
  public static final String SIZE = "size";
  public static final String TEXT = "text";

  /**
   * The private constructor keeps this final class from being instantiated.
   */
  private HeadingConstants() {}
}
