package com.talsatra.uri;

/**
 * The address of a DocumentImage's picture at full size: its document's content.
 */
public class DocumentImageUriTemplate extends AbstractDocumentImageUriTemplate {
  private final UriTemplate template;

  public DocumentImageUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(AttachmentUrlTemplate.URI_TEMPLATE_KEY);
  }

  @Override
  protected String getImageUrl(String documentId) {
    return template == null ? null : template.expand("id", documentId);
  }
}
