/*
 * Holds the qualified XML name of ProcessMiningAnalysisErrorConfigDto and the string keys of its
 * five fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAnalysisErrorConfigDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAnalysisErrorConfigDto";
/**
 * Built from the namespace shared across this package and LOCAL_PART, so editing either changes
 * the type's identity.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ID = "id";
public static final String ANALYSIS_CONFIG_ID = "analysisConfigId";
public static final String CONFIG_TYPE = "configType";
public static final String PREDECESSOR = "predecessor";
public static final String SUCCESSORS = "successors";
  private ProcessMiningAnalysisErrorConfigDtoConstants() {}
}
