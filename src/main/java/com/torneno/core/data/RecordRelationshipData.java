/*
 * Holds an immutable description of a relationship from a base record type to a target record
 * type. Instances are created only through the nested Builder, which copies its settings into
 * final fields. The relationship uuid serves as both the query key and the storage key, and the
 * relationship name serves as the display key. getType resolves the target's proxy type and wraps
 * it in a list for n-to-many relationships. getQueryInfo joins the relationship path with the uuid
 * under the "&" prefix. Equality and hashing use only a subset of the fields.
 */
package com.torneno.core.data;

import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RecordRelationshipData implements SupportsQueryRecordProperty {

    /**
     * getQueryInfoPrefix returns this value for every instance.
     */
    public static final String RELATIONSHIP_QUERY_INFO_PREFIX = "&";
    private final String recordRelationshipUuid;
    private final String relationshipName;
    private final String baseRecordTypeUuid;
    private final String baseRecordTypeName;
    private final String targetRecordTypeUuid;
    /**
     * Stored exactly as the list passed to the builder, without copying. It is null when the
     * builder never set it.
     */
    private final List<String> relationshipPath;
    private final boolean hasOneToManyRelationship;
    private final Map<String,String> relationshipUuidsToNames;
    private final boolean isValid;
    private final InvalidRecordReferenceMetadata invalidRecordReferenceMetadata;
    private final boolean isNToMany;
    private final String errorDisplayText;
    private final String relationshipType;
    private final boolean isNonCascading;
    private final String sourceJoinFieldUuid;
    private final String targetJoinFieldUuid;

    /**
     * Unset reference fields stay null and unset flags stay false. The list and map are shared
     * with the builder, but later calls on the builder's setters do not change an instance that
     * has already been built.
     */
    private RecordRelationshipData(final Builder builder) {
        this.recordRelationshipUuid = builder.uuid;
        this.relationshipName = builder.relationshipName;
        this.baseRecordTypeUuid = builder.baseRecordTypeUuid;
        this.baseRecordTypeName = builder.baseRecordTypeName;
        this.targetRecordTypeUuid = builder.targetRecordTypeUuid;
        this.relationshipPath = builder.relationshipPath;
        this.hasOneToManyRelationship = builder.hasOneToManyRelationship;
        this.relationshipUuidsToNames = builder.relationshipUuidsToNames;
        this.isValid = builder.isValid;
        this.invalidRecordReferenceMetadata = builder.invalidRecordReferenceMetadata;
        this.isNToMany = builder.isNToMany;
        this.errorDisplayText = builder.errorDisplayText;
        this.relationshipType = builder.relationshipType;
        this.isNonCascading = builder.isNonCascading;
        this.sourceJoinFieldUuid = builder.sourceJoinFieldUuid;
        this.targetJoinFieldUuid = builder.targetJoinFieldUuid;
    }

    // $QueryKey
    @Override
    public String getUuid() {
        // The same uuid is also returned by getStorageKey.
        return recordRelationshipUuid;
    }

    // $DisplayKey
    public String getRelationshipName() {
        return relationshipName;
    }

    public String getTargetRecordTypeUuid() {
        return targetRecordTypeUuid;
    }

    // $ResultKey
    @Override
    public Type getType() {
        // The proxy type is looked up on each call. For example, with isNToMany set to true, a
        // target type T yields a list of T.
        Type type = RecordProxyDatatypeUtils.getProxyType(targetRecordTypeUuid);
        return isNToMany ? type.listOf() : type;
    }

    // $StorageKey
    @Override
    public String getStorageKey() {
        return recordRelationshipUuid;
    }

    // $DisplayKey
    @Override
    public String getDisplayKey() {
        return relationshipName;
    }

    public String getBaseRecordTypeName() {
        return baseRecordTypeName;
    }

    @Override
    public String getBaseRecordTypeUuid() {
        return baseRecordTypeUuid;
    }

    @Override
    public boolean isValid() {
        return this.isValid;
    }

    public InvalidRecordReferenceMetadata getInvalidRecordReferenceMetadata() {
        return invalidRecordReferenceMetadata;
    }

    @Override
    public boolean hasInsufficientPrivileges() {
        // Returns false when there is no metadata, rather than throwing.
        return invalidRecordReferenceMetadata != null && invalidRecordReferenceMetadata.hasInsufficientPrivileges();
    }

    public boolean isNToMany() {
        return isNToMany;
    }

    public boolean hasOneToManyRelationship() {
        return hasOneToManyRelationship;
    }

    @Override
    public List<String> getRelationshipPath() {
        return relationshipPath;
    }

    public Map<String,String> getRelationshipUuidsToNames() {
        return relationshipUuidsToNames;
    }

    @Override
    public String getErrorDisplayText() {
        return errorDisplayText;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public boolean getIsNonCascading() {
        return this.isNonCascading;
    }

    public String getSourceJoinFieldUuid() {
        return sourceJoinFieldUuid;
    }

    public String getTargetJoinFieldUuid() {
        return targetJoinFieldUuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        RecordRelationshipData that = (RecordRelationshipData) o;
        // Equality ignores hasOneToManyRelationship, relationshipUuidsToNames, baseRecordTypeName,
        // isNonCascading and both join field uuids, so two instances that differ only in those
        // fields are equal.
        return isNToMany == that.isNToMany &&
                Objects.equals(recordRelationshipUuid, that.recordRelationshipUuid) &&
                Objects.equals(relationshipName, that.relationshipName) &&
                Objects.equals(baseRecordTypeUuid, that.baseRecordTypeUuid) &&
                Objects.equals(targetRecordTypeUuid, that.targetRecordTypeUuid) &&
                Objects.equals(relationshipPath, that.relationshipPath) &&
                Objects.equals(isValid, that.isValid) &&
                Objects.equals(errorDisplayText, that.errorDisplayText) &&
                Objects.equals(invalidRecordReferenceMetadata, that.invalidRecordReferenceMetadata) &&
                Objects.equals(relationshipType, that.relationshipType);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares (errorDisplayText is left out), so
        // equal instances always get the same hash.
        return Objects.hash(recordRelationshipUuid, relationshipName, relationshipPath, baseRecordTypeUuid, targetRecordTypeUuid,
                isValid, invalidRecordReferenceMetadata, isNToMany, relationshipType);
    }

    /**
     * Gives the same result as Builder.init: a fresh builder with every field unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    // $QueryInfoPrefix
    @Override
    public String getQueryInfoPrefix() {
        return RELATIONSHIP_QUERY_INFO_PREFIX;
    }

    // $QueryInfo
    @Override
    public String getQueryInfo() {
        // Combines the relationship path with this relationship's uuid through the inherited join
        // helper.
        return joinRelationshipPathAndPropertyUuid(getRelationshipPath(), getUuid());
    }

    /**
     * A mutable builder whose setters return the builder itself, so calls can be chained.
     */
    public final static class Builder {
        private String uuid;
        private String relationshipName;
        private List<String> relationshipPath;
        private boolean hasOneToManyRelationship;
        private Map<String,String> relationshipUuidsToNames;
        private String baseRecordTypeUuid;
        private String baseRecordTypeName;
        private String targetRecordTypeUuid;
        private boolean isValid;
        private InvalidRecordReferenceMetadata invalidRecordReferenceMetadata;
        private boolean isNToMany;
        private String errorDisplayText;
        private String relationshipType;
        private boolean isNonCascading;
        private String sourceJoinFieldUuid;
        private String targetJoinFieldUuid;

        /**
         * The private constructor means a builder can only be obtained through builder() or
         * init().
         */
        private Builder() {
        }

        public static Builder init() {
            return new Builder();
        }

        /**
         * No validation happens here: any field may still be null or false. Each call creates a
         * new instance from the builder's current state.
         */
        public RecordRelationshipData build() {
            return new RecordRelationshipData(this);
        }

        public Builder uuid(final String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder relationshipName(final String relationshipName) {
            this.relationshipName = relationshipName;
            return this;
        }

        /**
         * Keeps the list reference itself, which the built instance then shares.
         */
        public Builder relationshipPath(final List<String> relationshipPath) {
            this.relationshipPath = relationshipPath;
            return this;
        }

        public Builder hasOneToManyRelationship(final boolean hasOneToManyRelationship) {
            this.hasOneToManyRelationship = hasOneToManyRelationship;
            return this;
        }

        public Builder relationshipUuidsToNames(final Map<String,String> relationshipUuidsToNames) {
            this.relationshipUuidsToNames = relationshipUuidsToNames;
            return this;
        }

        public Builder baseRecordTypeUuid(final String baseRecordTypeUuid) {
            this.baseRecordTypeUuid = baseRecordTypeUuid;
            return this;
        }

        public Builder baseRecordTypeName(final String baseRecordTypeName) {
            this.baseRecordTypeName = baseRecordTypeName;
            return this;
        }

        public Builder targetRecordTypeUuid(final String targetRecordTypeUuid) {
            this.targetRecordTypeUuid = targetRecordTypeUuid;
            return this;
        }

        /**
         * If this is never called, the built instance reports isValid() as false, the boolean
         * default.
         */
        public Builder isValid(final boolean isValid) {
            this.isValid = isValid;
            return this;
        }

        public Builder invalidRecordReferenceMetadata(final InvalidRecordReferenceMetadata invalidRecordReferenceMetadata) {
            this.invalidRecordReferenceMetadata = invalidRecordReferenceMetadata;
            return this;
        }

        /**
         * Controls whether getType returns the target proxy type or a list of it.
         */
        public Builder isNToMany(final boolean isNToMany) {
            this.isNToMany = isNToMany;
            return this;
        }

        public Builder errorDisplayText(final String errorDisplayText) {
            this.errorDisplayText = errorDisplayText;
            return this;
        }

        public Builder relationshipType(final String relationshipType) {
            this.relationshipType = relationshipType;
            return this;
        }

        public Builder isNonCascading(final boolean isNonCascading) {
            this.isNonCascading = isNonCascading;
            return this;
        }

        public Builder sourceJoinFieldUuid(final String sourceJoinFieldUuid) {
            this.sourceJoinFieldUuid = sourceJoinFieldUuid;
            return this;
        }

        public Builder targetJoinFieldUuid(final String targetJoinFieldUuid) {
            this.targetJoinFieldUuid = targetJoinFieldUuid;
            return this;
        }
    }
}
