/*
 * Names the KPI suggestion type for XML binding and lists the string keys of its four properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningKpiSuggestionDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningKpiSuggestionDto";
  /**
   * Built from LOCAL_PART, so changing that string also changes the local name of the qualified
   * name.
   */
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String CREATED_TS = "createdTs";
  public static final String SCOPE_ID = "scopeId";
  public static final String SUGGESTIONS_JSON = "suggestionsJson";
  public static final String ID = "id";

  private ProcessMiningKpiSuggestionDtoConstants() {}
}
