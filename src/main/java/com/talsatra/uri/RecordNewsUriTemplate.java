package com.talsatra.uri;

import com.torneno.type.cdt.RecordLink;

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

  /** The record's news feed with at most count entries; null without a template. */
  public String getRecordNewsUrl(RecordLink recordLink, int count) {
    return template == null ? null : template.expand("recordRef", recordLink.getRecordRef(), "c", count);
  }

}
