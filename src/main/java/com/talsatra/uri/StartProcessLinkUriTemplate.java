package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The template of the links that start a process.
 */
public class StartProcessLinkUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "ProcessModel")).setRel("x-start").build();
  private final UriTemplate template;

  public StartProcessLinkUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }
}
