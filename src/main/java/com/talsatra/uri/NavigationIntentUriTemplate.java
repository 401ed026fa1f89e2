package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The server's template that resolves a web link into the in-app link it stands for; without it,
 * intents go straight to the platform.
 */
public class NavigationIntentUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "NavigationIntent")).setRel("x-data-request").build();
  private final UriTemplate template;

  public NavigationIntentUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider == null ? null : templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  public static boolean isPresent(UriTemplateProvider templateProvider) {
    return templateProvider != null && templateProvider.getUriTemplate(URI_TEMPLATE_KEY) != null;
  }

  /** The address that resolves the web link; null without a template. */
  public String getNavigationUri(String url) {
    return template == null ? null : template.expand("url", url);
  }
}
