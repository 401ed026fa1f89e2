package com.torneno.i18n;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Facts about locales shared by formatting: which locales write right to left. */
public final class I18nConstants {

  private static final List<String> RTL_LANGUAGES = Arrays.asList(
      "ar", "he", "iw", "fa", "ur", "yi", "ji", "ps", "sd", "ug", "dv", "ckb");

  private static final Set<Locale> RTL_LOCALES;

  static {
    Set<Locale> rtl = new HashSet<>();
    for (String language : RTL_LANGUAGES) {
      rtl.add(new Locale(language));
    }
    for (Locale locale : Locale.getAvailableLocales()) {
      if (RTL_LANGUAGES.contains(locale.getLanguage())) {
        rtl.add(locale);
      }
    }
    RTL_LOCALES = Collections.unmodifiableSet(rtl);
  }

  private I18nConstants() {
  }

  /** The right-to-left locales: every available locale of a right-to-left language. */
  public static Set<Locale> getRtlLocales() {
    return RTL_LOCALES;
  }
}
