package com.talsatra.uri;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Turns document references (ids or local upload addresses) into the server addresses their
 * contents are downloaded from.
 */
public class AttachmentUrlTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "Document")).setRel("x-content").build();
  private static final String DOCUMENT_ID = "id";
  private final UriTemplate template;

  public AttachmentUrlTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** One address per reference, in order; empty when the server gave no template. */
  public Set<String> getAttachmentUris(Set<String> documentReferences) {
    final Set<String> uris = new LinkedHashSet<>();
    if (template == null || documentReferences == null) {
      return uris;
    }
    for (String reference : documentReferences) {
      uris.add(template.expand(DOCUMENT_ID, reference));
    }
    return uris;
  }
}
