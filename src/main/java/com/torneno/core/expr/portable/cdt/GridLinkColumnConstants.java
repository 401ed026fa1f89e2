package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the GridLinkColumn type, one key per element of the type, in
 * the type's element order.
 */
public final class GridLinkColumnConstants {
  public static final String LOCAL_PART = "GridLinkColumn";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String LABEL = "label";
  public static final String FIELD = "field";
  public static final String DATA = "data";
  public static final String ALIGNMENT = "alignment";
  public static final String ACTIONS = "actions";

  private GridLinkColumnConstants() {
  }
}
