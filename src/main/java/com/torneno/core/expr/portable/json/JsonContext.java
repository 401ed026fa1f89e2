/*
 * Holds the settings and per-run state used when portable values are converted to and from JSON,
 * and resolves datatypes for that conversion. Callers chain the configuration methods, each of
 * which returns the same instance, and then pass the context to the converters. Type lookups go
 * through the inner JsonContextTypeProvider: it checks its own cache first, then the wrapped
 * provider, and then any schemas registered with useSchema. While serializing, referenced type ids
 * are collected, and getSchemaToEmbed turns them into a list of DataType records. While
 * deserializing, the stack set detects circular schema definitions and delays the completion hook
 * until no schema type is still being converted.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.data.Record;
import com.torneno.core.expr.portable.PropertyDescriptor;
import com.torneno.core.expr.portable.PropertyDescriptorValue;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.environment.EvaluationEnvironment;
import com.torneno.core.expr.portable.json.api.JsonArray;
import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.expr.portable.json.interfaces.CdtFieldValueOverwriter;
import com.torneno.core.expr.portable.json.interfaces.PortableAddedDatatypeListener;
import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.expr.portable.json.util.Datatypes;
import com.torneno.core.expr.portable.string.Strings;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.core.type.PortableDatatype;
import com.torneno.core.util.FluentRecord;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.namespace.QName;

public final class JsonContext {
  /**
   * Cache-backed provider that every lookup in this class goes through; it reads this instance's
   * schemas, stack and deserialized ids.
   */
  final JsonContextTypeProvider jsonDatatypeProvider;

  /**
   * The rejecter may be null, and approveDatatype then does nothing. The document marker is
   * generated once here, so it stays the same for the whole life of the context.
   */
  public JsonContext(PortableExtendedDatatypeProvider datatypeProvider, DatatypeRejecter datatypeRejecter) {
    this.jsonDatatypeProvider = new JsonContextTypeProvider(datatypeProvider);
    this.datatypeRejecter = datatypeRejecter;
    this.referencedTypeIds = new LinkedHashSet<Long>();
    this.deserializedTypeIds = new LinkedHashSet<Long>();
    this.stack = new LinkedHashSet<Long>();
    this.schemas = new ArrayList<Object>();
    this.documentMarkerToken = generateDocumentMarker();
    this.datatypeIdToRecordMapKeyMapping = new HashMap<Long, RecordMapKeys>();
  }

  /**
   * Same as the two-argument form without a rejecter, so every type passed to approveDatatype is
   * accepted silently.
   */
  public JsonContext(PortableExtendedDatatypeProvider datatypeProvider) {
    this(datatypeProvider, null);
  }

  private CdtFieldValueOverwriter cdtFieldValueOverwriter;
  private PasswordHandler passwordHandler;
  private DecryptedTextHandler decryptedTextHandler;

  /**
   * Qualified name of the schema record type; embedded schemas are lists of records of this type.
   */
  private static final QName DATATYPE_QNAME = new QName(
    "http://www.talsatra.com/ae/types/2009",
    "DataType"
  );
  /**
   * Written as the "#t" tag when a raw schema entry is wrapped so that the converter reads it as a
   * DataType value.
   */
  private static final String DATATYPE_QNAME_STR = DATATYPE_QNAME.toString();

  private static final QName NAMED_TYPED_VALUE_QNAME = new QName(
    "http://www.talsatra.com/ae/types/2009",
    "NamedTypedValue"
  );

  /**
   * Ids treated as primitives; isPrimitive adds the keyword type to this set.
   */
  private static final Set<Long> PRIMITIVES = XmlSchemaTypeMappings.getPrimitiveTypes();

  private static final String AT_ATTRIBUTES = "@attributes";

  private static final String NTV_PROPERTY_NAME = "name";
  private static final String NTV_PROPERTY_VALUE = "value";
  private static final String DATATYPE_PROP_ID = "id";
  private static final String DATATYPE_PROP_UUID = "uuid";
  private static final String DATATYPE_PROP_LOCAL_PART = "localPart";
  private static final String DATATYPE_PROP_DESCRIPTION = "description";
  private static final String DATATYPE_PROP_NAMESPACE = "namespace";
  private static final String DATATYPE_PROP_BASE = "base";
  private static final String DATATYPE_PROP_FOUNDATION = "foundation";
  private static final String DATATYPE_PROP_TYPEOF = "typeof";
  private static final String DATATYPE_PROP_LIST = "list";
  private static final String DATATYPE_PROP_INSTANCE_PROPERTIES =
    "instanceProperties";
  private static final String DATATYPE_PROP_TYPE_PROPERTIES = "typeProperties";
  private static final String DATATYPE_PROP_LIST_VIEW_MAPPING =
    "listViewMapping";
  private static final String DATATYPE_PROP_FLAGS = "flags";

  private boolean nativeOutput;
  private RecordMapKeyFormatter recordMapKeyFormatter;

  private boolean nativeDateAndTime;
  private boolean transit;
  private boolean embedSchema;
  /**
   * By default, types with an id of zero or below are left out of embedded schemas; record
   * references are the exception.
   */
  private boolean includeTypesWithNegativeIdsInSchema = false;
  private boolean includeSystemTypesInSchema = true;
  private boolean includeTalsatraNamespaceInSystemTypes = false;
  private boolean roundTimeToHundredths = true;
  private boolean useMapAsDefaultMapping = false;
  private boolean serializeDocumentsToTokens = false;
  /**
   * Counts calls to incrementSerializedDocumentsCounter; nothing here resets it.
   */
  private int serializedDocumentsCounter = 0;
  private boolean alwaysAddRecordTypeInformation = false;

  private final DatatypeRejecter datatypeRejecter;

  /**
   * Ids seen during serialization, kept in first-insertion order with duplicates ignored, and read
   * by getSchemaToEmbed.
   */
  private final Set<Long> referencedTypeIds;
  /**
   * Ids seen during deserialization, handed to the provider's completion step.
   */
  private final Set<Long> deserializedTypeIds;
  /**
   * Ids of schema types whose JSON is being converted right now; finding an id here again means a
   * definition refers back to itself.
   */
  private final Set<Long> stack;
  /**
   * Parsed schema objects in the order they were registered; earlier schemas win lookups.
   */
  private final List<Object> schemas;
  private PortableDatatypeEmbeddedSchemaCallback embeddedSchemaCallback;
  private final String documentMarkerToken;

  private final Map<Long, RecordMapKeys> datatypeIdToRecordMapKeyMapping;

  public JsonContext includeTalsatraNamespaceInSystemTypes() {
    includeTalsatraNamespaceInSystemTypes = true;
    return this;
  }

  /**
   * Accepts either JSON text, which is parsed first, or an already parsed JSON object; anything
   * else fails the argument check. The schema's types are imported right away, so they are
   * resolvable before any later conversion runs.
   */
  public JsonContext useSchema(Object json) {
    Preconditions.checkNotNull(json);

    if (json instanceof String) {
      Object jsonObject = JsonObject.newJsonObject((String) json);
      schemas.add(jsonObject);
      importSchemaTypes(jsonObject);
    } else if (JsonObject.isObject(json)) {
      schemas.add(json);
      importSchemaTypes(json);
    } else {
      Preconditions.checkArgument(false, "Not a JSON object");
    }

    return this;
  }

  /**
   * The formatter is required here; the no-argument form turns native output on and keeps whatever
   * formatter was set before, possibly none.
   */
  public JsonContext useNativeOutput(RecordMapKeyFormatter formatter) {
    Preconditions.checkNotNull(formatter);
    this.nativeOutput = true;
    this.recordMapKeyFormatter = formatter;
    return this;
  }

  public JsonContext useNativeOutput() {
    this.nativeOutput = true;
    return this;
  }

  @Deprecated
  public JsonContext useNativeDateAndTime() {
    this.nativeDateAndTime = true;
    return this;
  }

  public JsonContext useTransit() {
    this.transit = true;
    return this;
  }

  public JsonContext embedSchema() {
    this.embedSchema = true;
    return this;
  }

  public JsonContext noTimeRounding() {
    this.roundTimeToHundredths = false;
    return this;
  }

  public JsonContext useMapAsDefaultMapping() {
    this.useMapAsDefaultMapping = true;
    return this;
  }

  public JsonContext includeTypesWithNegativeIdsInSchema() {
    this.includeTypesWithNegativeIdsInSchema = true;
    return this;
  }

  public JsonContext excludeSystemTypesFromSchema() {
    this.includeSystemTypesInSchema = false;
    return this;
  }

  public JsonContext setEmbeddedSchemaCallback(
    PortableDatatypeEmbeddedSchemaCallback embeddedSchemaCallback
  ) {
    this.embeddedSchemaCallback = embeddedSchemaCallback;
    return this;
  }

  /**
   * Sets the {@link CdtFieldValueOverwriter}
   *
   * @param overwriter the field value overwriter
   * @return {@code this} for method chaining
   */
  public JsonContext setFieldValueOverwriter(CdtFieldValueOverwriter overwriter) {
    this.cdtFieldValueOverwriter = overwriter;
    return this;
  }

  /**
   * Enables serializing documents to tokens. The marker token is available
   * from {@link #getDocumentMarkerToken}.
   *
   * @return {@code this} for method chaining
   */
  public JsonContext serializeDocumentsToTokens() {
    this.serializeDocumentsToTokens = true;
    return this;
  }

  /**
   * @return The {@link CdtFieldValueOverwriter}
   */
  public CdtFieldValueOverwriter getCdtFieldValueOverwriter() {
    return cdtFieldValueOverwriter;
  }

  /**
   * Sets the {@link DecryptedTextHandler}
   *
   * @param decryptedTextHandler The handler for decrypted text
   * @return {@code this} for method chaining
   */
  public JsonContext withDecryptedTextHandler(
    DecryptedTextHandler decryptedTextHandler
  ) {
    this.decryptedTextHandler = decryptedTextHandler;
    return this;
  }

  /**
   * @return The {@link DecryptedTextHandler}
   */
  DecryptedTextHandler getDecryptedTextHandler() {
    return decryptedTextHandler;
  }

  /**
   * Sets the {@link PasswordHandler}
   *
   * @param passwordHandler The PasswordHandler
   * @return {@code this} for method chaining
   */
  public JsonContext withPasswordHandler(PasswordHandler passwordHandler) {
    this.passwordHandler = passwordHandler;
    return this;
  }

  /**
   * @return The {@link PasswordHandler}
   */
  PasswordHandler getPasswordHandler() {
    return passwordHandler;
  }

  /**
   * Tells JSON Context to always add the record type information to outputs.
   */
  public JsonContext alwaysAddRecordTypeInformation() {
    this.alwaysAddRecordTypeInformation = true;
    return this;
  }

  public boolean shouldAlwaysAddRecordTypeInformation() {
    return alwaysAddRecordTypeInformation;
  }

  /**
   * @deprecated Call useNativeOutput() instead
   */
  @Deprecated
  public JsonContext nativeOutput() {
    return useNativeOutput();
  }

  boolean isNativeOutput() {
    return nativeOutput;
  }

  @Deprecated
  boolean isNativeDateAndTime() {
    return isTransit();
  }

  /**
   * The deprecated native date-and-time flag is treated as an alias for transit, so either one
   * turns transit on.
   */
  boolean isTransit() {
    return transit || nativeDateAndTime;
  }

  boolean isRoundTimeToHundredths() {
    return roundTimeToHundredths;
  }

  /**
   * Whether documents should be serialized to tokens
   *
   * @return true if documents should be serialized to tokens
   */
  public boolean shouldSerializeDocumentsToTokens() {
    return this.serializeDocumentsToTokens;
  }

  /**
   * @return document marker token
   */
  public String getDocumentMarkerToken() {
    return documentMarkerToken;
  }

  /**
   * Increments the number of serialized documents seen by this object.
   */
  void incrementSerializedDocumentsCounter() {
    this.serializedDocumentsCounter++;
  }

  /**
   * Return the number of serialized documents currently seen by this object
   */
  public int getNumberOfSerializedDocuments() {
    return this.serializedDocumentsCounter;
  }

  /**
   * Generates an uppercase alphanumeric token to be used as the marker
   *
   * @return generated marker token
   */
  private String generateDocumentMarker() {
    // Builds an 18-character marker by drawing from a 36-character alphabet. nextFloat is in
    // [0,1), so the index is 0 to 35; for example 0.5 gives index 18, which is "S".
    StringBuilder documentMarker = new StringBuilder();
    Random rand = new Random();
    while (documentMarker.length() < 18) {
      int index = (int) (rand.nextFloat() * 36);
      documentMarker.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt(index));
    }
    return documentMarker.toString();
  }

  /**
   * Nested conversions triggered by schema imports also reach this point; the stack check makes
   * the provider step run only for the outermost one.
   */
  void onDeserializationComplete() {
    if (stack.isEmpty()) {
      jsonDatatypeProvider.onDeserializationComplete();
    }
  }

  Value<?> getSchemaToEmbed() {
    return getSchemaToEmbed(referencedTypeIds);
  }

  /**
   * Resolves the given ids, together with whatever DatatypeReferences reports they reference, and
   * turns each type that passes the filters below into a DataType record. It returns null instead
   * of an empty list when nothing passes.
   */
  public Value<?> getSchemaToEmbed(Set<Long> referencedTypeIds) {
    List<PortableDatatype> types = new DatatypeReferences(jsonDatatypeProvider)
      .getReferencedTypes(referencedTypeIds);
    List<Record> dataTypeRecords = new ArrayList<Record>();

    Type datatype = Type.getType(DATATYPE_QNAME);
    Type namedTypedValue = Type.getType(NAMED_TYPED_VALUE_QNAME);
    for (PortableDatatype type : types) {
      if (type == null) {
        continue;
      }

      Long id = type.getId();
      // The checks run in order and the first one that matches decides. For example, a type with
      // id -5 that is not a record reference is dropped unless negative ids are included, and a
      // type flagged for embedding is kept even when embedSchema was not called, provided the
      // callback, if set, accepts it.
      if (TalsatraTypeLong.RECORD_REFERENCE.equals(type.getTypeof())) {
      } // Always let record references through
      else if (id <= 0L && !includeTypesWithNegativeIdsInSchema) {
        continue;
      } else if (
        isPrimitive(id) || (type.hasFlag(PortableDatatype.FLAG_SYSTEM) && !includeSystemTypesInSchema)
      ) {
        continue;
      } else if (!embedSchema && !type.hasFlag(PortableDatatype.FLAG_EMBED)) {
        continue;
      } else if (
        embeddedSchemaCallback != null && !embeddedSchemaCallback.embedDatatype(type)
      ) {
        continue;
      }
      Record typeRecord = createDatatypeRecord(datatype, namedTypedValue, type);
      dataTypeRecords.add(typeRecord);
    }

    if (dataTypeRecords.isEmpty()) {
      return null;
    } else {
      return datatype.listOf().valueOf(dataTypeRecords.toArray());
    }
  }

  private Record createDatatypeRecord(
    Type datatype,
    Type namedTypedValue,
    PortableDatatype type
  ) {
    FluentRecord datatypeRecord = FluentRecord.create(datatype);

    // id and uuid are attributes on the schema datatype
    FluentRecord attributesRecord = FluentRecord.create(datatype.getInstanceProperties()[0].getType());
    attributesRecord.put(DATATYPE_PROP_ID, type.getId());
    // The uuid slot carries the qualified name string, and getTypeByQualifiedName later matches
    // schema entries by comparing it with String.valueOf of a QName.
    attributesRecord.put(DATATYPE_PROP_UUID, String.valueOf(type.getQualifiedName()));
    datatypeRecord.put(AT_ATTRIBUTES, attributesRecord.toRecord());

    datatypeRecord.put(DATATYPE_PROP_LOCAL_PART, type.getNameWithinNamespace());
    datatypeRecord.put(DATATYPE_PROP_NAMESPACE, type.getNamespace());
    datatypeRecord.put(DATATYPE_PROP_DESCRIPTION, type.getDescription());
    datatypeRecord.put(DATATYPE_PROP_BASE, type.getBase());
    datatypeRecord.put(DATATYPE_PROP_FOUNDATION, type.getFoundation());
    datatypeRecord.put(DATATYPE_PROP_TYPEOF, type.getTypeof());
    datatypeRecord.put(DATATYPE_PROP_LIST, type.getList());
    datatypeRecord.put(DATATYPE_PROP_FLAGS, type.getFlags());

    // Each instance property becomes a name/value record, and its value is converted through the
    // type of that property. Type properties below are stored with their values as they are.
    PropertyDescriptor[] props = type.getInstanceProperties();
    if (props != null) {
      List<Record> instanceProps = new ArrayList<Record>();
      for (int i = 0; i < props.length; i++) {
        FluentRecord record = FluentRecord.create(namedTypedValue);
        FluentRecord attributesNamedTypedValueRecord = FluentRecord.create(namedTypedValue.getInstanceProperties()[0].getType());
        attributesNamedTypedValueRecord.put(NTV_PROPERTY_NAME, props[i].getName());
        record.put(AT_ATTRIBUTES, attributesNamedTypedValueRecord.toRecord());
        record.put(NTV_PROPERTY_VALUE, Type.getType(props[i].getInstanceType()).valueOf(props[i].getValue()));
        instanceProps.add(record.toRecord());
      }
      datatypeRecord.put(DATATYPE_PROP_INSTANCE_PROPERTIES, instanceProps.toArray());
    }

    PropertyDescriptorValue[] typeProps = type.getTypeProperties();
    if (typeProps != null) {
      List<Record> typeProperties = new ArrayList<Record>();
      for (int i = 0; i < typeProps.length; i++) {
        FluentRecord record = FluentRecord.create(namedTypedValue);
        FluentRecord attributesNamedTypedValueRecord = FluentRecord.create(namedTypedValue.getInstanceProperties()[0].getType());
        attributesNamedTypedValueRecord.put(NTV_PROPERTY_NAME, typeProps[i].getName());
        record.put(AT_ATTRIBUTES, attributesNamedTypedValueRecord.toRecord());
        record.put(NTV_PROPERTY_VALUE, typeProps[i].getValue());
        typeProperties.add(record.toRecord());
      }
      datatypeRecord.put(DATATYPE_PROP_TYPE_PROPERTIES, typeProperties.toArray());
    }
    // The list view mapping is always written as an empty string.
    datatypeRecord.put(DATATYPE_PROP_LIST_VIEW_MAPPING, "");

    return datatypeRecord.toRecord();
  }

  public void approveDatatype(PortableDatatype type) {
    if (this.datatypeRejecter != null) {
      this.datatypeRejecter.approve(type);
    }
  }

  public void addReferencedDatatypeId(Long id) {
    referencedTypeIds.add(id);
  }

  void addDeserializedDatatypeId(Long id) {
    deserializedTypeIds.add(id);
  }

  JsonConverter getJsonConverter(Long typeId) {
    return PortableJsonConverterResolver.getJsonConverter(
      typeId,
      this.jsonDatatypeProvider
    );
  }

  PortableDatatype getDatatype(Long typeId) {
    return this.jsonDatatypeProvider.getType(typeId);
  }

  /**
   * Parses "{namespace}local" or a bare local name. A bare name is first looked up as a mapped
   * schema type name; if that fails, it is placed in the fixed types namespace and looked up by
   * qualified name, which may return null.
   */
  public PortableDatatype getDatatype(String qNameStr) {
    QName typeQName = QName.valueOf(qNameStr);
    if (Strings.isNullOrEmpty(typeQName.getNamespaceURI())) {
      String localPart = typeQName.getLocalPart();
      Long id = XmlSchemaTypeMappings.getTalsatraType(localPart);

      if (id != null) {
        return getDatatype(id);
      }

      typeQName = new QName("http://www.talsatra.com/ae/types/2009", localPart);
    }
    return this.jsonDatatypeProvider.getTypeByQualifiedName(typeQName);
  }

  String getJsonTypeName(PortableDatatype datatype) {
    QName qName = Datatypes.getDatatypeExternalQName(datatype);
    // Primitives always use the bare local part. System types do too, unless
    // includeTalsatraNamespaceInSystemTypes was called. All other types use the "{namespace}local"
    // form.
    if (isPrimitive(datatype.getId())
      || (datatype.isSystemType() && !includeTalsatraNamespaceInSystemTypes)) {
      return qName.getLocalPart();
    }
    return qName.toString();
  }

  /**
   * True for the mapped primitive ids and for the keyword type; getSchemaToEmbed and
   * getJsonTypeName both depend on this.
   */
  boolean isPrimitive(Long id) {
    return PRIMITIVES.contains(id) || CoreTypeLong.KEYWORD.equals(id);
  }

  /**
   * Is this a simple type (i.e. isXsdSimpleType, an INTERVAL, or PASSWORD)
   *
   * @param typeId the ID of the Datatype to test
   * @return true, iff the Datatype is "Simple"
   */
  boolean isSimpleType(Long typeId) {
    // getDatatype throws if the id is unknown. Because && binds tighter than ||, the legacy union
    // fault exclusion applies only to the XSD simple type test.
    PortableDatatype type = getDatatype(typeId);
    return TalsatraTypeLong.INTERVAL_D_S.equals(type.getFoundation())
      || TalsatraTypeLong.PASSWORD.equals(type.getFoundation())
      || Datatypes.isXsdSimpleType(type, this.jsonDatatypeProvider) && !Datatypes.isLegacyWsUnionFault(type);
  }

  /**
   * Creates an array for the given base type
   */
  <T> T[] newArray(Long baseTypeId, int length) {
    return PortableTypeClassResolver.newArrayInstance(
      baseTypeId,
      length,
      this.jsonDatatypeProvider
    );
  }

  /**
   * Reads the "#v" array of a schema, and each entry must carry a numeric "id". Entries whose id
   * is already in the provider's cache are skipped, and the wrapped provider is not consulted.
   * Each remaining entry is converted and added to the cache, which also notifies a listening
   * provider.
   */
  private void importSchemaTypes(Object json) {
    Object types = JsonObject.get(json, "#v");
    int length = JsonArray.length(types);
    for (int i = 0; i < length; i++) {
      Object typeJson = JsonArray.get(types, i);
      Object rawId = JsonObject.get(typeJson, DATATYPE_PROP_ID);
      Long id = ((Number) rawId).longValue();
      // A nested conversion has come back to an id that is still being converted, so the
      // definition is circular.
      if (stack.contains(id)) {
        throw new UnsupportedOperationException(
          "Circular data type definitions inside embedded schemas ["
            + schemas.size()
            + "] are not yet supported. Found in "
            + JsonObject.get(typeJson, DATATYPE_PROP_UUID)
        );
      }
      if (!jsonDatatypeProvider.hasType(id)) {
        Object wrapper = JsonObject.newJsonObject();
        // Wrapping the entry as {"#t": DataType, "#v": entry} lets the general converter read it
        // as a typed DataType value.
        JsonObject.put(wrapper, "#t", DATATYPE_QNAME_STR);
        JsonObject.put(wrapper, "#v", typeJson);

        stack.add(id);

        Value<?> datatypeValue;
        try {
          datatypeValue = JsonConverter.fromJsonObject(wrapper, this);
        } finally {
          // Removing the id in finally keeps a failed conversion from leaving the id behind, where
          // it would later be reported as circular.
          stack.remove(id);
        }
        PortableDatatype type = JsonDatatypes.toDatatype(
          datatypeValue,
          jsonDatatypeProvider
        );
        jsonDatatypeProvider.addFoundDatatype(type);
      }
    }
  }

  /**
   * Searches the registered schemas in the order they were added. A uuid, when given, takes
   * priority over the id, and a uuid match replaces typeId with the entry's id so that the stack
   * check and the cache use the real id. Returns null when no schema holds a match.
   */
  private PortableDatatype findTypeInAdditionalMappings(Long typeId, String typeUuid) {
    for (Object json : schemas) {
      Object types = JsonObject.get(json, "#v");
      Object foundTypeJson = null;
      // A uuid match is tried only when a uuid is given; otherwise entries are compared by numeric
      // id. Entries without the compared field are passed over.
      for (int j = 0; j < JsonArray.length(types); j++) {
        Object typeJson = JsonArray.get(types, j);
        if (typeUuid != null) {
          String jsonUuid = (String) JsonObject.get(typeJson, DATATYPE_PROP_UUID);
          if (jsonUuid != null && jsonUuid.equals(typeUuid)) {
            foundTypeJson = typeJson;
            typeId = ((Number) JsonObject.get(typeJson, DATATYPE_PROP_ID)).longValue();
            break;
          }
        } else if (typeId != null) {
          Number jsonTypeId = (Number) JsonObject.get(typeJson, DATATYPE_PROP_ID);
          if (jsonTypeId != null && jsonTypeId.longValue() == typeId.longValue()) {
            foundTypeJson = typeJson;
            break;
          }
        }
      }
      // foundTypeJson is reset for each schema, so the first matching entry, in the order the schemas
      // were added, is used.
      if (foundTypeJson != null) {
        if (stack.contains(typeId)) {
          throw new UnsupportedOperationException(
            "Circular data type definitions inside embedded schemas ["
              + schemas.size()
              + "] are not yet supported. Found in "
              + JsonObject.get(foundTypeJson, DATATYPE_PROP_UUID)
          );
        }
        Object typeWrapper = JsonObject.newJsonObject();
        JsonObject.put(typeWrapper, "#t", DATATYPE_QNAME_STR);
        JsonObject.put(typeWrapper, "#v", foundTypeJson);

        stack.add(typeId);

        Value<?> datatypeValue;
        try {
          datatypeValue = JsonConverter.fromJsonObject(typeWrapper, this);
        } finally {
          stack.remove(typeId);
        }
        PortableDatatype type = JsonDatatypes.toDatatype(
          datatypeValue,
          jsonDatatypeProvider
        );
        jsonDatatypeProvider.addFoundDatatype(type);
        return type;
      }
    }
    return null;
  }

  public JsonContextTypeProvider getJsonDatatypeProvider() {
    return jsonDatatypeProvider;
  }

  // Data type used to represent native JSON objects
  PortableDatatype getTypeMappingForNativeJsonObject() {
    return getDatatype(
      useMapAsDefaultMapping ? TalsatraTypeLong.MAP : TalsatraTypeLong.DICTIONARY
    );
  }

  /**
   * Puts a cache of found types in front of the wrapped provider, with the context's schemas as
   * the final fallback. Types go into the cache by id and by qualified name together.
   */
  public final class JsonContextTypeProvider
    extends PortableExtendedDatatypeProviderImpl {
    private final Map<Long, PortableDatatype> foundDatatypesById;
    private final Map<QName, PortableDatatype> foundDatatypesByQName;
    private final PortableExtendedDatatypeProvider datatypeProvider;

    public JsonContextTypeProvider(PortableExtendedDatatypeProvider datatypeProvider) {
      super(EvaluationEnvironment.getThunk());
      this.foundDatatypesById = new HashMap<Long, PortableDatatype>();
      this.foundDatatypesByQName = new HashMap<QName, PortableDatatype>();
      this.datatypeProvider = datatypeProvider;
    }

    /**
     * A later type with the same id or name replaces the earlier one. The wrapped provider is told
     * about each addition only if it listens for them.
     */
    private void addFoundDatatype(PortableDatatype datatype) {
      foundDatatypesById.put(datatype.getId(), datatype);
      foundDatatypesByQName.put(datatype.getQualifiedName(), datatype);
      if (datatypeProvider instanceof PortableAddedDatatypeListener)
        ((PortableAddedDatatypeListener) datatypeProvider)
          .onDatatypeAdded(datatype);
    }

    /**
     * Returns the live key set of the cache. It holds only types found through this provider, not
     * every type the wrapped provider knows.
     */
    public Set<Long> getAllDatatypeIds() {
      return foundDatatypesById.keySet();
    }

    private void onDeserializationComplete() {
      // Only providers that are PortableAddedDatatypeListeners trigger a lookup of the types referenced by
      // every deserialized id.
      if (datatypeProvider instanceof PortableAddedDatatypeListener) {
        List<Long> ids = new ArrayList<Long>();
        ids.addAll(deserializedTypeIds);
        new DatatypeReferences(jsonDatatypeProvider).getReferencedTypes(ids);
      }
    }

    @Override
    public PortableDatatype getType(Long id) throws InvalidTypeException {
      PortableDatatype type = getTypeSafe(id);

      if (type == null) {
        throw new InvalidTypeException("Type with id=[" + id + "] not found.");
      }

      return type;
    }

    @Override
    public PortableDatatype getTypeSafe(Long id) {
      PortableDatatype type = foundDatatypesById.get(id);
      if (type == null) {
        try {
          type = datatypeProvider.getType(id);
        } catch (InvalidTypeException ite) {
          if (schemas != null && schemas.size() > 0) {
            type = findTypeInAdditionalMappings(id, null);
          }
        }

        if (type != null && type.getId() > 0) {
          addFoundDatatype(type);
        }
      }
      return type;
    }

    @Override
    public PortableDatatype[] getTypes(Long[] ids) throws InvalidTypeException {
      int length = ids.length;
      PortableDatatype[] types = new PortableDatatype[length];
      for (int i = 0; i < length; i++) {
        types[i] = getType(ids[i]);
      }
      return types;
    }

    @Override
    public PortableDatatype getTypeByQualifiedName(QName qName) {
      PortableDatatype type = foundDatatypesByQName.get(qName);
      if (type == null) {
        type = datatypeProvider.getTypeByQualifiedName(qName);
      }
      if (type == null) {
        if (schemas != null && schemas.size() > 0) {
          type = findTypeInAdditionalMappings(null, String.valueOf(qName));
        }
      }
      return type;
    }

    @Override
    public PortableDatatype[] getTypeByQualifiedNames(QName[] qName) {
      int length = qName.length;
      PortableDatatype[] types = new PortableDatatype[length];
      for (int i = 0; i < length; i++) {
        types[i] = getTypeByQualifiedName(qName[i]);
      }
      return types;
    }

    @Override
    public PortableDatatype getTypeByExternalTypeId(String externalId) {
      // External ids bypass both the cache and the schemas.
      return datatypeProvider.getTypeByExternalTypeId(externalId);
    }

    /**
     * Checks the cache only, so a type known just to the wrapped provider reports false here.
     */
    public boolean hasType(long typeId) {
      return foundDatatypesById.containsKey(typeId);
    }
  }
}
