/*
 * Lists the qualified name and sixteen field keys of a rich text editor widget type, as constants
 * in a class that cannot be instantiated or subclassed.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class CollaborationRichTextEditorWidgetConstants {
  public static final String LOCAL_PART = "CollaborationRichTextEditorWidget";
  /**
   * Not a compile-time constant like the strings, so changes to LOCAL_PART reach it only through
   * this initializer.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String DISABLED = "disabled";
  /**
   * A separate key from DISABLED; the two share a prefix, so take care to pick the right one.
   */
  public static final String DISABLE_MENTIONS = "disableMentions";
  public static final String FOOTER_CONTENTS = "footerContents";
  public static final String HEIGHT = "height";
  public static final String MAX_LENGTH = "maxLength";
  public static final String PLACEHOLDER = "placeholder";
  public static final String READ_ONLY = "readOnly";
  /**
   * The value is the exact camel-case text refreshAfter; Java string comparison is case-sensitive,
   * so RefreshAfter would be a different key.
   */
  public static final String REFRESH_AFTER = "refreshAfter";
  public static final String REQUIRED = "required";
  public static final String SAVE_INTO = "saveInto";
  public static final String SKIN_NAME = "skinName";
  public static final String SUGGESTIONS = "suggestions";
  public static final String VALIDATIONS = "validations";
  public static final String VALUE = "value";

  private CollaborationRichTextEditorWidgetConstants() {
  }
}
