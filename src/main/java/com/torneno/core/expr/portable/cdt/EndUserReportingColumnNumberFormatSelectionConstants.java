/*
 * Names the EndUserReportingColumnNumberFormatSelection type and its five field keys, from
 * decimalPlaces to thousandsSeparator, as constants in a class with no instances.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingColumnNumberFormatSelection */
public final class EndUserReportingColumnNumberFormatSelectionConstants {

   /**
    * QNAME is built from the namespace URI used by every other class and enum here, so LOCAL_PART
    * alone tells this type apart.
    */
   public static final String LOCAL_PART = "EndUserReportingColumnNumberFormatSelection";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String DECIMAL_PLACES = "decimalPlaces";
   public static final String DECIMAL_STYLE = "decimalStyle";
   public static final String PREFIX = "prefix";
   public static final String SUFFIX = "suffix";
   public static final String THOUSANDS_SEPARATOR = "thousandsSeparator";

   private EndUserReportingColumnNumberFormatSelectionConstants() {}

}
