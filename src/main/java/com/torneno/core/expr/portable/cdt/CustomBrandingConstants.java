/*
 * Collects the CustomBranding field keys plus a QName in the shared types namespace, as constants
 * on a final class with a private constructor.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the CustomBranding type, one key per element of the type, in
 * the type's element order.
 */
public final class CustomBrandingConstants {
  public static final String LOCAL_PART = "CustomBranding";
  /**
   * Not a compile-time constant, so unlike the String keys it is a single shared object read at
   * run time.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Numbered keys keep their digit with no separator, so COLOR1 is "color1".
   */
  public static final String COLOR1 = "color1";
  public static final String COLOR2 = "color2";
  public static final String COLOR3 = "color3";
  public static final String COLOR4 = "color4";
  public static final String WALLPAPER_COLOR = "wallpaperColor";
  public static final String ACCENT_COLOR = "accentColor";
  public static final String EMAIL_HEADER_COLOR = "emailHeaderColor";
  public static final String EMAIL_ACCENT_COLOR = "emailAccentColor";
  public static final String LOGO_URI = "logoUri";
  public static final String LOGO_ALT_TEXT = "logoAltText";
  public static final String SECONDARY_LOGO_URI = "secondaryLogoUri";
  public static final String FAVICON_URI = "faviconUri";
  /**
   * Unlike the other keys here, this one is all lower case: SITENAME is "sitename", not
   * "siteName", so keys cannot be derived from constant names by camel-casing.
   */
  public static final String SITENAME = "sitename";
  public static final String BANNER_MESSAGE = "bannerMessage";
  public static final String BANNER_COLOR = "bannerColor";
  public static final String BANNER_TEXT_COLOR = "bannerTextColor";
  public static final String LOADING_BAR_COLOR = "loadingBarColor";
  public static final String HIGH_CONTRAST_ENABLED = "highContrastEnabled";
  public static final String CHART_PATTERN_FILL_ENABLED = "chartPatternFillEnabled";

  private CustomBrandingConstants() {
  }
}
