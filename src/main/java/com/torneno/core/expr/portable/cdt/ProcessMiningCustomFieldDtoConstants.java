/*
 * Holds the qualified XML name of ProcessMiningCustomFieldDto and the string keys of its five
 * field properties.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCustomFieldDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCustomFieldDto";
/**
 * Built from the namespace shared across this package and LOCAL_PART, so editing either changes
 * the type's identity.
 */
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String FIELD_ID = "fieldId";
public static final String FIELD_NAME = "fieldName";
public static final String FIELD_TYPE = "fieldType";
public static final String FIELD_DEFAULT_VALUE = "fieldDefaultValue";
public static final String FIELD_SPECIFICATION = "fieldSpecification";
  private ProcessMiningCustomFieldDtoConstants() {}
}
