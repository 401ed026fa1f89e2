/*
 * Holds the qualified XML name of ProcessMiningAttributeSearchResultDto and the keys of its
 * results and totalCount fields, as constants only.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeSearchResultDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeSearchResultDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String RESULTS = "results";
public static final String TOTAL_COUNT = "totalCount";
  private ProcessMiningAttributeSearchResultDtoConstants() {}
}
