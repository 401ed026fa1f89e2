/*
 * Holds the descriptive data for one record field (identifiers, types, names, relationship path
 * and validity) and converts between two spellings of nested fields: the stored form joined by "@"
 * and the query info joined by ".". Instances come only from the nested builder: init() starts an
 * empty builder, chained setters fill it, and build() hands it to the private constructor, which
 * copies each value into a final field. getQueryInfo derives query info from the uuid when none
 * was set, picking the nested or related form from isNestedRecordField and isRelatedRecordField.
 * The static helpers work on plain strings and need no instance.
 */
package com.torneno.core.data;

import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.cdt.RecordFieldCalculationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Immutable data model for the information associated with a record field and its different representations.
 * Instances are created through {@link RecordFieldDataBuilder}.
 */
public final class RecordFieldData implements SupportsQueryRecordProperty {
  // Delimiter used to join relationships and properties in display names
  public static final String DISPLAY_NAME_RELATIONSHIP_DELIMITER = ".";

  // Delimiter between nested field names in a stored form or record field uuid
  public static final String STORED_FORM_NESTED_FIELD_DELIMITER = "@";

  // Delimiter between nested field names in query info
  public static final String QUERY_INFO_NESTED_FIELD_DELIMITER = ".";

  /**
   * Defaults to false when the builder's setter is never called; like this one, every unset
   * builder value (false, 0 or null) passes straight through the constructor.
   */
  private final boolean isRecordId;
  /**
   * When true, isNestedRecordField returns false whatever the uuid or nestedFieldName hold.
   */
  private final boolean isRecordTypeSourceSynced;
  private final Type type;
  private final Type topType;
  private final String recordFieldUuid;
  private final String fieldName;
  private final String displayName;
  private final String designerDefinedDisplayName;
  private final String description;
  private final InvalidRecordReferenceMetadata invalidRecordReferenceMetadata;
  private final String errorDisplayText;
  private final boolean isValid;
  /**
   * Raw value from the builder and possibly null; getStorageKey returns it as is, while
   * getQueryInfo derives a value when it is null.
   */
  private final String queryInfo;
  private final String baseRecordTypeName;
  private final String nestedFieldName;
  /**
   * Non-null marks the field as related (see isRelatedRecordField); null means the field sits on
   * the base record type itself.
   */
  private final List<String> relationshipPath;
  private final String baseRecordTypeUuid;
  private final Map<String, String> relationshipUuidsToNames;
  /**
   * May be null; getImmutableRelationshipUuidsToRelationshipTypes treats null as an empty map.
   */
  private final Map<String, String> relationshipUuidsToRelationshipTypes;
  private final boolean hasOneToManyRelationship;
  private final List<String> oneToManyRelationshipNames;
  private final String targetRecordTypeUuid;
  private final RecordFieldCalculationType fieldCalculationType;
  /**
   * Zero unless the builder's fieldLength setter is called.
   */
  private final int fieldLength;


  /**
   * Assigns every builder field by reference, so lists and maps are not copied: a later change to
   * a collection passed to the builder shows through the getters of every instance built from it.
   */
  private RecordFieldData(RecordFieldDataBuilder builder) {
    this.recordFieldUuid = builder.recordFieldUuid;
    this.topType = builder.topType;
    this.type = builder.type;
    this.fieldName = builder.fieldName;
    this.nestedFieldName = builder.nestedFieldName;
    this.relationshipPath = builder.relationshipPath;
    this.displayName = builder.displayName;
    this.designerDefinedDisplayName = builder.designerDefinedDisplayName;
    this.description = builder.description;
    this.queryInfo = builder.queryInfo;
    this.baseRecordTypeUuid = builder.baseRecordTypeUuid;
    this.baseRecordTypeName = builder.baseRecordTypeName;
    this.targetRecordTypeUuid = builder.targetRecordTypeUuid;
    this.isRecordId = builder.isRecordId;
    this.isRecordTypeSourceSynced = builder.isRecordTypeSourceSynced;
    this.errorDisplayText = builder.errorDisplayText;
    this.isValid = builder.isValid;
    this.invalidRecordReferenceMetadata = builder.invalidRecordReferenceMetadata;
    this.relationshipUuidsToNames = builder.relationshipUuidsToNames;
    this.relationshipUuidsToRelationshipTypes = builder.relationshipUuidsToRelationshipTypes;
    this.hasOneToManyRelationship = builder.hasOneToManyRelationship;
    this.oneToManyRelationshipNames = builder.oneToManyRelationshipNames;
    this.fieldCalculationType = builder.fieldCalculationType;
    this.fieldLength = builder.fieldLength;
  }

  public boolean isRecordId() {
    return isRecordId;
  }

  public boolean isRecordTypeSourceSynced() { return isRecordTypeSourceSynced; }

  @Override
  public Type getType() {
    return type;
  }

  public Type getTopType() {
    return topType;
  }

  public int getFieldLength() {
    return fieldLength;
  }

  /**
   * Returns the stored query info without the uuid fallback, so unlike getQueryInfo it is null
   * when no query info was set.
   */
  @Override
  public String getStorageKey() {
    return queryInfo;
  }

  /**
   * The display key is the field name, not the display name.
   */
  @Override
  public String getDisplayKey() {
    return fieldName;
  }

  @Override
  public String getUuid() {
    return recordFieldUuid;
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getNestedFieldName() {
    return nestedFieldName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getDesignerDefinedDisplayName() {
    return designerDefinedDisplayName;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String getErrorDisplayText() {
    return errorDisplayText;
  }

  @Override
  public boolean isValid() {
    return isValid;
  }

  public InvalidRecordReferenceMetadata getInvalidRecordFieldMetadata() {
    return invalidRecordReferenceMetadata;
  }
  /**
   * False when no invalid-reference metadata was set; otherwise the metadata decides.
   */
  @Override
  public boolean hasInsufficientPrivileges() {
    return invalidRecordReferenceMetadata != null && invalidRecordReferenceMetadata.hasInsufficientPrivileges();
  }

  /**
   * Get query info with consistent formatting for nested fields and related records
   * @return the stored query info, or one derived from the uuid when none was set
   */
  @Override
  public String getQueryInfo() {
    // The local copy shadows the field, so the fallback below never changes the stored value and
    // is recomputed on each call.
    String queryInfo = this.queryInfo;
    if (queryInfo == null) {
      queryInfo = getUuid();

      // Convert nested field query_info to use QUERY_INFO_NESTED_FIELD_DELIMITER instead of stored key delimiter
      if (isNestedRecordField()) {
        // Nested is checked before related, so a field that is both takes the nested form; for
        // example a uuid of "a@b" gives query info "a.b".
        queryInfo = convertToNestedFieldQueryInfo(getUuid());
      } else if (isRelatedRecordField()) {
        // Reached only for a field that is related but not nested; the path and uuid are joined by
        // the helper from the implemented interface.
        queryInfo = joinRelationshipPathAndPropertyUuid(getRelationshipPath(), getUuid());
      }
    }
    return queryInfo;
  }

  @Override
  public String getBaseRecordTypeUuid() { return baseRecordTypeUuid; }

  @Override
  public List<String> getRelationshipPath() {
    return relationshipPath;
  }

  public Map<String, String> getRelationshipUuidsToNames() { return relationshipUuidsToNames; }

  /**
   * Wraps each name with Type.STRING.valueOf into a new HashMap before building the dictionary;
   * the relationship uuids are kept unchanged as keys.
   */
  public ImmutableDictionary convertRelationshipUuidsToNamesToImmutableDictionary() {
    Map<String, Value<String>> relationshipNames = new HashMap<>();
    relationshipUuidsToNames.forEach((key, value) -> relationshipNames.put(key, Type.STRING.valueOf(value)));
    return ImmutableDictionary.of(relationshipNames);
  }

  public ImmutableDictionary getImmutableRelationshipUuidsToRelationshipTypes() {
    // A null map yields an empty dictionary; otherwise each relationship type string is wrapped as
    // a STRING value under its relationship uuid.
    return ImmutableDictionary.of(
      (relationshipUuidsToRelationshipTypes == null ? Collections.<String, String>emptyMap() : relationshipUuidsToRelationshipTypes).entrySet().stream()
        .collect(Collectors.toMap(Map.Entry::getKey, (entry) -> Type.STRING.valueOf(entry.getValue())))
    );
  }

  /**
   * Set independently of oneToManyRelationshipNames; nothing here checks the flag against the
   * list.
   */
  public boolean hasOneToManyRelationship() {
    return hasOneToManyRelationship;
  }

  public List<String> getOneToManyRelationshipNames() {
    return oneToManyRelationshipNames;
  }

  /***
   * A field is nested when its record type source is not synced and it either has a nestedFieldName
   * or has "@" in its recordFieldUuid
   */
  public boolean isNestedRecordField() {
    // Any "@" in the uuid counts, so "a@b" is nested even without a nestedFieldName; a null uuid
    // with no nestedFieldName is not nested.
    return !isRecordTypeSourceSynced() && (nestedFieldName != null || (recordFieldUuid != null && recordFieldUuid.contains(STORED_FORM_NESTED_FIELD_DELIMITER)));
  }

  public boolean isRelatedRecordField() {
    // An empty but non-null path still counts as related.
    return relationshipPath != null;
  }

  public String getBaseRecordTypeName() {
    return baseRecordTypeName;
  }

  public String getTargetRecordTypeUuid() {
    return targetRecordTypeUuid;
  }

  public RecordFieldCalculationType getFieldCalculationType() {
    return fieldCalculationType;
  }

  public static String[] getRecordFieldPath(final String path) {
    // The delimiter is taken as a regex, where "@" has no special meaning; split drops trailing
    // empty strings, so "a@b@" gives ["a", "b"], and a path without "@" gives a one-element array.
    return path.split(STORED_FORM_NESTED_FIELD_DELIMITER);
  }

  /**
   * Changes a stored form (delimited by STORED_FORM_NESTED_FIELD_DELIMITER) to query info (delimited by QUERY_INFO_NESTED_FIELD_DELIMITER)
   * @param queryInfo the value delimited by STORED_FORM_NESTED_FIELD_DELIMITER
   * @return the value delimited by QUERY_INFO_NESTED_FIELD_DELIMITER
   */
  public static String convertToNestedFieldQueryInfo(final String queryInfo) {
    // "@" is matched literally as a regex and "." is literal in the replacement, so
    // "parent@child@leaf" becomes "parent.child.leaf".
    return queryInfo.replaceAll(STORED_FORM_NESTED_FIELD_DELIMITER,QUERY_INFO_NESTED_FIELD_DELIMITER);
  }

  /**
   * Maps query info to stored form by replacing QUERY_INFO_NESTED_FIELD_DELIMITER with STORED_FORM_NESTED_FIELD_DELIMITER.
   * Also builds stored form of related records from slash delimited queryInfo.
   * @param recordTypeName the record type name used in the stored form
   * @param queryInfo the query info to convert
   * @param slashDelimited whether queryInfo is a slash delimited relationship path
   * @return the stored form wrapped as #"..."
   */
  public static String getStoredFormFromQueryInfo(String recordTypeName,String queryInfo, boolean slashDelimited) {
    String storedFieldName;
    List<String> parentPath = new ArrayList<>();
    // The escaped dot makes the regex match a literal "."; without the backslash every character
    // would be replaced. For example "parent.child" becomes "parent@child" with an empty parent
    // path.
    if(!slashDelimited) {
      storedFieldName = queryInfo.replaceAll("\\" + QUERY_INFO_NESTED_FIELD_DELIMITER, STORED_FORM_NESTED_FIELD_DELIMITER);
    } else {
      // Example: "r1/r2/field" gives stored field name "field" and parent path ["r1", "r2"]; a
      // value with no slash leaves the parent path empty. Dots in the last part are not converted
      // on this branch.
      List<String> pathParts = Arrays.asList(queryInfo.split("/"));
      // Get the last item as record property, and everything else as an uuid path
      storedFieldName = pathParts.get(pathParts.size() - 1);
      if (pathParts.size() > 1) {
        // subList is a view over the list backed by the split array, not a copy.
        parentPath = pathParts.subList(0, pathParts.size() - 1);
      }
    }

    // The stored form is wrapped in double quotes and prefixed with a hash, giving #"...".
    return String.format("#\"%s\"", RecordField.getStoredForm(recordTypeName,storedFieldName,parentPath));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RecordFieldData that = (RecordFieldData) o;
    // Compares only some fields: display name, description, top type, field length, sync flag,
    // calculation type, error text and the one-to-many data are ignored, so two instances
    // differing only in those are equal. The raw queryInfo field is compared, not getQueryInfo.
    return isRecordId == that.isRecordId &&
      Objects.equals(this.recordFieldUuid, that.recordFieldUuid) &&
      Objects.equals(this.type, that.type) &&
      Objects.equals(this.fieldName, that.fieldName) &&
      Objects.equals(this.queryInfo, that.queryInfo) &&
      Objects.equals(this.baseRecordTypeUuid, that.baseRecordTypeUuid) &&
      Objects.equals(this.targetRecordTypeUuid, that.targetRecordTypeUuid) &&
      Objects.equals(this.relationshipPath, that.relationshipPath) &&
      Objects.equals(this.nestedFieldName, that.nestedFieldName) &&
      Objects.equals(this.isValid, that.isValid) &&
      Objects.equals(this.invalidRecordReferenceMetadata, that.invalidRecordReferenceMetadata) &&
      Objects.equals(this.relationshipUuidsToNames, that.relationshipUuidsToNames);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, keeping the two consistent; adding a field to one
    // needs the same change in the other.
    return Objects.hash(isRecordId, recordFieldUuid, type, fieldName, queryInfo, baseRecordTypeUuid, targetRecordTypeUuid,
                        relationshipPath, nestedFieldName, isValid, invalidRecordReferenceMetadata, relationshipUuidsToNames);
  }

  /**
   * Each setter stores its argument and returns this for chaining; build may be called more than
   * once, and each call makes a new instance from the current values.
   */
  public static final class RecordFieldDataBuilder {
    private boolean isRecordId;
    private boolean isRecordTypeSourceSynced;
    private Type type;
    private Type topType;
    private String recordFieldUuid;
    private int fieldLength;
    private String displayName;
    private String fieldName;
    private String nestedFieldName;
    private List<String> relationshipPath;
    private String designerDefinedDisplayName;
    private String description;
    private String queryInfo;
    private InvalidRecordReferenceMetadata invalidRecordReferenceMetadata;
    private String baseRecordTypeUuid;
    private String baseRecordTypeName;
    private boolean isValid;
    private String errorDisplayText;
    private Map<String, String> relationshipUuidsToNames;
    private Map<String, String> relationshipUuidsToRelationshipTypes;
    private boolean hasOneToManyRelationship;
    private List<String> oneToManyRelationshipNames;
    private String targetRecordTypeUuid;
    private RecordFieldCalculationType fieldCalculationType;

    private RecordFieldDataBuilder() {
    }

    /**
     * The only way to get a builder, since its constructor is private.
     */
    public static RecordFieldDataBuilder init() {
      return new RecordFieldDataBuilder();
    }

    public RecordFieldData build() {
      return new RecordFieldData(this);
    }

    public RecordFieldDataBuilder isRecordId(boolean isRecordId) {
      this.isRecordId = isRecordId;
      return this;
    }

    public RecordFieldDataBuilder isRecordTypeSourceSynced(boolean isRecordTypeSourceSynced) {
      this.isRecordTypeSourceSynced = isRecordTypeSourceSynced;
      return this;
    }

    public RecordFieldDataBuilder recordFieldUuid(String recordFieldUuid) {
      this.recordFieldUuid = recordFieldUuid;
      return this;
    }

    public RecordFieldDataBuilder type(Type type) {
      this.type = type;
      return this;
    }

    public RecordFieldDataBuilder topType(Type topType) {
      this.topType = topType;
      return this;
    }

    public RecordFieldDataBuilder fieldLength(int fieldLength) {
      this.fieldLength = fieldLength;
      return this;
    }

    public RecordFieldDataBuilder fieldName(String fieldName) {
      this.fieldName = fieldName;
      return this;
    }

    public RecordFieldDataBuilder nestedFieldName(String nestedFieldName) {
      this.nestedFieldName = nestedFieldName;
      return this;
    }

    public RecordFieldDataBuilder relationshipPath(List<String> relationshipPath) {
      this.relationshipPath = relationshipPath;
      return this;
    }

    public RecordFieldDataBuilder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public RecordFieldDataBuilder designerDefinedDisplayName(String designerDefinedDisplayName) {
      this.designerDefinedDisplayName = designerDefinedDisplayName;
      return this;
    }

    public RecordFieldDataBuilder description(String description) {
      this.description = description;
      return this;
    }

    public RecordFieldDataBuilder errorDisplayText(String errorDisplayText) {
      this.errorDisplayText = errorDisplayText;
      return this;
    }

    public RecordFieldDataBuilder isValid(boolean isValid) {
      this.isValid = isValid;
      return this;
    }

    /**
     * Fills the metadata that hasInsufficientPrivileges, getInvalidRecordFieldMetadata and equals
     * read.
     */
    public RecordFieldDataBuilder invalidRecordFieldMetadata(InvalidRecordReferenceMetadata invalidRecordReferenceMetadata) {
      this.invalidRecordReferenceMetadata = invalidRecordReferenceMetadata;
      return this;
    }

    public RecordFieldDataBuilder relationshipUuidsToNames(Map<String, String> relationshipUuidsToNames) {
      this.relationshipUuidsToNames = relationshipUuidsToNames;
      return this;
    }

    public RecordFieldDataBuilder relationshipUuidsToRelationshipTypes(Map<String, String> relationshipUuidsToRelationshipTypes) {
      this.relationshipUuidsToRelationshipTypes = relationshipUuidsToRelationshipTypes;
      return this;
    }

    public RecordFieldDataBuilder hasOneToManyRelationship(boolean hasOneToManyRelationship) {
      this.hasOneToManyRelationship = hasOneToManyRelationship;
      return this;
    }

    public RecordFieldDataBuilder oneToManyRelationshipNames(List<String> oneToManyRelationshipNames) {
      this.oneToManyRelationshipNames = oneToManyRelationshipNames;
      return this;
    }

    public RecordFieldDataBuilder queryInfo(String queryInfo) {
      this.queryInfo = queryInfo;
      return this;
    }

    public RecordFieldDataBuilder baseRecordTypeUuid(String baseRecordTypeUuid) {
      this.baseRecordTypeUuid = baseRecordTypeUuid;
      return this;
    }

    /**
     * Sets baseRecordTypeName, which is read back through getBaseRecordTypeName.
     */
    public RecordFieldDataBuilder recordTypeName(String recordTypeName) {
      this.baseRecordTypeName = recordTypeName;
      return this;
    }

    public RecordFieldDataBuilder targetRecordTypeUuid(String targetRecordTypeUuid) {
      this.targetRecordTypeUuid = targetRecordTypeUuid;
      return this;
    }

    public RecordFieldDataBuilder fieldCalculationType(RecordFieldCalculationType fieldCalculationType) {
      this.fieldCalculationType = fieldCalculationType;
      return this;
    }
  }
}
