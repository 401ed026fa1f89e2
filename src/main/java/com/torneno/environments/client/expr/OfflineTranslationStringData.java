/*
 * Holds one translation string of the offline bundle: its uuid, its set and the set's name, its
 * texts by locale, and the names of its variables by uuid. The two maps are wrapped as
 * unmodifiable views, not copied. Changes the caller later makes to the original maps therefore
 * still show through.
 */
package com.torneno.environments.client.expr;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * A translation string of the offline bundle: its set, its texts by locale and its variables.
 */
public class OfflineTranslationStringData {

  private final String translationStringUuid;
  private final String translationSetUuid;
  private final String translationSetName;
  private final Locale defaultLocale;
  private final Map<Locale, String> localizations;
  private final Map<String, String> variableUuidNameMap;

  public OfflineTranslationStringData(String translationStringUuid, String translationSetUuid, String translationSetName,
      Locale defaultLocale, Map<Locale, String> localizations, Map<String, String> variableUuidNameMap) {
    this.translationStringUuid = translationStringUuid;
    this.translationSetUuid = translationSetUuid;
    this.translationSetName = translationSetName;
    this.defaultLocale = defaultLocale;
    // A null map here throws a NullPointerException from Collections.unmodifiableMap.
    this.localizations = Collections.unmodifiableMap(localizations);
    this.variableUuidNameMap = Collections.unmodifiableMap(variableUuidNameMap);
  }

  public String getTranslationStringUuid() {
    return translationStringUuid;
  }

  public String getTranslationSetUuid() {
    return translationSetUuid;
  }

  public String getTranslationSetName() {
    return translationSetName;
  }

  /**
   * The text for the locale, else for its language, else for the set's default locale.
   */
  public String getText(Locale locale) {
    // Example: for fr_CA, the text is looked up under fr_CA, then under fr, then under the default
    // locale. A null locale goes straight to the default locale. If the default locale has no text
    // either, the result is null.
    String text = locale == null ? null : localizations.get(locale);
    if (text == null && locale != null) {
      // new Locale(language) drops the country and variant, so fr_CA becomes plain fr.
      text = localizations.get(new Locale(locale.getLanguage()));
    }
    return text != null ? text : localizations.get(defaultLocale);
  }

  public Map<String, String> getVariableUuidNameMap() {
    return variableUuidNameMap;
  }
}
