/*
 * Gives the RelatedRecordSyncFilter type its XML qualified name and the keys of its three fields
 * as compile-time constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Helper class for RelatedRecordSyncFilter 
 */
public final class RelatedRecordSyncFilterConstants {

  public static final String LOCAL_PART = "RelatedRecordSyncFilter";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String RECORD_TYPE = "recordType";
  public static final String RELATIONSHIP = "relationship";
  public static final String LOGICAL_EXPRESSION = "logicalExpression";

  /**
   * Private so no instance can be made.
   */
  private RelatedRecordSyncFilterConstants() {

  }
}
