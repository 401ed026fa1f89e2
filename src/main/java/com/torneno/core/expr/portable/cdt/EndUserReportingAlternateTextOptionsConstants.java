/*
 * Names the EndUserReportingAlternateTextOptions expression type through QNAME and its five field
 * keys as static constants, with a private constructor so no instance exists.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type EndUserReportingAlternateTextOptions */
public final class EndUserReportingAlternateTextOptionsConstants {

   /**
    * Only LOCAL_PART separates this QNAME from those of the other types, since all of them share
    * one namespace URI.
    */
   public static final String LOCAL_PART = "EndUserReportingAlternateTextOptions";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String CATALOG_HEADER_LABEL = "catalogHeaderLabel";
   public static final String SEARCH_BAR_PLACEHOLDER_FIELD_NAME = "searchBarPlaceholderFieldName";
   public static final String SEARCH_BAR_PLACEHOLDER_NAME_OR_DESC = "searchBarPlaceholderNameOrDesc";
   public static final String SOURCE_IMAGE_TOOLTIP_KEY = "sourceImageTooltipKey";
   public static final String UNAVAILABLE_DATASET_TOOLTIP = "unavailableDatasetTooltip";

   private EndUserReportingAlternateTextOptionsConstants() {}

}
