package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the DiffGroupRemoteSummary type, one key per element of the type, in
 * the type's element order.
 */
public final class DiffGroupRemoteSummaryConstants {
  public static final String LOCAL_PART = "DiffGroupRemoteSummary";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String REFERENCED_GROUP_UUIDS = "referencedGroupUuids";
  public static final String REFERENCED_USERNAMES = "referencedUsernames";
  public static final String GROUP_UUID_TO_DETAILS_MAP = "groupUuidToDetailsMap";

  private DiffGroupRemoteSummaryConstants() {
  }
}
