/*
 * Names the EndUserReportingColumnDisplayInfo type through QNAME and its two field keys,
 * alignmentFn and displayFn, as constants. The private constructor keeps the class from being
 * instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingColumnDisplayInfo */
public final class EndUserReportingColumnDisplayInfoConstants {

   public static final String LOCAL_PART = "EndUserReportingColumnDisplayInfo";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String ALIGNMENT_FN = "alignmentFn";
   public static final String DISPLAY_FN = "displayFn";

   private EndUserReportingColumnDisplayInfoConstants() {}

}
