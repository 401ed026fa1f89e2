package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RowLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class RowLayoutConstants {
  public static final String LOCAL_PART = "RowLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONTENTS = "contents";
  public static final String ID = "id";
  public static final String SELECTION_DISABLED = "selectionDisabled";
  public static final String ACTIONS = "actions";
  public static final String BACKGROUND_COLOR = "backgroundColor";

  private RowLayoutConstants() {
  }
}
