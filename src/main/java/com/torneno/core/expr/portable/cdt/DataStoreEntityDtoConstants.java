/*
 * Holds the qualified name and four field keys of a data store entity type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class DataStoreEntityDtoConstants {
  public static final String LOCAL_PART = "DataStoreEntityDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DATA_TYPE_ID = "dataTypeId";
  /**
   * A separate key from UUID; the two differ only by the full prefix.
   */
  public static final String FULL_UUID = "fullUuid";
  public static final String NAME = "name";
  public static final String UUID = "uuid";

  private DataStoreEntityDtoConstants() {
  }
}
