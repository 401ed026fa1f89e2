/*
 * Provides the qualified XML name and eleven field-name strings of the SsaDashboardCfgDto type as
 * constants, in a final class that cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class SsaDashboardCfgDtoConstants {
  private SsaDashboardCfgDtoConstants() {}

  public static final String LOCAL_PART = "SsaDashboardCfgDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Keys are listed alphabetically, and each value is the camel-case form of the constant name,
   * such as RELATED_REPORT_IDS holding relatedReportIds.
   */
  public static final String CONFIG_JSON = "configJson";
  public static final String CREATED_BY = "createdBy";
  public static final String CREATED_TS = "createdTs";
  public static final String DESCRIPTION = "description";
  public static final String ID = "id";
  public static final String IS_PUBLISHED = "isPublished";
  public static final String NAME = "name";
  public static final String RELATED_REPORT_IDS = "relatedReportIds";
  public static final String UPDATED_BY = "updatedBy";
  public static final String UPDATED_TS = "updatedTs";
  public static final String UUID = "uuid";
}
