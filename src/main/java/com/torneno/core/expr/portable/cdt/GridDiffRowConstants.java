package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the GridDiffRow type, one key per element of the type, in
 * the type's element order.
 */
public final class GridDiffRowConstants {
  public static final String LOCAL_PART = "GridDiffRow";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String OPERATION = "operation";
  public static final String LEFT_SIDE = "leftSide";
  public static final String RIGHT_SIDE = "rightSide";

  private GridDiffRowConstants() {
  }
}
