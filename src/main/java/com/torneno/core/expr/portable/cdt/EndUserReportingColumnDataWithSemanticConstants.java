/*
 * Names the EndUserReportingColumnDataWithSemantic type and its two field keys. The
 * endUserReportingColumnData key has the same text as
 * EndUserReportingColumnDataConstants.LOCAL_PART except for its lowercase first letter.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingColumnDataWithSemantic */
public final class EndUserReportingColumnDataWithSemanticConstants {

   public static final String LOCAL_PART = "EndUserReportingColumnDataWithSemantic";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String END_USER_REPORTING_COLUMN_DATA = "endUserReportingColumnData";
   public static final String SEMANTIC = "semantic";

   private EndUserReportingColumnDataWithSemanticConstants() {}

}
