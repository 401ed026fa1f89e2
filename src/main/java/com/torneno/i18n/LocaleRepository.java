package com.torneno.i18n;

import java.util.Locale;

/**
 * Locales by their id: "en_US" or the language tag "en-US".
 */
public final class LocaleRepository {

  private LocaleRepository() {
  }

  public static Locale getLocale(String localeId) {
    return Locale.forLanguageTag(localeId.trim().replace('_', '-'));
  }
}
