/*
 * Holds the qualified XML name of the SitePreview type and its field-name keys; the only work done
 * is building the QName once at class load.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SitePreview type, one key per element of the type, in
 * the type's element order.
 */
public final class SitePreviewConstants {
  public static final String LOCAL_PART = "SitePreview";
  /**
   * QNAME combines the package's shared namespace URI with LOCAL_PART, so the two must change
   * together.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String SITE_PREVIEW_PAGES = "sitePreviewPages";
  public static final String ACTIONS = "actions";
  public static final String SITE_DISPLAY_NAME = "siteDisplayName";
  public static final String SITE_DESCRIPTION = "siteDescription";
  public static final String SITE_OBJECT_NAME = "siteObjectName";
  public static final String LINK = "link";
  public static final String HEADER_BUTTON = "headerButton";
  public static final String TYPEFACE_NAME = "typefaceName";
  public static final String TYPEFACE_CONFIGS = "typefaceConfigs";
  public static final String THEME_DATA = "themeData";
  /**
   * Only the key string "lastRenderTs" lives here; no timestamp is stored, parsed or formatted by
   * this class.
   */
  public static final String LAST_RENDER_TS = "lastRenderTs";
  public static final String SITE_PRIMARY_NAV_LAYOUT_TYPE = "sitePrimaryNavLayoutType";

  /**
   * The private constructor prevents instances of this holder.
   */
  private SitePreviewConstants() {
  }
}
