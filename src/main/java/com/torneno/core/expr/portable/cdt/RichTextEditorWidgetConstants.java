/*
 * Holds the RichTextEditorWidget type's qualified XML name and its field-name keys as compile-time
 * string constants, used instead of literal names.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RichTextEditorWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class RichTextEditorWidgetConstants {
  public static final String LOCAL_PART = "RichTextEditorWidget";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REQUIRED = "required";
  public static final String DISABLED = "disabled";
  public static final String PLACEHOLDER = "placeholder";
  public static final String VALUE = "value";
  public static final String VALIDATIONS = "validations";
  public static final String ALIGN = "align";
  public static final String SAVE_INTO = "saveInto";
  public static final String REFRESH_AFTER = "refreshAfter";
  public static final String HEIGHT = "height";
  public static final String ACTIONS = "actions";
  public static final String MAX_LENGTH = "maxLength";
  public static final String SKIN_NAME = "skinName";
  public static final String ICON_IDS = "iconIds";
  public static final String ICON_FRIENDLY_NAMES = "iconFriendlyNames";
  public static final String LIST_OF_ICON_RELATED_WORDS = "listOfIconRelatedWords";

  /**
   * Private and empty, so the class only serves as a holder for its static constants and is never
   * instantiated.
   */
  private RichTextEditorWidgetConstants() {
  }
}
