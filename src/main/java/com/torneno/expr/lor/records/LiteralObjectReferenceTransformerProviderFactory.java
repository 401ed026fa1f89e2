package com.torneno.expr.lor.records;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;

import java.util.List;

/**
 * Picks a transformer provider by the data at hand: an ID with its reference type and relationship
 * UUIDs, a decoded stored form, or no record type at all. Callers then take the transformer for
 * the reference kind they build.
 */
public interface LiteralObjectReferenceTransformerProviderFactory {
  /**
   * Returns a provider for {@link LiteralObjectReferenceTransformer} for LOR types that need to be transformed from
   * only the ID.
   * @param id the ID of the LOR to transform
   * @param objectReferenceType the {@link LiteralObjectReferenceType} of the LOR to transform
   * @param relationshipUuids any relationship UUIDs for the LOR to be transformed
   * @return a provider that contains LOR Transformers of the correct type based on the data provided
   */
  LiteralObjectReferenceTransformerProvider forId(String id, LiteralObjectReferenceType objectReferenceType, List<String> relationshipUuids);

  /**
   * Returns a provider for {@link LiteralObjectReferenceTransformer} for LOR types that need to be transformed from
   * the stored form.
   * @param decodedObjectProperty the decoded object property object containing the data for the LOR
   * @return a provider that contains LOR Transformers of the correct type based on the data provided
   */
  LiteralObjectReferenceTransformerProvider forStoredForm(LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decodedObjectProperty);

  /**
   * Returns a provider for {@link LiteralObjectReferenceTransformer} for LOR types that do not yet have a specific
   * record type.
   *
   * @return a provider that contains LOR Transformers for an unknown record type
   */
  LiteralObjectReferenceTransformerProvider forUnknownRecordType();
}
