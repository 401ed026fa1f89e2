package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffGroupRemoteSummaryDetails type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffGroupRemoteSummaryDetailsConstants {
  public static final String LOCAL_PART = "DiffGroupRemoteSummaryDetails";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String MEMBER_GROUP_INDEXES = "memberGroupIndexes";
  public static final String ADMIN_GROUP_INDEXES = "adminGroupIndexes";
  public static final String ADMIN_USER_INDEXES = "adminUserIndexes";

  private DiffGroupRemoteSummaryDetailsConstants() {
  }
}
