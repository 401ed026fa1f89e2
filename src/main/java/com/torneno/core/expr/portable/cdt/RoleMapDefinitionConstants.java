package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the RoleMapDefinition type, one key per element of the type, in
 * the type's element order.
 */
public final class RoleMapDefinitionConstants {
  public static final String LOCAL_PART = "RoleMapDefinition";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String INHERIT = "inherit";
  public static final String DEFAULT_FOR_ALL_USERS = "defaultForAllUsers";
  public static final String ENTRIES = "entries";

  private RoleMapDefinitionConstants() {
  }
}
