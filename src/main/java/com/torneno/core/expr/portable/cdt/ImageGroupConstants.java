package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the ImageGroup type, one key per element of the type, in
 * the type's element order.
 */
public final class ImageGroupConstants {
  public static final String LOCAL_PART = "ImageGroup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IMAGES = "images";
  public static final String SIZE = "size";
  public static final String ACTIONS = "actions";
  public static final String ALIGN = "align";
  public static final String IS_THUMBNAIL = "isThumbnail";
  public static final String STYLE = "style";

  private ImageGroupConstants() {
  }
}
