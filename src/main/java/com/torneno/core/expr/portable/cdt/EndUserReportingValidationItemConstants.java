/*
 * Names the EndUserReportingValidationItem type through QNAME and its two field keys, message and
 * title, as static constants. The class cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingValidationItem */
public final class EndUserReportingValidationItemConstants {

   public static final String LOCAL_PART = "EndUserReportingValidationItem";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String MESSAGE = "message";
   public static final String TITLE = "title";

   private EndUserReportingValidationItemConstants() {}

}
