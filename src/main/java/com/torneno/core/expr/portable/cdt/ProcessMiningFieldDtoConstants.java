/*
 * Holds the qualified name of ProcessMiningFieldDto and the keys of its four fields:
 * eventProvider, id, processMiningName and semantic.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningFieldDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningFieldDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String EVENT_PROVIDER = "eventProvider";
  public static final String ID = "id";
  public static final String PROCESS_MINING_NAME = "processMiningName";
  public static final String SEMANTIC = "semantic";

  private ProcessMiningFieldDtoConstants() {
  }
}
