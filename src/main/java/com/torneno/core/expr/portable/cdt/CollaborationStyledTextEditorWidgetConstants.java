/*
 * Holds the qualified name and fourteen field keys of a styled text editor widget type as static
 * constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CollaborationStyledTextEditorWidgetConstants {
  public static final String LOCAL_PART = "CollaborationStyledTextEditorWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALLOWED_FORMATS = "allowedFormats";
  /**
   * A positive flag, while the rich text editor's keys use disableMentions; the two key sets
   * differ, so neither can be used for the other type.
   */
  public static final String ALLOW_MENTIONS = "allowMentions";
  public static final String DISABLED = "disabled";
  public static final String FOOTER_CONTENTS = "footerContents";
  public static final String HIDE_BORDER = "hideBorder";
  public static final String PLACEHOLDER = "placeholder";
  public static final String READ_ONLY = "readOnly";
  public static final String REQUIRED = "required";
  public static final String SAVE_INTO = "saveInto";
  /**
   * Differs from the rich text editor's maxLength key, though both types also share keys such as
   * placeholder and readOnly.
   */
  public static final String SIZE_LIMIT = "sizeLimit";
  public static final String SUGGESTIONS = "suggestions";
  public static final String VALIDATIONS = "validations";
  public static final String VALUE = "value";

  private CollaborationStyledTextEditorWidgetConstants() {
  }
}
