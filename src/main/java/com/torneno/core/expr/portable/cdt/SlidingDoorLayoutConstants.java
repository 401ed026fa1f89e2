package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the SlidingDoorLayout type, one key per element of the type, in
 * the type's element order.
 */
public final class SlidingDoorLayoutConstants {
  public static final String LOCAL_PART = "SlidingDoorLayout";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REAR_PANE = "rearPane";
  public static final String FRONT_PANE = "frontPane";
  public static final String ACTIONS = "actions";
  public static final String RESIZER_CONTEXT = "resizerContext";

  private SlidingDoorLayoutConstants() {
  }
}
