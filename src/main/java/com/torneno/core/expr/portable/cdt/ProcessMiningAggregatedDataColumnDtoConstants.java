/*
 * Holds the qualified XML name of ProcessMiningAggregatedDataColumnDto and the string keys of its
 * five fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningAggregatedDataColumnDtoConstants {
public static final String LOCAL_PART = "ProcessMiningAggregatedDataColumnDto";
/**
 * Combines the namespace shared by every type in this package with LOCAL_PART.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ATTRIBUTE = "attribute";
public static final String NAME = "name";
public static final String DATATYPE = "datatype";
public static final String COL_TYPE = "colType";
public static final String VALUES = "values";
  /**
   * Private, so this class only ever serves as a holder of static constants.
   */
  private ProcessMiningAggregatedDataColumnDtoConstants() {}
}
