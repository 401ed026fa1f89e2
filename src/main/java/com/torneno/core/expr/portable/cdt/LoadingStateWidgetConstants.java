/*
 * Holds the qualified XML name of LoadingStateWidget and its five field-name strings, each the
 * camelCase form of its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class LoadingStateWidgetConstants {
  /**
   * The namespace and local part are repeated literals, so change them together with LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "LoadingStateWidget");

  public static final String LOCAL_PART = "LoadingStateWidget";

  public static final String ACTIONS = "actions";
  public static final String ANIMATION_TYPE = "animationType";
  public static final String BORDER_RADIUS = "borderRadius";
  public static final String HEIGHT = "height";
  public static final String WIDTH = "width";

  private LoadingStateWidgetConstants() {}

}
