package com.torneno.core.expr.portable.reference;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory;
import com.torneno.core.expr.tree.LiteralObjectReference;

/**
 * The kinds of design object that an expression can reference literally, told apart by the prefix
 * of the stored form ("urn:talsatra:record-field:v1:...") or by the segments of the id form
 * ("recordType!{uuid}Case.fields.{uuid}title").
 */
public enum LiteralObjectReferenceType {
  RECORD_TYPE_REFERENCE(LiteralObjectReference.RECORD_REFERENCE_PREFIX),
  RECORD_FIELD_REFERENCE(LiteralObjectReference.RECORD_FIELD_PREFIX),
  RELATED_RECORD_FIELD_REFERENCE(LiteralObjectReference.RECORD_FIELD_PREFIX),
  NESTED_RECORD_FIELD_REFERENCE(LiteralObjectReference.RECORD_FIELD_PREFIX),
  RECORD_RELATIONSHIP_REFERENCE(LiteralObjectReference.RECORD_RELATIONSHIP_PREFIX),
  RECORD_ACTION_REFERENCE(LiteralObjectReference.RECORD_ACTION_PREFIX),
  USER_FILTER_REFERENCE(LiteralObjectReference.USER_FILTER_PREFIX),
  PORTAL_REFERENCE(LiteralObjectReference.PORTAL_REFERENCE_PREFIX),
  PORTAL_PAGE_REFERENCE(LiteralObjectReference.PORTAL_PAGE_REFERENCE_PREFIX),
  SITE_REFERENCE(LiteralObjectReference.SITE_REFERENCE_PREFIX),
  SITE_PAGE_REFERENCE(LiteralObjectReference.SITE_PAGE_REFERENCE_PREFIX),
  TRANSLATION_STRING_REFERENCE(LiteralObjectReference.TRANSLATION_STRING_PREFIX),
  TRANSLATION_VARIABLE_REFERENCE(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX);

  private final String storedFormPrefix;

  LiteralObjectReferenceType(String storedFormPrefix) {
    this.storedFormPrefix = storedFormPrefix;
  }

  /**
   * Fields, whether of the record type itself, reached through relationships or nested in a field.
   */
  public boolean isFieldReference() {
    return this == RECORD_FIELD_REFERENCE || this == RELATED_RECORD_FIELD_REFERENCE || this == NESTED_RECORD_FIELD_REFERENCE;
  }

  /**
   * References to a part of a record type (a field, relationship, action or user filter), which
   * name that part's uuid besides the record type's.
   */
  public boolean isNestedProperty() {
    return isFieldReference() || this == RECORD_RELATIONSHIP_REFERENCE || this == RECORD_ACTION_REFERENCE
        || this == USER_FILTER_REFERENCE;
  }

  /**
   * The record type and part uuids (and relationship path) encoded in a stored form of this kind.
   */
  public LiteralObjectReferencePropertyEncoder.DecodedObjectProperty getDecodedObjectPropertyFromStoredForm(String storedForm) {
    String encoded = storedForm.startsWith(storedFormPrefix) ? storedForm.substring(storedFormPrefix.length()) : storedForm;
    return LiteralObjectReferencePropertyEncoder.decodeUuid(encoded);
  }

  private static final String FIELDS = "fields";
  private static final String RELATIONSHIPS = "relationships";
  private static final String ACTIONS = "actions";
  private static final String FILTERS = "filters";

  /**
   * The kind of a stored form, or null when the prefix is of no known kind. A record field whose
   * encoded uuid carries a relationship path is a related record field.
   */
  public static LiteralObjectReferenceType fromStoredForm(String storedForm) {
    if (storedForm == null) {
      return null;
    }
    if (storedForm.startsWith(LiteralObjectReference.RECORD_FIELD_PREFIX)) {
      String encoded = storedForm.substring(LiteralObjectReference.RECORD_FIELD_PREFIX.length());
      java.util.List<String> path = LiteralObjectReferencePropertyEncoder.decodeUuid(encoded).getRelationshipPath();
      return path == null || path.isEmpty() ? RECORD_FIELD_REFERENCE : RELATED_RECORD_FIELD_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.RECORD_REFERENCE_PREFIX)) {
      return RECORD_TYPE_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.RECORD_RELATIONSHIP_PREFIX)) {
      return RECORD_RELATIONSHIP_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.RECORD_ACTION_PREFIX)) {
      return RECORD_ACTION_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.USER_FILTER_PREFIX)) {
      return USER_FILTER_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.PORTAL_PAGE_REFERENCE_PREFIX)) {
      return PORTAL_PAGE_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.PORTAL_REFERENCE_PREFIX)) {
      return PORTAL_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.SITE_PAGE_REFERENCE_PREFIX)) {
      return SITE_PAGE_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.SITE_REFERENCE_PREFIX)) {
      return SITE_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.TRANSLATION_STRING_PREFIX)) {
      return TRANSLATION_STRING_REFERENCE;
    }
    if (storedForm.startsWith(LiteralObjectReference.TRANSLATION_VARIABLE_PREFIX)) {
      return TRANSLATION_VARIABLE_REFERENCE;
    }
    return null;
  }

  /**
   * The kind of a record type reference in id form, or null for ids of other domains. The
   * segments after the record type name say what part of it is referenced; a field reached through
   * relationships is a related record field, and a field of a field a nested one.
   */
  public static LiteralObjectReferenceType fromId(Id id) {
    if (id == null || !id.isDomain(Domain.RECORD_TYPE_REFERENCE)) {
      return null;
    }
    String[] segments = PortableLiteralObjectReferenceFactory.parseLiteralObjectReferenceIntoSegments(id.getOriginalKey(), false);
    if (segments == null || segments.length < 3) {
      return segments != null && segments.length == 1 ? RECORD_TYPE_REFERENCE : null;
    }
    switch (segments[1]) {
      case FIELDS:
        return segments.length > 3 ? NESTED_RECORD_FIELD_REFERENCE : RECORD_FIELD_REFERENCE;
      case RELATIONSHIPS:
        for (int i = 3; i < segments.length; i++) {
          if (FIELDS.equals(segments[i])) {
            return RELATED_RECORD_FIELD_REFERENCE;
          }
        }
        return RECORD_RELATIONSHIP_REFERENCE;
      case ACTIONS:
        return RECORD_ACTION_REFERENCE;
      case FILTERS:
        return USER_FILTER_REFERENCE;
      default:
        return null;
    }
  }
}
