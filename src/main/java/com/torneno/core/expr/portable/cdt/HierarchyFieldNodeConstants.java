package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the HierarchyFieldNode type, one key per element of the type, in
 * the type's element order.
 */
public final class HierarchyFieldNodeConstants {
  public static final String LOCAL_PART = "HierarchyFieldNode";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String IMAGE = "image";
  public static final String CHILDREN = "children";
  public static final String LINK = "link";
  public static final String BADGE = "badge";
  public static final String DETAILS = "details";
  public static final String VALUE = "value";
  public static final String TYPED_VALUE = "typedValue";
  public static final String SAVE_INTO = "saveInto";
  public static final String ACTIONS = "actions";

  private HierarchyFieldNodeConstants() {
  }
}
