/*
 * Turns record-related literal object references (record types, fields, relationships, actions and
 * user filters) into `LiteralObjectReference` objects, starting from either a stored-form string
 * or an `Id`. Both entry points first check the reference kind against a fixed set and return null
 * for any other kind. The stored-form path decodes the string, rejects it when required uuids are
 * missing, asks the factory for a transformer provider and switches on the kind. The Id path
 * splits the Id's original key into segments: the first segment carries the record type uuid and
 * later segments carry relationship and property uuids. Creation times go to the metrics observer,
 * and missing uuids are reported to the illegal-states observer with a message naming the stored
 * form or Id.
 */
package com.torneno.expr.lor.records;

import static com.torneno.core.expr.monitoring.ExpressionsMonitor.elapsedInSecondsSinceNanoStart;
import static com.torneno.core.expr.monitoring.IllegalStateMetric.CREATE_LITERAL_REFERENCE_EXCEPTION;
import static com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric.LITERAL_RECORD_ACTION_CREATION_TIME;
import static com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric.LITERAL_RECORD_FIELD_CREATION_TIME;
import static com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric.LITERAL_RECORD_RELATIONSHIP_CREATION_TIME;
import static com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric.LITERAL_RECORD_TYPE_CREATION_TIME;
import static com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric.LITERAL_USER_FILTER_CREATION_TIME;
import static com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory.getUuidFromSegment;
import static com.torneno.core.expr.portable.PortableLiteralObjectReferenceFactory.parseLiteralObjectReferenceIntoSegments;
import static java.lang.String.format;

import com.torneno.core.data.LiteralObjectReferencePropertyEncoder;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TokenText;
import com.torneno.core.expr.monitoring.IllegalStatesMetricsObserver;
import com.torneno.core.expr.monitoring.LiteralObjectReferenceMetric;
import com.torneno.core.expr.monitoring.LiteralObjectReferenceMetricsObserver;
import com.torneno.core.expr.portable.collections.ImmutableSet;
import com.torneno.core.expr.portable.reference.LiteralObjectReferenceType;
import com.torneno.core.expr.portable.reference.PortableRecordRelationshipDataSupplier;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.expr.tree.LiteralObjectReference;
import com.torneno.expr.lor.LiteralObjectReferenceResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

public class RecordReferenceResolver implements LiteralObjectReferenceResolver {

  /**
   * Membership in these seven kinds decides whether this resolver handles a reference at all; the
   * plain, related and nested field kinds all end up as record field references.
   */
  private final Set<LiteralObjectReferenceType> RECORD_REFERENCE_TYPES = ImmutableSet.ofArray(new LiteralObjectReferenceType[] {
      LiteralObjectReferenceType.RECORD_TYPE_REFERENCE,
      LiteralObjectReferenceType.RECORD_FIELD_REFERENCE,
      LiteralObjectReferenceType.RECORD_RELATIONSHIP_REFERENCE,
      LiteralObjectReferenceType.RECORD_ACTION_REFERENCE,
      LiteralObjectReferenceType.USER_FILTER_REFERENCE,
      LiteralObjectReferenceType.RELATED_RECORD_FIELD_REFERENCE,
      LiteralObjectReferenceType.NESTED_RECORD_FIELD_REFERENCE});

  /**
   * Used only when building relationship references, to fetch the relationship data supplier for
   * that kind.
   */
  private final RecordDataSupplierProvider recordDataSupplierProvider;
  /**
   * Receives creation times, in seconds, keyed by the metric for the kind of reference built.
   */
  private final LiteralObjectReferenceMetricsObserver metricsObserver;
  /**
   * Receives CREATE_LITERAL_REFERENCE_EXCEPTION with a text message each time a stored form or Id
   * lacks a needed uuid.
   */
  private final IllegalStatesMetricsObserver illegalStatesObserver;
  /**
   * Supplies the transformer provider that every created reference gets its transformer from,
   * built per stored form, per Id, or for an unknown record type.
   */
  private final LiteralObjectReferenceTransformerProviderFactory literalObjectReferenceTransformerProviderFactory;

  public RecordReferenceResolver(
      RecordDataSupplierProvider recordDataSupplierProvider,
      LiteralObjectReferenceMetricsObserver metricsObserver,
      IllegalStatesMetricsObserver illegalStatesObserver,
      LiteralObjectReferenceTransformerProviderFactory literalObjectReferenceTransformerProviderFactory) {
    this.recordDataSupplierProvider = recordDataSupplierProvider;
    this.metricsObserver = metricsObserver;
    this.illegalStatesObserver = illegalStatesObserver;
    this.literalObjectReferenceTransformerProviderFactory = literalObjectReferenceTransformerProviderFactory;
  }

  @Override
  public LiteralObjectReference resolveFromStoredForm(TokenText tokenText, String storedForm) {
    // The kind is checked before decoding, so stored forms of other kinds are never decoded here
    // and return null.
    LiteralObjectReferenceType schemaType = LiteralObjectReferenceType.fromStoredForm(storedForm);
    if (!RECORD_REFERENCE_TYPES.contains(schemaType)) {
      return null;
    }

    // The decoded property yields the record type uuid (object uuid), the property uuid and the
    // relationship path used below.
    LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decodedProperty = schemaType.getDecodedObjectPropertyFromStoredForm(storedForm);

    // The missing-uuid case has already been reported inside the check, so only null is returned
    // here.
    if (storedFormHasIllegalState(storedForm, decodedProperty, schemaType)) {
      return null;
    }

    // The provider is built only after validation, so it always sees a decoded property with a
    // record type uuid.
    LiteralObjectReferenceTransformerProvider lorTransformerProvider = literalObjectReferenceTransformerProviderFactory.forStoredForm(decodedProperty);

    return createRecordReferenceFromStoredForm(tokenText, schemaType, decodedProperty, lorTransformerProvider);
  }

  @Override
  public LiteralObjectReference resolveFromIdForm(TokenText tokenText, Id id) {
    LiteralObjectReferenceType schemaType = LiteralObjectReferenceType.fromId(id);
    if (!RECORD_REFERENCE_TYPES.contains(schemaType)) {
      return null;
    }

    // Segment 0 holds the record type uuid; the remaining segments hold relationship and property
    // uuids at positions that the create methods read.
    String[] segments = parseLiteralObjectReferenceIntoSegments(id.getOriginalKey(), false);

    // The path is computed here only for the provider; the field and relationship builders compute
    // it again from the same segments. Example: 5 segments give a path holding the uuid from
    // segment 2, and 3 segments give an empty path.
    List<String> relationshipPath = getRelationshipPathFromParts(segments);

    // A null uuid means the first segment carried no record type uuid, which is reported in the
    // else branch below.
    String uuid = getUuidFromSegment(segments[0]);
    LiteralObjectReference literalObjectReference = null;
    if (uuid != null) {
      // Only Ids in the record-type domain produce a reference; any other domain leaves the result
      // null.
      if (id.getDomain().equals(Domain.RECORD_TYPE_REFERENCE)) {
        LiteralObjectReferenceTransformerProvider lorTransformerProvider = literalObjectReferenceTransformerProviderFactory.forId(uuid, schemaType, relationshipPath);
        literalObjectReference = createRecordReferenceFromId(tokenText, schemaType, segments, uuid, lorTransformerProvider);
      }
    } else {
      // When the property kinds listed below also end with a null result, the same Id is reported
      // a second time with the property-uuid message.
      illegalStatesObserver.observe(CREATE_LITERAL_REFERENCE_EXCEPTION,
          format(
              "Unexpected error creating literal object reference for Id [%s]. Details: Object uuid not found", id.getOriginalKey()));
    }

    // Types that carry a property uuid should always have produced a reference
    if (literalObjectReference == null && (schemaType == LiteralObjectReferenceType.RECORD_TYPE_REFERENCE
        || schemaType == LiteralObjectReferenceType.RECORD_ACTION_REFERENCE || schemaType.isFieldReference()
        || schemaType == LiteralObjectReferenceType.USER_FILTER_REFERENCE)) {
      illegalStatesObserver.observe(CREATE_LITERAL_REFERENCE_EXCEPTION,
          format(
              "Unexpected error creating literal object reference for Id [%s]. Details: Object property uuid not found", id.getOriginalKey()));
    }

    // Null here covers an unknown kind, a missing uuid, a non-record-type domain, or a missing
    // property uuid in the segments.
    return literalObjectReference;
  }

  /**
   * The public creators skip kind checks, validation and metrics, and use a provider for an
   * unknown record type because no stored form or Id is available.
   */
  public LiteralObjectReference createLiteralRecordTypeReference(TokenText tokenText, String objectUuid) {
    return createLiteralRecordTypeReference(tokenText, objectUuid, literalObjectReferenceTransformerProviderFactory.forUnknownRecordType());
  }

  /**
   * The first uuid is the action uuid and the second is the owning record type uuid, matching the
   * order of the private overload.
   */
  public LiteralObjectReference createLiteralRecordActionReference(TokenText tokenText, String objectUuid, String recordTypeUuid) {
    return createLiteralRecordActionReference(tokenText, objectUuid, recordTypeUuid, literalObjectReferenceTransformerProviderFactory.forUnknownRecordType());
  }

  public LiteralObjectReference createLiteralUserFilterReference(TokenText tokenText, String objectUuid, String recordTypeUuid) {
    return createLiteralUserFilterReference(tokenText, objectUuid, recordTypeUuid, literalObjectReferenceTransformerProviderFactory.forUnknownRecordType());
  }

  public LiteralObjectReference createLiteralRecordFieldReference(TokenText tokenText, String objectUuid, String recordTypeUuid, List<String> relationshipPath) {
    return createLiteralRecordFieldReference(tokenText, objectUuid, recordTypeUuid, literalObjectReferenceTransformerProviderFactory.forUnknownRecordType(), relationshipPath);
  }

  public LiteralObjectReference createLiteralRecordRelationshipReference(TokenText tokenText, String objectUuid, String recordTypeUuid, List<String> relationshipPath) {
    return createLiteralRecordRelationshipReference(tokenText, objectUuid, recordTypeUuid, literalObjectReferenceTransformerProviderFactory.forUnknownRecordType(), relationshipPath);
  }

  /**
   * Each private creator asks the provider for a transformer matching its kind and wraps it,
   * together with the uuids, in a new reference object.
   */
  private LiteralObjectReference createLiteralRecordTypeReference(TokenText tokenText, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider) {
    LiteralObjectReferenceTransformer recordTypeReferenceTransformer = lorTransformerProvider.getRecordTypeReferenceTransformer(objectUuid);
    return new LiteralRecordTypeReference(tokenText, objectUuid, recordTypeReferenceTransformer);
  }

  private LiteralObjectReference createLiteralRecordActionReference(TokenText tokenText, String objectUuid, String recordTypeUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider) {
    LiteralObjectReferenceTransformer recordActionReferenceTransformer = lorTransformerProvider.getRecordActionReferenceTransformer(objectUuid, recordTypeUuid);
    return new LiteralRecordActionReference(tokenText, objectUuid, recordTypeUuid, recordActionReferenceTransformer);
  }

  private LiteralObjectReference createLiteralUserFilterReference(TokenText tokenText, String objectUuid, String recordTypeUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider) {
    LiteralObjectReferenceTransformer userFilterReferenceTransformer = lorTransformerProvider.getUserFilterReferenceTransformer(objectUuid, recordTypeUuid);
    return new LiteralUserFilterReference(tokenText, objectUuid, recordTypeUuid, userFilterReferenceTransformer);
  }

  private LiteralObjectReference createLiteralRecordFieldReference(TokenText tokenText, String objectUuid, String recordTypeUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, List<String> relationshipPath) {
    // The relationship path goes both to the transformer lookup and into the reference; callers
    // pass null rather than an empty list when there is no path.
    LiteralRecordFieldReferenceTransformer recordFieldReferenceTransformer = lorTransformerProvider.getRecordFieldReferenceTransformer(objectUuid, recordTypeUuid, relationshipPath);
    return new LiteralRecordFieldReference(tokenText, objectUuid, recordTypeUuid, relationshipPath, recordFieldReferenceTransformer);
  }

  private LiteralObjectReference createLiteralRecordRelationshipReference(TokenText tokenText, String objectUuid, String recordTypeUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, List<String> relationshipPath) {
    // The supplier registered for the relationship kind must be a
    // `PortableRecordRelationshipDataSupplier`; any other type makes this cast throw
    // `ClassCastException`.
    PortableRecordRelationshipDataSupplier recordDataSupplier = (PortableRecordRelationshipDataSupplier) recordDataSupplierProvider.getSupplier(LiteralObjectReferenceType.RECORD_RELATIONSHIP_REFERENCE);
    LiteralObjectReferenceTransformer recordRelationshipReferenceTransformer = lorTransformerProvider.getRecordRelationshipReferenceTransformer(objectUuid, recordTypeUuid, relationshipPath);
    return new LiteralRecordRelationshipReference(tokenText, objectUuid, recordTypeUuid, recordDataSupplier, relationshipPath, recordRelationshipReferenceTransformer);
  }

  private LiteralObjectReference createRecordReferenceFromStoredForm(TokenText tokenText, LiteralObjectReferenceType schemaType, LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decodedProperty, LiteralObjectReferenceTransformerProvider lorTransformerProvider) {
    // Timing starts after decoding and validation, so the metric covers only transformer lookup
    // and object creation.
    long startTime = System.nanoTime();
    LiteralObjectReference literalObjectReference;

    switch (schemaType) {
      case RECORD_TYPE_REFERENCE:
        // For a record type, only the object uuid is used, because the record type is itself the
        // referenced object.
        literalObjectReference = createLiteralRecordTypeReference(tokenText, decodedProperty.getObjectUuid(), lorTransformerProvider);
        observeMetricIfReferenceIsPresent(startTime, literalObjectReference, LITERAL_RECORD_TYPE_CREATION_TIME);
        break;
      case RECORD_ACTION_REFERENCE:
        // For every other kind, the property uuid becomes the referenced object's uuid and the
        // decoded object uuid becomes its record type uuid.
        literalObjectReference = createLiteralRecordActionReference(tokenText, decodedProperty.getObjectPropertyUuid(), decodedProperty.getObjectUuid(), lorTransformerProvider);
        observeMetricIfReferenceIsPresent(startTime, literalObjectReference, LITERAL_RECORD_ACTION_CREATION_TIME);
        break;
      case USER_FILTER_REFERENCE:
        literalObjectReference = createLiteralUserFilterReference(tokenText, decodedProperty.getObjectPropertyUuid(), decodedProperty.getObjectUuid(), lorTransformerProvider);
        observeMetricIfReferenceIsPresent(startTime, literalObjectReference, LITERAL_USER_FILTER_CREATION_TIME);
        break;
      case RECORD_FIELD_REFERENCE:
      case RELATED_RECORD_FIELD_REFERENCE:
      // All three field kinds share one builder and one metric; the decoded relationship path is
      // passed through unchanged.
      case NESTED_RECORD_FIELD_REFERENCE:
        literalObjectReference = createLiteralRecordFieldReference(tokenText, decodedProperty.getObjectPropertyUuid(), decodedProperty.getObjectUuid(), lorTransformerProvider, decodedProperty.getRelationshipPath());
        observeMetricIfReferenceIsPresent(startTime, literalObjectReference, LITERAL_RECORD_FIELD_CREATION_TIME);
        break;
      case RECORD_RELATIONSHIP_REFERENCE:
        literalObjectReference = createLiteralRecordRelationshipReference(tokenText, decodedProperty.getObjectPropertyUuid(), decodedProperty.getObjectUuid(), lorTransformerProvider, decodedProperty.getRelationshipPath());
        observeMetricIfReferenceIsPresent(startTime, literalObjectReference, LITERAL_RECORD_RELATIONSHIP_CREATION_TIME);
        break;
      default:
        // The switch covers all seven kinds in the set checked by the caller, so this branch is
        // reached only if the set and the switch diverge.
        return null;
    }

    return literalObjectReference;
  }

  /**
   * Records elapsed time only for a non-null reference, so failed creations do not skew the
   * metric.
   */
  private void observeMetricIfReferenceIsPresent(long startTime, LiteralObjectReference literalObjectReference, LiteralObjectReferenceMetric metric) {
    if (literalObjectReference != null) {
      metricsObserver.observe(metric, elapsedInSecondsSinceNanoStart(startTime));
    }
  }

  /**
   * Returns true and reports when the record type uuid is null or empty, or when a nested-property
   * kind lacks its property uuid; the first failing check sets the message.
   */
  private boolean storedFormHasIllegalState(String storedForm, LiteralObjectReferencePropertyEncoder.DecodedObjectProperty decodedProperty, LiteralObjectReferenceType schemaType) {
    String message = "";
    boolean hasIllegalState = true;

    if (Strings.isNullOrEmpty(decodedProperty.getObjectUuid())) {
      message = "Record type uuid not found on literal object reference";
    } else if (schemaType.isNestedProperty() && Strings.isNullOrEmpty(decodedProperty.getObjectPropertyUuid())) {
      message = "Record property uuid not found";
    } else {
      hasIllegalState = false;
    }

    if (hasIllegalState) {
      illegalStatesObserver.observe(CREATE_LITERAL_REFERENCE_EXCEPTION,
          format(
              "Unexpected error creating literal object reference for stored form [%s]. Details: %s",
              storedForm, message));
    }

    return hasIllegalState;
  }

  /**
   * Each branch records its metric only after a reference is built; the kinds that read
   * `segments[2]` throw `ArrayIndexOutOfBoundsException` if the key has fewer than three segments.
   */
  private LiteralObjectReference createRecordReferenceFromId(TokenText tokenText, LiteralObjectReferenceType schemaType, String[] segments, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider) {
    long startTime = System.nanoTime();

    switch (schemaType) {
      case RECORD_TYPE_REFERENCE:
        // The record type branch cannot fail after the caller's uuid check, so it records its
        // metric without a null test.
        LiteralObjectReference recordTypeReference = createLiteralRecordTypeReference(tokenText, objectUuid, lorTransformerProvider);
        metricsObserver.observe(LITERAL_RECORD_TYPE_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));
        return recordTypeReference;
      case RECORD_ACTION_REFERENCE:
        return getLiteralRecordActionReference(tokenText, segments[2], objectUuid, lorTransformerProvider, startTime);
      case USER_FILTER_REFERENCE:
        return getLiteralUserFilterReference(tokenText, segments, objectUuid, lorTransformerProvider, startTime);
      case RECORD_FIELD_REFERENCE:
      case RELATED_RECORD_FIELD_REFERENCE:
        return getLiteralRecordFieldReference(tokenText, segments, objectUuid, lorTransformerProvider, startTime);
      case NESTED_RECORD_FIELD_REFERENCE:
        return getLiteralNestedFieldReference(tokenText, segments, objectUuid, lorTransformerProvider, startTime);
      case RECORD_RELATIONSHIP_REFERENCE:
        return getLiteralRelationshipReference(tokenText, segments, objectUuid, lorTransformerProvider, startTime);
      default:
        return null;
    }
  }

  /**
   * Returns null without a metric when the segment has no uuid; resolveFromIdForm then reports the
   * missing property uuid.
   */
  private LiteralObjectReference getLiteralRecordActionReference(TokenText tokenText, String segment, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, long startTime) {
    String actionUuid = getUuidFromSegment(segment);
    if (actionUuid != null) {
      LiteralObjectReference recordActionReference = createLiteralRecordActionReference(tokenText, actionUuid, objectUuid, lorTransformerProvider);
      metricsObserver.observe(LITERAL_RECORD_ACTION_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));

      return recordActionReference;
    } else {
      return null;
    }
  }

  private LiteralObjectReference getLiteralUserFilterReference(TokenText tokenText, String[] segments, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, long startTime) {
    // The user filter uuid is read from segment 2, the same position as an action uuid.
    String userFilterUuid = getUuidFromSegment(segments[2]);
    if (userFilterUuid != null) {
      LiteralObjectReference userFilterReference = createLiteralUserFilterReference(tokenText, userFilterUuid, objectUuid, lorTransformerProvider);
      metricsObserver.observe(LITERAL_USER_FILTER_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));

      return userFilterReference;
    } else {
      return null;
    }
  }

  private LiteralObjectReference getLiteralRecordFieldReference(TokenText tokenText, String[] segments, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, long startTime) {
    LiteralObjectReference recordFieldReference = null;
    // The field uuid always comes from the last segment, whatever the length. Example: for 3
    // segments it is segment 2 and the path is empty.
    String fieldUuid = getUuidFromSegment(segments[segments.length - 1]);
    if (fieldUuid != null) {
      List<String> relationshipPath = getRelationshipPathFromParts(segments);
      // An empty path is turned into null, so plain fields carry no path object at all.
      recordFieldReference = createLiteralRecordFieldReference(tokenText, fieldUuid, objectUuid, lorTransformerProvider, relationshipPath.isEmpty() ? null : relationshipPath);
      metricsObserver.observe(LITERAL_RECORD_FIELD_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));
    }

    return recordFieldReference;
  }

  /**
   * Builds one compound uuid from segments 2 onward, joining each non-empty uuid with "@".
   * Example: remaining segments yielding A, nothing, B give "A@B". No relationship path is passed
   * for nested fields.
   */
  private LiteralObjectReference getLiteralNestedFieldReference(TokenText tokenText, String[] segments, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, long startTime) {
    StringJoiner stringJoiner = new StringJoiner("@");

    // Segments 0 and 1 are dropped; segment 0 already supplied the record type uuid.
    segments = Arrays.copyOfRange(segments, 2, segments.length);

    for (String segment : segments) {
      String uuid = getUuidFromSegment(segment);
      if (!Strings.isNullOrEmpty(uuid)) {
        stringJoiner.add(uuid);
      }
    }

    String nestedFieldUuid = stringJoiner.toString();

    // None of the remaining segments held a uuid, so there is nothing to reference and no metric
    // is recorded.
    if ("".equals(nestedFieldUuid)) {
      return null;
    }

    LiteralObjectReference recordFieldReference = createLiteralRecordFieldReference(tokenText, nestedFieldUuid, objectUuid, lorTransformerProvider, null);
    metricsObserver.observe(LITERAL_RECORD_FIELD_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));
    return recordFieldReference;
  }

  private LiteralObjectReference getLiteralRelationshipReference(TokenText tokenText, String[] segments, String objectUuid, LiteralObjectReferenceTransformerProvider lorTransformerProvider, long startTime) {
    LiteralObjectReference recordRelationshipReference = null;
    // Mirrors the field builder: the relationship uuid is in the last segment and the path comes
    // from the segments in between.
    String relationshipUuid = getUuidFromSegment(segments[segments.length - 1]);
    if (relationshipUuid != null) {
      List<String> relationshipPath = getRelationshipPathFromParts(segments);
      // As with fields, an empty path is passed as null.
      recordRelationshipReference = createLiteralRecordRelationshipReference(tokenText, relationshipUuid, objectUuid, lorTransformerProvider, relationshipPath.isEmpty() ? null : relationshipPath);
      metricsObserver.observe(LITERAL_RECORD_RELATIONSHIP_CREATION_TIME, elapsedInSecondsSinceNanoStart(startTime));
    }

    return recordRelationshipReference;
  }

  // Relationship uuids sit at every second segment between the record type and the final property
  private static List<String> getRelationshipPathFromParts(String[] segments) {
    List<String> relationshipPath = new ArrayList<>();
    // Starts at index 2 because segment 0 holds the record type and segment 1 is never read here.
    int relationshipIndex = 2;
    // Stopping before length minus 2 keeps the last two segments out of the path. Example: 7
    // segments give indices 2 and 4, so two uuids; any entry can be null when its segment holds no
    // uuid.
    while (relationshipIndex < segments.length - 2) {
      relationshipPath.add(getUuidFromSegment(segments[relationshipIndex]));
      relationshipIndex += 2;
    }
    return relationshipPath;
  }
}
