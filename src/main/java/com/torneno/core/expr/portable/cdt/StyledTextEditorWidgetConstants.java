/*
 * Supplies the qualified XML name and the eleven field-name keys of the StyledTextEditorWidget
 * type. Because the class is final with a private constructor, it exists only for its static
 * fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class StyledTextEditorWidgetConstants {
  private StyledTextEditorWidgetConstants() {}

  public static final String LOCAL_PART = "StyledTextEditorWidget";
  /**
   * QNAME joins LOCAL_PART to the same namespace that the sibling types' QName and XmlType
   * declarations use.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALLOWED_FORMATS = "allowedFormats";
  public static final String DISABLED = "disabled";
  public static final String HEIGHT = "height";
  public static final String PLACEHOLDER = "placeholder";
  public static final String READ_ONLY = "readOnly";
  public static final String REQUIRED = "required";
  public static final String SAVE_INTO = "saveInto";
  public static final String SIZE_LIMIT = "sizeLimit";
  public static final String VALIDATIONS = "validations";
  public static final String VALUE = "value";
}
