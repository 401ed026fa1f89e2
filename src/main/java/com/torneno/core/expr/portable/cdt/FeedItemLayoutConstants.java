package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FeedItemLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class FeedItemLayoutConstants {
  public static final String LOCAL_PART = "FeedItemLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IMAGE = "image";
  public static final String TITLE = "title";
  public static final String LINK = "link";
  public static final String DETAILS = "details";
  public static final String TIMESTAMP = "timestamp";
  public static final String ACTIONS = "actions";

  private FeedItemLayoutConstants() {
  }
}
