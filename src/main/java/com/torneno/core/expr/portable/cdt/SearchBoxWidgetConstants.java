/*
 * Holds the qualified XML name of the SearchBoxWidget type and one string key per field; beyond
 * building the QName once at class load, nothing here runs.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SearchBoxWidget type, one key per element of the type, in
 * the type's element order.
 */
public final class SearchBoxWidgetConstants {
  public static final String LOCAL_PART = "SearchBoxWidget";
  /**
   * QNAME joins the package's shared namespace URI with LOCAL_PART, so renaming LOCAL_PART also
   * changes the qualified name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Each key is a compile-time constant that javac inlines into callers, so a changed value only
   * reaches them once they are recompiled.
   */
  public static final String VALUE = "value";
  public static final String PLACEHOLDER = "placeholder";
  public static final String SEARCH_BUTTON_LABEL = "searchButtonLabel";
  public static final String CLEAR_ICON_LABEL = "clearIconLabel";
  public static final String SEARCH_MODE_DROPDOWN = "searchModeDropdown";
  public static final String IS_DESIGNER = "isDesigner";
  public static final String HIDE_SEARCH_BUTTON = "hideSearchButton";
  public static final String DISABLED = "disabled";
  public static final String SEARCH_BUTTON_STYLE = "searchButtonStyle";
  public static final String SEARCH_BUTTON_COLOR = "searchButtonColor";
  public static final String SAVE_INTO = "saveInto";
  public static final String ACTIONS = "actions";

  /**
   * The private constructor stops the holder from being instantiated.
   */
  private SearchBoxWidgetConstants() {
  }
}
