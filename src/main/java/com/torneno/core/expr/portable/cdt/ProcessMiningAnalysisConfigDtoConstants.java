/*
 * Holds the qualified XML name of ProcessMiningAnalysisConfigDto and the string keys of its five
 * fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAnalysisConfigDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAnalysisConfigDto";
/**
 * Pairs the namespace shared across this package with LOCAL_PART, so the two must change together.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ID = "id";
public static final String PROCESS_UUID = "processUuid";
public static final String COST_CUSTOM_FIELD_UUID = "costCustomFieldUuid";
public static final String DEFAULT_SCOPE = "defaultScope";
public static final String CURRENCY = "currency";
  private ProcessMiningAnalysisConfigDtoConstants() {}
}
