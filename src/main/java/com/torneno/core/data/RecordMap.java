/*
 * Pairs an immutable dictionary of record values with a separate dictionary of hidden attributes,
 * whose "recordType" entry must hold a record type reference. Every constructor validates that
 * entry and caches the reference's uuid. That uuid drives lookups on the record type facade from
 * EvaluationEnvironment, which supply identifier keys, key data and relationship data; an
 * ObjectNotFoundException from those lookups is rethrown as TalsatraRuntimeException. Identifier
 * lookup branches on the reference's "sourceType" property. Equality and hashing add only the
 * "recordType" hidden attribute to the inherited checks, while structural equality and hashing
 * take in all hidden attributes.
 */
package com.torneno.core.data;

import com.torneno.core.expr.Domain;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.PortableLiteralStorageTypeFactory;
import com.torneno.core.expr.portable.PortableTypedValue;
import com.torneno.core.expr.portable.RecordProxyDatatypeUtils;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.assertions.Preconditions;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.suiteapi.common.exceptions.TalsatraRuntimeException;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An immutable dictionary of record values whose hidden attributes carry a record type reference.
 */
public final class RecordMap extends ImmutableDictionary implements Map<String, Value>, FieldAddressable, Nullable, CoreData, Cloneable, Serializable {
    static final long serialVersionUID = 2;

    private static final Logger LOG = LoggerFactory.getLogger(RecordMap.class);
    /**
     * Validated at construction: it is never null, never itself a RecordMap, and always holds a
     * "recordType" entry of type RECORD_TYPE_REFERENCE.
     */
    private final ImmutableDictionary hiddenAttributes;
    /**
     * Cached from the record type reference at construction, so the facade lookups below do not
     * need to read the hidden attributes again.
     */
    private final String recordTypeUuid;

    /**
     * Creates a copy of a RecordMap with new hidden attributes; the record type must stay the same.
     * @param recordMapToBeCloned base RecordMap
     * @param hiddenAttributes new hidden attributes
     */
    public RecordMap(final RecordMap recordMapToBeCloned, final ImmutableDictionary hiddenAttributes) {
        // The delegated constructor takes the record type uuid from the new hidden attributes, so
        // this comparison rejects attributes that point at a different record type than the source
        // map.
        this(recordMapToBeCloned.getKeys(), recordMapToBeCloned.getValues(), hiddenAttributes);
        if (!recordMapToBeCloned.getRecordTypeUuid().equals(this.recordTypeUuid)) {
            throw new IllegalArgumentException(
                    "The record type uuid of the RecordMap must match the uuid in the record type reference hidden attribute");
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    RecordMap(ImmutableDictionary source, ImmutableDictionary hiddenAttributes) {
        this(source.getKeys(), source.getValues(), hiddenAttributes);
    }

    public RecordMap(String[] keys, Value[] values, ImmutableDictionary hiddenAttributes) {
        super(keys, values);
        // Must be assigned before validateRecordType runs, because that method reads the
        // "recordType" entry from this field.
        this.hiddenAttributes = validateHiddenAttributes(hiddenAttributes);
        this.recordTypeUuid = validateRecordType();
    }

    private ImmutableDictionary validateHiddenAttributes(ImmutableDictionary hiddenAttributes) {
        Preconditions.checkNotNull(hiddenAttributes, "Cannot create a record map with null hiddenAttributes");
        // A RecordMap would bring its own hidden attributes, so nesting is refused with
        // IllegalArgumentException.
        if (hiddenAttributes instanceof RecordMap) {
            throw new IllegalArgumentException("Cannot set a RecordMap as hidden attributes of RecordMap");
        }
        return hiddenAttributes;
    }

    private String validateRecordType() {
        Value<?> value = getHiddenAttribute("recordType");
        // A missing entry, a null value or a value of any other type fails here, so every
        // constructed instance has a reference and the cast below cannot fail.
        if (Value.isNull(value) || !Type.RECORD_TYPE_REFERENCE.equals(value.getType())) {
            throw new IllegalArgumentException(
                    "A valid record type reference must be passed as a hidden attribute to construct a RecordMap");
        }

        return ((RecordTypeReference) value.getValue()).getUuid();
    }

    @Override
    public ImmutableDictionary getHiddenAttributes() {
        return hiddenAttributes;
    }

    public Value<?> getHiddenAttribute(String name) {
        return hiddenAttributes.getValue(name);
    }

    public RecordMap withHiddenAttributes(ImmutableDictionary hiddenAttributes) {
        // Unlike the copying constructor, this does not require the record type to stay the same:
        // the result's uuid is taken from the new attributes.
        return new RecordMap(this.getKeys(), this.values, hiddenAttributes);
    }

    public String getRecordTypeUuid() {
        return recordTypeUuid;
    }

    /**
     * Retrieves the identifier value of this RecordMap, or a null value if it cannot be determined.
     */
    public Value<?> getIdentifierValue() {
        // The cast relies on the constructor's guarantee that "recordType" holds a record type
        // reference.
        RecordTypeReference recordTypeRef = (RecordTypeReference) getHiddenAttribute("recordType").getValue();

        // Process model records keep their id inside the dictionary stored under the PP domain name;
        // a value of another shape makes the cast fail and yields a null value.
        if (recordTypeRef.getProperty("sourceType").getValue() == Type.PROCESS_MODEL) {
            try {
                return ((ImmutableDictionary) getValue(Domain.PP.getDomainName()).getValue()).getValue("id");
            } catch (ClassCastException e) {
                debugLog("Unable to get record id value for record map of record type " + recordTypeUuid, e);
                return Type.NULL.nullValue();
            }
        }

        // For other source types the key comes from the facade, which is queried again on every
        // call; a null key yields a null value instead of an exception.
        final String identifierKey = getIdentifierKey();
        if (identifierKey != null) {
            return getValue(identifierKey);
        }

        debugLog("Unable to get record id value for record map of record type " + recordTypeUuid);
        return Type.NULL.nullValue();
    }

    /**
     * Retrieves the identifier key for the RecordMap: the query info of the record id field, or null if none is found.
     *
     * @return the identifier key for the RecordMap
     */
    public String getIdentifierKey() {
        RecordTypeReference recordTypeRef = (RecordTypeReference) getHiddenAttribute("recordType").getValue();
        // For process models the key is "id", the same nested key that getIdentifierValue reads
        // inside the dictionary stored under the PP domain name.
        if (recordTypeRef.getProperty("sourceType").getValue() == Type.PROCESS_MODEL) {
            return "id";
        }
        try {
            // The first field flagged as the record id wins. A not-found or privilege exception is
            // only logged at debug level and falls through to the null return.
            Optional<RecordFieldData> recordIdField = Arrays.stream(EvaluationEnvironment.getRecordTypeFacade().getRecordFieldsData(recordTypeUuid))
                    .filter(RecordFieldData::isRecordId)
                    .findFirst();
            if (recordIdField.isPresent()) {
                return recordIdField.get().getQueryInfo();
            }
        } catch (ObjectNotFoundException | InsufficientPrivilegesException e) {
            debugLog("Unable to get record fields data on the record type " + recordTypeUuid, e);
        }
        debugLog("Unable to get record id key for record map of record type " + recordTypeUuid);
        return null;
    }

    public Value<RecordMap> toValue() {
        // Wraps this map in the proxy type resolved for its record type uuid.
        return RecordProxyDatatypeUtils.getProxyType(recordTypeUuid).valueOf(this);
    }

    @Override
    public com.torneno.core.expr.portable.Value getKeysAsValue() {
        try {
            PortableLiteralStorageTypeFactory literalStorageTypeFactory = EvaluationEnvironment.getLiteralStorageTypeFactory();
            // Only key data whose storage key is also a field key of this map is kept, in the
            // order the facade returns it.
            List<String> fieldKeys = getFieldKeys();
            RecordMapKeyData[] recordKeyDataArray = EvaluationEnvironment.getRecordTypeFacade().getRecordMapKeyDataAsAdmin(this.recordTypeUuid);
            // A null array from the facade is treated like an empty one.
            RecordMapKeyData[] nestedFields = recordKeyDataArray == null ? null :
                    Arrays.stream(recordKeyDataArray).filter(recordMapKeyData -> fieldKeys.contains(recordMapKeyData.getStorageKey())).toArray(RecordMapKeyData[]::new);

            if (nestedFields == null || nestedFields.length == 0) {
                // With no matching keys an empty list of record fields is returned, not an empty
                // variant list.
                return Type.LIST_OF_RECORD_FIELD.valueOf(new RecordField[0]);
            }
            Variant[] variantList = new Variant[nestedFields.length];
            int idx = 0;
            for (RecordMapKeyData nestedField : nestedFields) {
                com.torneno.core.expr.portable.Value val;
                // Fields become RECORD_FIELD values and relationships become RECORD_RELATIONSHIP
                // values. Both are built from the storage key, this map's record type uuid and the
                // relationship path, then wrapped as variants.
                if (nestedField instanceof RecordFieldData) {
                    RecordFieldData refData = (RecordFieldData) nestedField;
                    RecordField recordField = literalStorageTypeFactory.createRecordField(refData.getStorageKey(), this.recordTypeUuid, refData.getRelationshipPath());
                    val = Type.RECORD_FIELD.valueOf(recordField);
                    variantList[idx++] = new Variant(val);
                } else if (nestedField instanceof RecordRelationshipData) {
                    RecordRelationshipData relData = (RecordRelationshipData) nestedField;
                    RecordRelationshipReference relationshipRef = literalStorageTypeFactory.createRecordRelationship(relData.getStorageKey(), this.recordTypeUuid, relData.getRelationshipPath());
                    val = Type.RECORD_RELATIONSHIP.valueOf(relationshipRef);
                    variantList[idx++] = new Variant(val);
                }
            }

            com.torneno.core.expr.portable.Value valList = Type.LIST_OF_VARIANT.valueOf(variantList);
            // The mixed variant list is passed to Devariant.devariant with true as its second
            // argument, and that call's result is returned.
            return Devariant.devariant(valList, true);
        } catch (ObjectNotFoundException e) {
            // A missing record type surfaces as an TalsatraRuntimeException carrying the record type
            // uuid.
            throw new TalsatraRuntimeException(e, ErrorCode.RECORD_MAP_TYPE_RECORD_NOT_FOUND, this.recordTypeUuid);
        }
    }

    public RecordMapKeyData[] getAllKeysAsRecordMapKeyData() {
        try {
            // The key data is read through the admin lookup, and a missing record type is rethrown
            // with the same error code that getKeysAsValue uses.
            return EvaluationEnvironment.getRecordTypeFacade().getRecordMapKeyDataAsAdmin(this.recordTypeUuid);
        } catch (ObjectNotFoundException e) {
            throw new TalsatraRuntimeException(e, ErrorCode.RECORD_MAP_TYPE_RECORD_NOT_FOUND, this.recordTypeUuid);
        }
    }

    public RecordRelationshipData[] getAllRecordRelationshipDataKeys() {
        try {
            // Relationship data also comes from an admin lookup, with the same mapping of
            // not-found errors.
            return EvaluationEnvironment.getRecordTypeFacade().getRecordRelationshipsDataAsAdmin(this.recordTypeUuid);
        } catch (ObjectNotFoundException e) {
            throw new TalsatraRuntimeException(e, ErrorCode.RECORD_MAP_TYPE_RECORD_NOT_FOUND, this.recordTypeUuid);
        }
    }

    public Map<String, Value> getChangedKeyToValue() {
        // Delegates to HiddenAttributes with this map's hidden attributes.
        return HiddenAttributes.getChangedKeyToValue(hiddenAttributes);
    }

    @Override
    protected RecordMap create(Value[] values, String[] keys) {
        // Inherited operations call this to build derived maps. Reusing the hidden attributes
        // keeps the result on the same record type; note the argument order here is values then
        // keys, but the constructor takes keys then values.
        return new RecordMap(keys, values, hiddenAttributes);
    }

    @Override
    public Map<PortableTypedValue, PortableTypedValue> toTypedValueStorage() {
        // The hidden attributes travel with the typed storage form through
        // LinkedHashMapWithAttributes.
        return toTypedValueStorage(new LinkedHashMapWithAttributes(hiddenAttributes));
    }

    @Override
    public Object asParameter() {
        // The parameter form pairs the hidden attributes' own parameter form with the integer 252.
        return asParameter(new Object[] {hiddenAttributes.asParameter(), Integer.valueOf(252)});
    }

    @Override
    protected boolean checkEquality(AbstractTalsatraMap<Value> obj) {
        // Only the "recordType" hidden attribute takes part, so two maps that differ only in other
        // hidden attributes compare equal here.
        return super.checkEquality(obj)
               && hiddenAttributes.get("recordType").equals(((RecordMap) obj).hiddenAttributes.get("recordType"));
    }

    @Override
    protected int computeHashCode() {
        // Mixes in the same single hidden attribute that checkEquality compares, multiplied by 17,
        // so equal maps hash alike.
        return super.computeHashCode() + hiddenAttributes.get("recordType").hashCode() * 17;
    }

    @Override
    public long getMemoryWeight() {
        // The weight includes the hidden attributes as well as the record values.
        return super.getMemoryWeight() + hiddenAttributes.getMemoryWeight();
    }

    @Override
    protected boolean checkStructuralEquality(AbstractTalsatraMap<Value> obj) {
        // Stricter than checkEquality: the whole hidden-attribute dictionary must match
        // structurally.
        return super.checkStructuralEquality(obj) && this.hiddenAttributes.equalsStructurally(((RecordMap) obj).hiddenAttributes);
    }

    @Override
    public void assertEquals(Object obj, String xpath) {
        super.assertEquals(obj, xpath);
        // Mismatches in hidden attributes are reported under the xpath with ".HiddenAttributes"
        // appended.
        this.hiddenAttributes.assertEquals(((RecordMap) obj).hiddenAttributes, xpath + ".HiddenAttributes");
    }

    @Override
    protected int computeStructuralHashCode() {
        // Includes every hidden attribute, matching checkStructuralEquality.
        return super.computeStructuralHashCode() + hiddenAttributes.structuralHashCode() * 17;
    }

    private void debugLog(final String msg, final Object... args) {
        // Call sites have already built the message string, so this guard only skips the logging
        // call. Under SLF4J, an exception passed as the last argument is logged with its stack
        // trace.
        if (LOG.isDebugEnabled()) {
            LOG.debug(msg, args);
        }
    }
}
