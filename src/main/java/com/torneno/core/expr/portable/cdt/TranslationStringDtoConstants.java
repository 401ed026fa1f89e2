/*
 * Holds the qualified XML name and the eight field-name keys of the TranslationStringDto type in a
 * final class that cannot be instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

public final class TranslationStringDtoConstants {
  private TranslationStringDtoConstants() {}

  public static final String LOCAL_PART = "TranslationStringDto";
  public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

  /**
   * Values are the camel-case forms of the constant names, so TRANSLATION_SET_ID holds
   * translationSetId; keep that pattern when adding keys.
   */
  public static final String DESCRIPTION = "description";
  public static final String ID = "id";
  public static final String TRANSLATED_TEXT = "translatedText";
  public static final String TRANSLATION_SET_ID = "translationSetId";
  public static final String TRANSLATION_STRING_VARIABLES = "translationStringVariables";
  public static final String TRANSLATOR_NOTES = "translatorNotes";
  public static final String UUID = "uuid";
  public static final String VERSION_UUID = "versionUuid";
}
