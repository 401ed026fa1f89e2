package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the PortalDesignerInterfacePreviewLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class PortalDesignerInterfacePreviewLayoutConstants {
  public static final String LOCAL_PART = "PortalDesignerInterfacePreviewLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String INTERFACE_UUID = "interfaceUuid";
  public static final String SHOW_EMPTY_PREVIEW = "showEmptyPreview";
  public static final String EMPTY_PREVIEW_CONTENTS = "emptyPreviewContents";
  public static final String TYPEFACE_NAME = "typefaceName";
  public static final String TYPEFACE_CONFIGS = "typefaceConfigs";
  public static final String THEME_DATA = "themeData";
  public static final String LABEL = "label";
  public static final String REFRESH_ICON_TOOLTIP = "refreshIconTooltip";

  private PortalDesignerInterfacePreviewLayoutConstants() {
  }
}
