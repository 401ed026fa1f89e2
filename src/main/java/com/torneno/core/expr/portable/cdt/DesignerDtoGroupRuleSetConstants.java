package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DesignerDtoGroupRuleSet type, one key per element of the type, in
 * the type's element order.
 */
public final class DesignerDtoGroupRuleSetConstants {
  public static final String LOCAL_PART = "DesignerDtoGroupRuleSet";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String GROUP_ID = "groupId";
  public static final String ENTITY_TYPE = "entityType";
  public static final String GROUP_TYPE_ID = "groupTypeId";
  public static final String EXPRESSIONS = "expressions";

  private DesignerDtoGroupRuleSetConstants() {
  }
}
