package com.talsatra.uri;

import com.torneno.type.cdt.DocumentImage;

import javax.xml.namespace.QName;

/**
 * Builds the address of a document's image scaled to fit a box.
 */
public class ThumbnailUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "Document")).setRel("x-thumbnail").build();
  private final UriTemplate template;

  public ThumbnailUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** The image's document fitted into a square of maxSize; null without a template or a document. */
  public String getThumbnailUrl(DocumentImage image, int maxSize) {
    if (image == null || image.getDocument() == null || image.getDocument().getId() == null) {
      return null;
    }
    return getThumbnailUrl(String.valueOf(image.getDocument().getId()), maxSize, maxSize);
  }

  /** Null without a template. */
  public String getThumbnailUrl(String documentId, int maxWidth, int maxHeight) {
    return template == null ? null : template.expand("id", documentId, "maxWidth", maxWidth, "maxHeight", maxHeight);
  }
}
