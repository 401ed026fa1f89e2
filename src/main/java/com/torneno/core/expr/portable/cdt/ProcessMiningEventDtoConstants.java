/*
 * Lists the QName of ProcessMiningEventDto and the string keys of its six fields: attributeList,
 * duration, end, id, name and start.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningEventDtoConstants {

  public static final String LOCAL_PART = "ProcessMiningEventDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ATTRIBUTE_LIST = "attributeList";
  public static final String DURATION = "duration";
  public static final String END = "end";
  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String START = "start";

  /**
   * Private, so no instance is ever made; all access goes through the static fields.
   */
  private ProcessMiningEventDtoConstants() {
  }
}
