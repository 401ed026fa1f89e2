/*
 * Holds the field-name strings of a TextWidget value and a QName joining the shared types
 * namespace with "TextWidget". The private constructor leaves only the static fields for use.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the TextWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class TextWidgetConstants {
  public static final String LOCAL_PART = "TextWidget";
  /**
   * Built from LOCAL_PART, so the qualified name always carries the same local part.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key's text is the constant name in camel case, for instance READ_ONLY is "readOnly" and
   * CLEAR_ICON_LABEL is "clearIconLabel".
   */
  public static final String REQUIRED = "required";
  public static final String READ_ONLY = "readOnly";
  public static final String DISABLED = "disabled";
  public static final String PLACEHOLDER = "placeholder";
  public static final String VALUE = "value";
  public static final String VALIDATIONS = "validations";
  public static final String SAVE_INTO = "saveInto";
  public static final String REFRESH_AFTER = "refreshAfter";
  public static final String KEYBOARD = "keyboard";
  public static final String ALIGN = "align";
  public static final String MASKED = "masked";
  public static final String WIDTH = "width";
  public static final String CLEAR_ICON_LABEL = "clearIconLabel";
  public static final String HIDE_DATA_ICON = "hideDataIcon";
  public static final String ACTIONS = "actions";
  public static final String INPUT_PURPOSE = "inputPurpose";
  public static final String CHARACTER_LIMIT = "characterLimit";

  private TextWidgetConstants() {
  }
}
