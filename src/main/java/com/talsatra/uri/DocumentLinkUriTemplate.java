package com.talsatra.uri;

import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.refs.DocumentRef;

/**
 * Builds the address a DocumentDownloadLink's document is downloaded from.
 */
public class DocumentLinkUriTemplate {
  private final UriTemplate template;

  public DocumentLinkUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(AttachmentUrlTemplate.URI_TEMPLATE_KEY);
  }

  /** Null without a template or a document. */
  public String getDocumentUrl(DocumentDownloadLink link) {
    final DocumentRef document = link.getDocument();
    if (template == null || document == null || document.getId() == null) {
      return null;
    }
    return template.expand("id", document.getId());
  }
}
