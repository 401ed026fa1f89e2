package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the CarouselLayoutItem type, one key per element of the type, in
 * the type's element order.
 */
public final class CarouselLayoutItemConstants {
  public static final String LOCAL_PART = "CarouselLayoutItem";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ACTIONS = "actions";
  public static final String CONTENTS = "contents";
  public static final String ITEM_IDX = "itemIdx";
  public static final String TOTAL_ITEM_COUNT = "totalItemCount";

  private CarouselLayoutItemConstants() {
  }
}
