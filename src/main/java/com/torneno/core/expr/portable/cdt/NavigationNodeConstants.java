/*
 * Holds the qualified XML name of NavigationNode and fourteen field-name strings, each the
 * camelCase form of its constant name: ARE_URL_PARAMS_ENCRYPTED holds "areUrlParamsEncrypted".
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class NavigationNodeConstants {
  /**
   * The local part must match LOCAL_PART.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "NavigationNode");

  public static final String LOCAL_PART = "NavigationNode";

  public static final String ARE_URL_PARAMS_ENCRYPTED = "areUrlParamsEncrypted";
  public static final String AUTO_CONTEXT_UPDATE_ENABLED = "autoContextUpdateEnabled";
  public static final String CHILDREN = "children";
  public static final String DESCRIPTION = "description";
  public static final String ICON = "icon";
  /**
   * ID ("id") and UUID ("uuid") are two separate field names.
   */
  public static final String ID = "id";
  public static final String IS_GROUP = "isGroup";
  public static final String NAME = "name";
  public static final String OBJECT_INPUTS = "objectInputs";
  public static final String OBJECT_TYPE = "objectType";
  public static final String OBJECT_UUID = "objectUuid";
  /**
   * PAGE_WIDTH has the same text as NavigationLayoutConstants.PAGE_WIDTH but is a separate
   * constant.
   */
  public static final String PAGE_WIDTH = "pageWidth";
  public static final String URL_STUB = "urlStub";
  public static final String UUID = "uuid";

  private NavigationNodeConstants() {}

}
