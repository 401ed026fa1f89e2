/*
 * Gives the XML names of the model request type and the keys of its three properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningModelRequestDtoConstants {
  public static final String LOCAL_PART = "ProcessMiningModelRequestDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
  public static final String RENDER_DISCOVERED_MODEL = "renderDiscoveredModel";
  /**
   * ProcessMiningRequestDtoConstants defines renderDiscoveredModel and edgeThreshold as separate
   * literals, so a rename must be made in both classes.
   */
  public static final String EDGE_THRESHOLD = "edgeThreshold";
  public static final String FILTER_SET = "filterSet";

  private ProcessMiningModelRequestDtoConstants() {}
}
