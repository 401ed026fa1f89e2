/*
 * Holds the qualified XML name of ProcessMiningAttributeSearchRequestDto and the string keys of
 * its seven request fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAttributeSearchRequestDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAttributeSearchRequestDto";
/**
 * Built from the namespace shared by every type in this package and LOCAL_PART, so editing either
 * changes the type's identity.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String NAME = "name";
public static final String TYPES = "types";
public static final String QUERY = "query";
public static final String SEARCH_FOR = "searchFor";
public static final String VALUES_FROM = "valuesFrom";
public static final String PAGINATION = "pagination";
public static final String FILTERS = "filters";
  private ProcessMiningAttributeSearchRequestDtoConstants() {}
}
