package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HierarchyWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class HierarchyWidgetConstants {
  public static final String LOCAL_PART = "HierarchyWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NODES = "nodes";
  public static final String LAYOUT = "layout";
  public static final String HEIGHT = "height";
  public static final String ACTIONS = "actions";
  public static final String ZOOM_OUT_LABEL = "zoomOutLabel";
  public static final String ZOOM_IN_LABEL = "zoomInLabel";

  private HierarchyWidgetConstants() {
  }
}
