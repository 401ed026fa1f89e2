/*
 * Holds the qualified XML name of MiningProcessDependencyDto and the string names of its five
 * fields, each the camelCase form of its constant name.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class MiningProcessDependencyDtoConstants {
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", "MiningProcessDependencyDto");

  public static final String LOCAL_PART = "MiningProcessDependencyDto";

  public static final String CAN_ACCESS = "canAccess";
  public static final String DESCRIPTION = "description";
  /**
   * EXTERNAL_LOG_ID becomes "externalLogId", with only the first letter of Id capitalised.
   */
  public static final String EXTERNAL_LOG_ID = "externalLogId";
  public static final String NAME = "name";
  public static final String UUID = "uuid";

  private MiningProcessDependencyDtoConstants() {}

}
