/*
 * Provides the qualified XML name and twelve field-name strings for the SsaReportCfgDto type as
 * static constants. Its keys match those of SsaDashboardCfgDtoConstants, except that
 * RELATED_REPORT_IDS is absent and RECORD_TYPE_UUID and SELECTED_COMPONENT are added.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SsaReportCfgDtoConstants {
  private SsaReportCfgDtoConstants() {}

  public static final String LOCAL_PART = "SsaReportCfgDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String CONFIG_JSON = "configJson";
  public static final String CREATED_BY = "createdBy";
  public static final String CREATED_TS = "createdTs";
  public static final String DESCRIPTION = "description";
  public static final String ID = "id";
  public static final String IS_PUBLISHED = "isPublished";
  public static final String NAME = "name";
  public static final String RECORD_TYPE_UUID = "recordTypeUuid";
  public static final String SELECTED_COMPONENT = "selectedComponent";
  public static final String UPDATED_BY = "updatedBy";
  public static final String UPDATED_TS = "updatedTs";
  public static final String UUID = "uuid";
}
