package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * Builds the address that marks a task as a favorite.
 */
public class FavoriteTaskUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "ProcessTask")).setRel("x-favorite").build();
  private final UriTemplate template;

  public FavoriteTaskUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template or a task id. */
  public String getFavoriteUri(String taskId) {
    return template == null || taskId == null ? null : template.expand("id", taskId);
  }
}
