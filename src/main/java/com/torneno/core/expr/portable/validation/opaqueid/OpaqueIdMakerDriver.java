package com.torneno.core.expr.portable.validation.opaqueid;

import com.torneno.core.data.Record;

/**
 * Fills in the opaque (non-guessable) id of the document that a document image shows, so that the
 * client can load the image without knowing the document id.
 */
public interface OpaqueIdMakerDriver {

  /**
   * Returns the document image record with its opaque id filled in. When no opaque id applies the
   * given record is returned unchanged. Never returns null for a non-null record.
   */
  Record withOpaqueId(Record documentImage);

  /**
   * A driver that leaves every image unchanged.
   */
  OpaqueIdMakerDriver UNCHANGED = documentImage -> documentImage;
}
