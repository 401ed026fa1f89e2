package com.torneno.core.expr.portable.validation.opaqueid;

/**
 * Builds the opaque (non-guessable) download address of a document version.
 */
public interface PortableOpaqueUrlBuilder {
  /**
   * The opaque address, or null when the document version has no opaque id.
   */
  String getOpaqueUrl(Long documentId, Integer version);
}
