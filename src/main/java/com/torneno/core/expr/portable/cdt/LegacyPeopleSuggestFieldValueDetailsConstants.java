package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/**
 * Field-name keys and qualified name for the LegacyPeopleSuggestFieldValueDetails type, one key per element of the type, in
 * the type's element order.
 */
public final class LegacyPeopleSuggestFieldValueDetailsConstants {
  public static final String LOCAL_PART = "LegacyPeopleSuggestFieldValueDetails";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String DISPLAY_NAME = "displayName";
  public static final String AVATAR_URL = "avatarUrl";
  public static final String DESCRIPTION = "description";

  private LegacyPeopleSuggestFieldValueDetailsConstants() {
  }
}
