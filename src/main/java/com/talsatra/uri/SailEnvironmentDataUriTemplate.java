/*
 * Keeps the provider and looks up each environment template only when its address is asked for.
 * One shared helper expands the template and parses the result. Three addresses take no variables;
 * the i18n one takes the locale.
 */
package com.talsatra.uri;

import android.net.Uri;

import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * The addresses of the data offline evaluation needs: the system rules bundle, the system types,
 * the calendars and the translation bundles of a locale.
 */
public class SailEnvironmentDataUriTemplate {
  static final QName ENVIRONMENT = new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "SailEnvironment");
  static final UriTemplateKey RULES_KEY = UriTemplateKey.builder(ENVIRONMENT).setRel("x-system-rules").build();
  static final UriTemplateKey TYPES_KEY = UriTemplateKey.builder(ENVIRONMENT).setRel("x-system-types").build();
  static final UriTemplateKey CALENDARS_KEY = UriTemplateKey.builder(ENVIRONMENT).setRel("x-system-calendars").build();
  static final UriTemplateKey I18N_KEY = UriTemplateKey.builder(ENVIRONMENT).setRel("x-i18n").build();
  private final UriTemplateProvider templateProvider;

  public SailEnvironmentDataUriTemplate(UriTemplateProvider templateProvider) {
    this.templateProvider = templateProvider;
  }

  /**
   * A null provider or a missing template gives null. The alternating name and value pairs are
   * passed on to expand unchanged.
   */
  private Uri uri(UriTemplateKey key, Object... nameValuePairs) {
    final UriTemplate template = templateProvider == null ? null : templateProvider.getUriTemplate(key);
    return template == null ? null : Uri.parse(template.expand(nameValuePairs));
  }

  public Uri getSystemRulesUri() {
    return uri(RULES_KEY);
  }

  public Uri getSystemTypesUri() {
    return uri(TYPES_KEY);
  }

  public Uri getSystemCalendarsUri() {
    return uri(CALENDARS_KEY);
  }

  public Uri geti18nDataUri(Locale locale) {
    // toLanguageTag gives the BCP 47 form, e.g. Locale.US becomes en-US; locale must be non-null.
    return uri(I18N_KEY, "locale", locale.toLanguageTag());
  }
}
