/*
 * Gives the TranslationStringVariableDto XML type its qualified name and defines its three field
 * keys, id, name and uuid, as static constants.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class TranslationStringVariableDtoConstants {
  private TranslationStringVariableDtoConstants() {}

  public static final String LOCAL_PART = "TranslationStringVariableDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String UUID = "uuid";
}
