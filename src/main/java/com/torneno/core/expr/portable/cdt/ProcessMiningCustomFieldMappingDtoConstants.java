/*
 * Holds the qualified XML name of ProcessMiningCustomFieldMappingDto and the string keys of its
 * four fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCustomFieldMappingDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCustomFieldMappingDto";
/**
 * Pairs the namespace shared across this package with LOCAL_PART, so the two must change together.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String FIELD_TYPE = "fieldType";
public static final String EXISTING_FIELD_NAME = "existingFieldName";
public static final String VALUE = "value";
public static final String EXISTING_FIELD_VALUE = "existingFieldValue";
  private ProcessMiningCustomFieldMappingDtoConstants() {}
}
