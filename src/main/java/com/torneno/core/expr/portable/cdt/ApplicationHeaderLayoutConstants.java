/*
 * Gives the sixteen field-name keys of ApplicationHeaderLayout and its QName as static constants.
 * Nothing else is stored, and the private constructor keeps instances from being made.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ApplicationHeaderLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class ApplicationHeaderLayoutConstants {
  public static final String LOCAL_PART = "ApplicationHeaderLayout";
  /**
   * QNAME equals any QName with the same namespace URI and local part, whatever prefix the other
   * carries, so it can be compared directly with parsed names.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Keys are inlined into calling classes at compile time, so renaming a key means rebuilding
   * those classes.
   */
  public static final String TITLE = "title";
  public static final String PRIMARY_CONTENTS = "primaryContents";
  public static final String SECONDARY_CONTENTS = "secondaryContents";
  public static final String NAVIGATION_MENU = "navigationMenu";
  public static final String PROFILE_MENU = "profileMenu";
  public static final String BACK_BUTTON = "backButton";
  public static final String IMAGE = "image";
  public static final String ACTIONS = "actions";
  public static final String OBJECT_UUID = "objectUuid";
  public static final String UI_SOURCE_UUID = "uiSourceUuid";
  public static final String OMNIBOX = "omnibox";
  public static final String SHOW_GUIDANCE = "showGuidance";
  public static final String GUIDANCE_CONTENTS = "guidanceContents";
  public static final String MENU_OPTIONS = "menuOptions";
  public static final String BACKGROUND_COLOR = "backgroundColor";
  public static final String LAYOUT_STYLE = "layoutStyle";

  private ApplicationHeaderLayoutConstants() {
  }
}
