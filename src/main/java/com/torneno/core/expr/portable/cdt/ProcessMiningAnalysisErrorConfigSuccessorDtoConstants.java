/*
 * Holds the qualified XML name of ProcessMiningAnalysisErrorConfigSuccessorDto and the keys of its
 * id and successor fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAnalysisErrorConfigSuccessorDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAnalysisErrorConfigSuccessorDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ID = "id";
public static final String SUCCESSOR = "successor";
  private ProcessMiningAnalysisErrorConfigSuccessorDtoConstants() {}
}
