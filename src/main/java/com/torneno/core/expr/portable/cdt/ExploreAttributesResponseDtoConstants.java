/*
 * Holds the qualified XML name of the ExploreAttributesResponseDto type plus the names of its
 * three properties as shared string constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ExploreAttributesResponseDtoConstants {

    public static final String LOCAL_PART = "ExploreAttributesResponseDto";
    /**
     * The namespace and LOCAL_PART combine here, which keeps the two in step.
     */
    public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
    public static final String ATTRIBUTE_VALUE_AGGREGATIONS = "attributeValueAggregations";
    public static final String TOTAL_VALUES = "totalValues";
    public static final String VALUE_COUNTS = "valueCounts";

    private ExploreAttributesResponseDtoConstants() {}
}
