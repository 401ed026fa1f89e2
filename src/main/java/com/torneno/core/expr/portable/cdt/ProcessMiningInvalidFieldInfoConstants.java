/*
 * Provides the QName of ProcessMiningInvalidFieldInfo and the string keys isRelationship,
 * relatedRecordUuid and uuid for its three fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningInvalidFieldInfoConstants {

  public static final String LOCAL_PART = "ProcessMiningInvalidFieldInfo";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String IS_RELATIONSHIP = "isRelationship";
  public static final String RELATED_RECORD_UUID = "relatedRecordUuid";
  public static final String UUID = "uuid";

  /**
   * The private constructor stops instantiation of this constants holder.
   */
  private ProcessMiningInvalidFieldInfoConstants() {
  }
}
