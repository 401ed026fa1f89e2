package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserDtoExternalSystemAttributeMetadata type, one key per element of the type, in
 * the type's element order.
 */
public final class UserDtoExternalSystemAttributeMetadataConstants {
  public static final String LOCAL_PART = "UserDtoExternalSystemAttributeMetadata";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String NAME = "name";
  public static final String KEY = "key";
  public static final String VALUE = "value";
  public static final String MASKED = "masked";

  private UserDtoExternalSystemAttributeMetadataConstants() {
  }
}
