package com.talsatra.uri;

import android.net.Uri;

import javax.xml.namespace.QName;

/**
 * Recognizes the addresses of process tasks, e.g. to tell whether a push is about a task.
 */
public class ProcessTaskUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "ProcessTask")).setRel("x-web-bookmark").build();
  private final UriTemplate template;

  public ProcessTaskUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /**
   * True when the link is an address of this template; false without a template. A template
   * given from the server root is matched against the link's path and query.
   */
  public boolean matches(String link) {
    if (template == null || link == null) {
      return false;
    }
    if (template.getTemplate().startsWith("/")) {
      final Uri uri = Uri.parse(link);
      final String local = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
      return UriTemplateUtils.canMatch(template, local);
    }
    return UriTemplateUtils.canMatch(template, link);
  }
}
