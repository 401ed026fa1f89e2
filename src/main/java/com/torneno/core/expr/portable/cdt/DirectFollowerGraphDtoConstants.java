/*
 * Names the DirectFollowerGraphDto expression type through QNAME and its three field keys,
 * activityIds, flowIds and svg, as constants in a class that cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type DirectFollowerGraphDto */
public final class DirectFollowerGraphDtoConstants {

   public static final String LOCAL_PART = "DirectFollowerGraphDto";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String ACTIVITY_IDS = "activityIds";
   public static final String FLOW_IDS = "flowIds";
   public static final String SVG = "svg";

   private DirectFollowerGraphDtoConstants() {}

}
