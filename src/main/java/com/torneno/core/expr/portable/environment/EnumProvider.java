package com.torneno.core.expr.portable.environment;

import com.torneno.core.expr.portable.cdt.TalsatraEnum;

import javax.xml.namespace.QName;

/**
 * Knows which datatypes are enumerations and which values each allows.
 */
public interface EnumProvider {
  boolean isEnumCdt(QName qName);

  String[] getEnumValues(QName qName);

  boolean isValidValueForEnum(QName qName, String value);

  Class<? extends TalsatraEnum> getEnumClass(QName qName);
}
