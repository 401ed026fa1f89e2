package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RoleMapEntry type, one key per element of the type, in
 * the type's element order.
 */
public final class RoleMapEntryConstants {
  public static final String LOCAL_PART = "RoleMapEntry";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ROLE_NAME = "roleName";
  public static final String USER_OR_GROUP = "userOrGroup";
  public static final String INHERITED = "inherited";

  private RoleMapEntryConstants() {
  }
}
