package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the FeedItemContainer type, one key per element of the type, in
 * the type's element order.
 */
public final class FeedItemContainerConstants {
  public static final String LOCAL_PART = "FeedItemContainer";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String FEED_ITEMS = "feedItems";
  public static final String NO_ITEMS_AVAILABLE_MESSAGE = "noItemsAvailableMessage";
  public static final String ACTIONS = "actions";

  private FeedItemContainerConstants() {
  }
}
