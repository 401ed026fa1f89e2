/*
 * Holds the qualified name and six field keys of a loading widget type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CopilotLoadingWidgetConstants {
  public static final String LOCAL_PART = "CopilotLoadingWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String BACKGROUND_COLOR = "backgroundColor";
  /**
   * Paired by name with CAROUSEL_TEXT_LIST, but nothing here ties the two keys' values together.
   */
  public static final String CAROUSEL_INTERVAL = "carouselInterval";
  public static final String CAROUSEL_TEXT_LIST = "carouselTextList";
  public static final String COLOR = "color";

  private CopilotLoadingWidgetConstants() {
  }
}
