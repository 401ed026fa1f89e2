/*
 * Holds the qualified XML name of ProcessMiningAttributeSearchSingleResultDto and the string keys
 * of its five fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeSearchSingleResultDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeSearchSingleResultDto";
/**
 * Pairs the namespace shared across this package with LOCAL_PART, so the QName changes whenever
 * either one does.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ATTRIBUTE_NAME = "attributeName";
public static final String VALUES = "values";
public static final String REMAINING_MATCHING_VALUES_COUNT = "remainingMatchingValuesCount";
public static final String REMAINING_NOT_MATCHING_VALUES_COUNT = "remainingNotMatchingValuesCount";
public static final String IS_MATCH = "isMatch";
  /**
   * Private, so the class cannot be instantiated.
   */
  private ProcessMiningAttributeSearchSingleResultDtoConstants() {}
}
