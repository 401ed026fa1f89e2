package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HierarchyField type, one key per element of the type, in
 * the type's element order.
 */
public final class HierarchyFieldConstants {
  public static final String LOCAL_PART = "HierarchyField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String INSTRUCTIONS = "instructions";
  public static final String NODES = "nodes";
  public static final String LAYOUT = "layout";
  public static final String HEIGHT = "height";
  public static final String ACTIONS = "actions";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String INSTRUCTIONS_POSITION = "instructionsPosition";
  public static final String ZOOM_OUT_LABEL = "zoomOutLabel";
  public static final String ZOOM_IN_LABEL = "zoomInLabel";
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";

  private HierarchyFieldConstants() {
  }
}
