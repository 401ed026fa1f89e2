package com.torneno.core.expr.portable.content;

/**
 * Knows the versions of stored documents.
 */
public interface PortableContentVersionService {
  /**
   * The latest version of the document, or null when the document is not known.
   */
  Integer getLatestVersion(Long documentId);
}
