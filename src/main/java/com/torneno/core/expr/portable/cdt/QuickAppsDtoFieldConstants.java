package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the QuickAppsDtoField type, one key per element of the type, in
 * the type's element order.
 */
public final class QuickAppsDtoFieldConstants {
  public static final String LOCAL_PART = "QuickAppsDtoField";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String INSTRUCTIONS = "instructions";
  public static final String HELP_TOOLTIP = "helpTooltip";
  public static final String PLACEHOLDER_TEXT = "placeholderText";
  public static final String TYPE = "type";
  public static final String CONFIGS = "configs";
  public static final String REQUIRED = "required";
  public static final String CATEGORY = "category";

  private QuickAppsDtoFieldConstants() {
  }
}
