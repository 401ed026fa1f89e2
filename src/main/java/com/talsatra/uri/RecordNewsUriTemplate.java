package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The template of a record's news feed.
 */
public class RecordNewsUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "RecordNews")).setRel("x-data-request").build();
  private final UriTemplate template;

  public RecordNewsUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

}
