/*
 * Holds the qualified XML name of LoadingBarPreview and its single field name, actions.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class LoadingBarPreviewConstants {
  /**
   * The local part must stay equal to LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "LoadingBarPreview");

  public static final String LOCAL_PART = "LoadingBarPreview";

  public static final String ACTIONS = "actions";

  private LoadingBarPreviewConstants() {}

}
