package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the NewsEntryImageGroup type, one key per element of the type, in
 * the type's element order.
 */
public final class NewsEntryImageGroupConstants {
  public static final String LOCAL_PART = "NewsEntryImageGroup";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IMAGES = "images";
  public static final String IS_COMMENTS = "isComments";
  public static final String LABEL_POSITION = "labelPosition";
  public static final String ACTIONS = "actions";

  private NewsEntryImageGroupConstants() {
  }
}
