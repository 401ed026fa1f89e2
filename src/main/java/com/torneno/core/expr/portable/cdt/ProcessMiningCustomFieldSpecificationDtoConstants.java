/*
 * Holds the qualified XML name of ProcessMiningCustomFieldSpecificationDto and the keys of its
 * specificationType and specifications fields.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class ProcessMiningCustomFieldSpecificationDtoConstants {
public static final String LOCAL_PART = "ProcessMiningCustomFieldSpecificationDto";
public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);
public static final String SPECIFICATION_TYPE = "specificationType";
public static final String SPECIFICATIONS = "specifications";
  /**
   * Private, so the class serves only as a constant holder.
   */
  private ProcessMiningCustomFieldSpecificationDtoConstants() {}
}
