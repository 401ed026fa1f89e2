package com.talsatra.uri;

import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.refs.DocumentRef;

/**
 * Names images by the opaque id of their document, so that cached copies are keyed the same way
 * whatever address the picture is read from.
 */
public final class OpaqueIdBasedTemplate {

  private OpaqueIdBasedTemplate() {
  }

  /** The document's uuid, else its id; null for an image without a document. */
  public static String getOpaqueIdFromDocumentImage(DocumentImage image) {
    final DocumentRef document = image == null ? null : image.getDocument();
    if (document == null) {
      return null;
    }
    if (document.getUuid() != null) {
      return document.getUuid();
    }
    return document.getId() == null ? null : String.valueOf(document.getId());
  }
}
