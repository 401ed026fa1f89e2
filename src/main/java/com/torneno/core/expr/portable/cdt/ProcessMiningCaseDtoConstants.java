/*
 * Holds the qualified XML name of ProcessMiningCaseDto and the string keys of its eight fields, as
 * static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCaseDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCaseDto";
/**
 * Combines the namespace shared by every type in this package with LOCAL_PART, so the two must
 * change together.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String CASE_ID = "caseId";
public static final String CASE_NAME = "caseName";
public static final String START = "start";
public static final String END = "end";
public static final String DURATION = "duration";
public static final String WAITING_DURATION = "waitingDuration";
public static final String EVENT_DURATION = "eventDuration";
public static final String CASE_ATTRIBUTES = "caseAttributes";
  /**
   * Private, so the class serves only as a constant holder.
   */
  private ProcessMiningCaseDtoConstants() {}
}
