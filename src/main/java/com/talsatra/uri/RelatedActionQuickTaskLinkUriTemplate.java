package com.talsatra.uri;

import android.net.Uri;

import javax.xml.namespace.QName;

/**
 * Builds the address of a quick task's attributes from its opaque id; a relative template is
 * resolved against the account's server address (a path from the root or from the context).
 */
public class RelatedActionQuickTaskLinkUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "QuickTask")).setRel("x-attributes").build();
  private final Uri serverWithContext;
  private final UriTemplate template;

  public RelatedActionQuickTaskLinkUriTemplate(Uri serverWithContext, UriTemplateProvider templateProvider) {
    this.serverWithContext = serverWithContext;
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template or an id. */
  public String getOpaqueAttributesUri(String opaqueQuickTaskId) {
    if (template == null || opaqueQuickTaskId == null) {
      return null;
    }
    final String expanded = template.expand("opaqueId", opaqueQuickTaskId);
    if (Uri.parse(expanded).isAbsolute() || serverWithContext == null) {
      return expanded;
    }
    return expanded.startsWith("/")
        ? serverWithContext.buildUpon().encodedPath(expanded).build().toString()
        : serverWithContext.buildUpon().appendEncodedPath(expanded).build().toString();
  }
}
