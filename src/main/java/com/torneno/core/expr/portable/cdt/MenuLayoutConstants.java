/*
 * Holds the qualified XML name of MenuLayout and twenty-one field-name strings, each the camelCase
 * form of its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MenuLayoutConstants {
  /**
   * The local part of QNAME and LOCAL_PART are separate literals and must match.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MenuLayout");

  public static final String LOCAL_PART = "MenuLayout";

  public static final String ACTIONS = "actions";
  public static final String ARIA_LABEL = "ariaLabel";
  public static final String BUTTON_SKIN_NAME = "buttonSkinName";
  public static final String CLOSE_ON_OPTION_SELECT = "closeOnOptionSelect";
  public static final String COLOR = "color";
  public static final String CONTENTS = "contents";
  public static final String DISABLED = "disabled";
  public static final String HAS_PULLDOWN = "hasPulldown";
  public static final String HEADER_IMAGE_URL = "headerImageUrl";
  public static final String HEADER_TEXT = "headerText";
  /**
   * HIGHLIGHTED_INDICES and HIGHLIGHT_MENU_ITEMS differ by one word, and their values,
   * "highlightedIndices" and "highlightMenuItems", are two distinct keys.
   */
  public static final String HIGHLIGHTED_INDICES = "highlightedIndices";
  public static final String HIGHLIGHT_MENU_ITEMS = "highlightMenuItems";
  public static final String ICON = "icon";
  public static final String INSERT_DIVIDER_AFTER = "insertDividerAfter";
  public static final String MENU_ALIGNMENT = "menuAlignment";
  public static final String MENU_HEIGHT = "menuHeight";
  public static final String SIZE = "size";
  public static final String STYLE = "style";
  public static final String TOOLTIP = "tooltip";
  /**
   * TOOLTIP_STYLE is its own field name, apart from both TOOLTIP and STYLE.
   */
  public static final String TOOLTIP_STYLE = "tooltipStyle";
  public static final String WIDTH = "width";

  /**
   * The constructor is private, so the holder can't be instantiated, and its compile-time
   * constants are inlined into the classes that use them.
   */
  private MenuLayoutConstants() {}

}
