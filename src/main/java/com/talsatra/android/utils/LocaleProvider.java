package com.talsatra.android.utils;

import android.app.Application;
import android.os.LocaleList;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The locale the app runs in: the first of the configuration's locales.
 */
@Singleton
public class LocaleProvider {
  private final Application application;

  @Inject
  public LocaleProvider(Application application) {
    this.application = application;
  }

  public Locale appLocale() {
    final LocaleList locales = application.getResources().getConfiguration().getLocales();
    return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
  }

  /** The app locale as language_COUNTRY text, e.g. "en_US". */
  public String appLocaleKey() {
    return appLocale().toString();
  }
}
