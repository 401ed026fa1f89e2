package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The template of the links to actions.
 */
public class TempoActionLinkTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "TempoActionLink")).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoActionLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }
}
