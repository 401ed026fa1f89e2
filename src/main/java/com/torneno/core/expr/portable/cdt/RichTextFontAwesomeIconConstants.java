package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RichTextFontAwesomeIcon type, one key per element of the type, in
 * the type's element order.
 */
public final class RichTextFontAwesomeIconConstants {
  public static final String LOCAL_PART = "RichTextFontAwesomeIcon";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ICON_ID = "iconId";
  public static final String ICON = "icon";
  public static final String SIZE = "size";
  public static final String COLOR = "color";
  public static final String FLIP = "flip";
  public static final String ACTIONS = "actions";

  private RichTextFontAwesomeIconConstants() {
  }
}
