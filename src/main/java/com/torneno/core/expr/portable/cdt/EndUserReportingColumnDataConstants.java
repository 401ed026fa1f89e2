/*
 * Names the EndUserReportingColumnData expression type through QNAME and its seven field keys,
 * from columnType to recordFieldReference, as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingColumnData */
public final class EndUserReportingColumnDataConstants {

   public static final String LOCAL_PART = "EndUserReportingColumnData";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   /**
    * Each key's text is the camel-case of its constant name, and the seven are in alphabetical
    * order. A key whose text differs even in case will not match the field.
    */
   public static final String COLUMN_TYPE = "columnType";
   public static final String COLUMN_UUID = "columnUuid";
   public static final String DATE_FORMAT_SELECTION = "dateFormatSelection";
   public static final String GROUPING_INTERVAL = "groupingInterval";
   public static final String MEASURE_FUNCTION = "measureFunction";
   public static final String NUMBER_FORMAT_SELECTION = "numberFormatSelection";
   public static final String RECORD_FIELD_REFERENCE = "recordFieldReference";

   private EndUserReportingColumnDataConstants() {}

}
