/*
 * Provides the qualified XML name of the ButtonWidget type and one string key per element, letting
 * code that builds or reads a button refer to fields such as label, confirmation texts, styling,
 * tooltip settings and save targets without repeating literals. Several keys share a word yet stay
 * distinct entries, so each must be used exactly as spelled.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ButtonWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class ButtonWidgetConstants {
  public static final String LOCAL_PART = "ButtonWidget";
  /**
   * Joins the types namespace with LOCAL_PART; a change to LOCAL_PART changes this qualified name
   * as well.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  /**
   * STYLE ("style") and BUTTON_STYLE ("buttonStyle") are separate keys, so one cannot stand in for
   * the other.
   */
  public static final String STYLE = "style";
  public static final String CONFIRM_HEADER = "confirmHeader";
  public static final String CONFIRM_MESSAGE = "confirmMessage";
  public static final String CONFIRM_BUTTON_LABEL = "confirmButtonLabel";
  public static final String CONFIRM_BUTTON_STYLE = "confirmButtonStyle";
  public static final String CANCEL_BUTTON_LABEL = "cancelButtonLabel";
  public static final String DISABLED = "disabled";
  public static final String VALUE = "value";
  public static final String LINK = "link";
  public static final String SAVE_INTO = "saveInto";
  public static final String VALIDATIONS = "validations";
  public static final String ACTIONS = "actions";
  public static final String SIZE = "size";
  public static final String ICON = "icon";
  /**
   * Likewise COLOR ("color") and CANCEL_BUTTON_COLOR ("cancelButtonColor") address different
   * elements.
   */
  public static final String BUTTON_STYLE = "buttonStyle";
  public static final String ARIA_LABEL = "ariaLabel";
  public static final String SKIN_NAME = "skinName";
  public static final String TOOLTIP_STYLE = "tooltipStyle";
  public static final String TOOLTIP_VERTICAL_POSITION = "tooltipVerticalPosition";
  public static final String TOOLTIP_WIDTH = "tooltipWidth";
  public static final String ACCESSIBILITY_TEXT = "accessibilityText";
  public static final String HAS_INDICATOR = "hasIndicator";
  public static final String SHAPE = "shape";
  public static final String WIDTH = "width";
  public static final String ENABLE_LOADING_INDICATOR = "enableLoadingIndicator";
  public static final String ICON_POSITION = "iconPosition";
  public static final String COLOR = "color";
  public static final String BUTTON_VERSION = "buttonVersion";
  public static final String CANCEL_BUTTON_COLOR = "cancelButtonColor";
  public static final String DISABLE_BASED_ON_CONTEXT = "disableBasedOnContext";

  /**
   * Private constructor prevents instances; only the static fields are meant to be used.
   */
  private ButtonWidgetConstants() {
  }
}
