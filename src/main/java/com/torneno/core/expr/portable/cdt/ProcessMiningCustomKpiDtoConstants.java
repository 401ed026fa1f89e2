/*
 * Holds the qualified XML name of ProcessMiningCustomKpiDto and the string keys of its twelve
 * fields, as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCustomKpiDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCustomKpiDto";
/**
 * Combines the namespace shared by every type in this package with LOCAL_PART, so the two must
 * change together.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String ID = "id";
public static final String LOG_ID = "logId";
public static final String NAME = "name";
public static final String KPI_TYPE = "kpiType";
public static final String DISPLAY_TYPE = "displayType";
public static final String DESCRIPTION = "description";
public static final String DELETED = "deleted";
public static final String DEFAULT_KPI = "defaultKpi";
/**
 * The audit keys come in matching pairs: createdBy with createdTs, and updatedBy with updatedTs.
 */
public static final String CREATED_BY = "createdBy";
public static final String CREATED_TS = "createdTs";
public static final String UPDATED_BY = "updatedBy";
public static final String UPDATED_TS = "updatedTs";
  private ProcessMiningCustomKpiDtoConstants() {}
}
