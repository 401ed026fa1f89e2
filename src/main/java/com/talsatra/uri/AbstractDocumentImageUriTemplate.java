package com.talsatra.uri;

import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.refs.DocumentRef;

/**
 * Builds the address of a DocumentImage's picture; subclasses choose whole or scaled.
 */
public abstract class AbstractDocumentImageUriTemplate {

  /** Null without a template or a document. */
  public String getImageUrl(DocumentImage image) {
    final DocumentRef document = image == null ? null : image.getDocument();
    if (document == null || document.getId() == null) {
      return null;
    }
    return getImageUrl(String.valueOf(document.getId()));
  }

  protected abstract String getImageUrl(String documentId);
}
