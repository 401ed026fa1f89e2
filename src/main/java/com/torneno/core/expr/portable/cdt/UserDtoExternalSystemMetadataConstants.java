package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the UserDtoExternalSystemMetadata type, one key per element of the type, in
 * the type's element order.
 */
public final class UserDtoExternalSystemMetadataConstants {
  public static final String LOCAL_PART = "UserDtoExternalSystemMetadata";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String TITLE = "title";
  public static final String CHEM_CHARS = "chemChars";
  public static final String OPAQUE_KEY = "opaqueKey";
  public static final String ATTRS = "attrs";

  private UserDtoExternalSystemMetadataConstants() {
  }
}
