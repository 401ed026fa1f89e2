package com.torneno.expr.lor.supplier;

import com.torneno.core.expr.TalsatraScriptContext;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Looks up translation strings, their sets and their variables by uuid.
 */
public interface TranslationStringDataSupplier {

  /**
   * The locale texts are translated into; a null context gives the locale of the process.
   */
  Locale getCurrentUserLocale(TalsatraScriptContext context);

  /**
   * The text of the string in the locale, falling back to the locale's language and then to the
   * set's default locale; null for an unknown string.
   */
  String getTranslatedTextByUuidAndLocale(String translationStringUuid, Locale locale);

  String getTranslationSetUuidByStringUuid(String translationStringUuid);

  String getTranslationSetNameByStringUuid(String translationStringUuid);

  boolean checkIfTranslationStringExists(String translationStringUuid);

  /**
   * The data of each known variable among the uuids, by variable uuid.
   */
  Map<String, TranslationStringVariableData> getTranslationVariableDataByVariableUuid(Set<String> translationVariableUuids);

  /**
   * The names of the string's variables by variable uuid; empty for an unknown string.
   */
  Map<String, String> getTranslationVariableUuidAndNameMapByStringUuid(String translationStringUuid);
}
