/*
 * Gives the XML names of the scope suggestion type and the keys of its four properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningScopeSuggestionDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningScopeSuggestionDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String CREATED_TS = "createdTs";
  /**
   * Mirrors the KPI suggestion constants, except that processId takes the place of scopeId.
   */
  public static final String PROCESS_ID = "processId";
  public static final String SUGGESTIONS_JSON = "suggestionsJson";
  public static final String ID = "id";

  private ProcessMiningScopeSuggestionDtoConstants() {}
}
