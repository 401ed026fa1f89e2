/*
 * Holds the qualified name and eight field keys of a data store type.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class DataStoreDtoConstants {
  public static final String LOCAL_PART = "DataStoreDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String AUTO_UPDATE_SCHEMA = "autoUpdateSchema";
  public static final String DATA_SOURCE_KEY = "dataSourceKey";
  public static final String DESCRIPTION = "description";
  /**
   * Holds the text entities; nothing in this class links it to DataStoreEntityDtoConstants.
   */
  public static final String ENTITIES = "entities";
  /**
   * ID and UUID are separate keys with different text.
   */
  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String UUID = "uuid";
  public static final String VERSION_NUMBER = "versionNumber";

  private DataStoreDtoConstants() {
  }
}
