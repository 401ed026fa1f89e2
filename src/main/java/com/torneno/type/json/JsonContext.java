package com.torneno.type.json;

import com.torneno.core.expr.portable.json.api.JsonObject;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.DatatypeProperties;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.AbstractExtendedDataTypeProvider;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.TypeClassResolver;
import com.torneno.core.expr.portable.json.XmlSchemaTypeMappings;
import com.torneno.type.util.Datatypes;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Stores information about the mode in which the JSON serializers/deserializers are operating.
 */
public final class JsonContext {
  private static final String DATATYPE_QNAME_STR = new QName("http://www.talsatra.com/ae/types/2009", "DataType").toString();
  private static final Set<Long> PRIMITIVES = XmlSchemaTypeMappings.getPrimitiveTypes();

  private boolean includeTypesWithNegativeIdsInSchema = false;
  private boolean includeSystemTypesInSchema = true;
  private boolean includeTalsatraNamespaceInSystemTypes = false;
  private boolean embedSchema;
  private EmbeddedSchemaCallback embeddedSchemaCallback;
  private CdtFieldValueOverwriter cdtFieldValueOverwriter;
  private DecryptedTextHandler decryptedTextHandler;
  private PasswordHandler passwordHandler;
  private boolean nativeOutput;
  private boolean transit;
  private boolean roundTimeToHundredths = true;
  private boolean useMapAsDefaultMapping = false;
  private RecordMapKeyFormatter recordMapKeyFormatter;
  private boolean serializeDocumentsToTokens = false;
  private int serializedDocumentsCounter = 0;
  private boolean alwaysAddRecordTypeInformation = false;
  private boolean removeNullOrEmptyFields = false;

  /**
   * Stateful type provider for this context. Every type found by id or qualified name is kept in
   * a map, so later requests for that type are served from the map, and so the types used during
   * serialization are known when a schema is embedded.
   */
  final JsonContextTypeProvider jsonDatatypeProvider;
  private final DatatypeRejecter datatypeRejecter;
  private final Set<Long> referencedTypeIds;
  private final Set<Long> deserializedTypeIds;
  private final Set<Long> stack; // stack of datatype ids
  private final List<Object> schemas; // embedded schemas
  private final String documentMarkerToken;
  private final Map<Long, RecordMapKeys> datatypeIdToRecordMapKeyMapping;

  public JsonContext(ExtendedDataTypeProvider datatypeProvider) {
    this(datatypeProvider, null);
  }

  public JsonContext(ExtendedDataTypeProvider datatypeProvider, DatatypeRejecter datatypeRejecter) {
    this.jsonDatatypeProvider = new JsonContextTypeProvider(datatypeProvider);
    this.datatypeRejecter = datatypeRejecter;
    this.referencedTypeIds = new LinkedHashSet<>();
    this.deserializedTypeIds = new LinkedHashSet<>();
    // Insertion-ordered sets are used. For the stack, a set gives constant-time cycle checks, and
    // since an id is never pushed twice, the order is still the nesting order.
    this.stack = new LinkedHashSet<>();
    this.schemas = new ArrayList<>();
    this.documentMarkerToken = generateDocumentMarker();
    this.datatypeIdToRecordMapKeyMapping = new HashMap<>();
  }

  /**
   * For serialization mode only. Causes the names of system types to be written with their
   * namespace, rather than the default of just using the local name.
   */
  public JsonContext includeTalsatraNamespaceInSystemTypes() {
    this.includeTalsatraNamespaceInSystemTypes = true;
    return this;
  }

  /**
   * Adds an embedded schema. Its types are imported, and it is used to resolve ids and UUIDs that
   * the datatype provider does not know.
   *
   * @param schema a JSON object, or its string form, with the format {"#v": [ ... typeList ]}
   */
  public JsonContext useSchema(Object schema) {
    // A String is parsed as JSON. Any other value must already be a JSON object. Null is rejected.
    Preconditions.checkNotNull(schema);
    if (schema instanceof String) {
      Object schemaJson = JsonObject.newJsonObject((String) schema);
      // The schema is added to the list before its types are imported. Converting one type may
      // look up another type from the same schema, and that fallback lookup only searches the
      // schemas already in the list.
      this.schemas.add(schemaJson);
      importSchemaTypes(schemaJson);
    } else {
      Preconditions.checkArgument(JsonObject.isObject(schema), "Not a JSON object");
      this.schemas.add(schema);
      importSchemaTypes(schema);
    }
    return this;
  }

  public JsonContext useNativeOutput(RecordMapKeyFormatter recordMapKeyFormatter) {
    Preconditions.checkNotNull(recordMapKeyFormatter);
    this.nativeOutput = true;
    this.recordMapKeyFormatter = recordMapKeyFormatter;
    return this;
  }

  public JsonContext useNativeOutput() {
    this.nativeOutput = true;
    return this;
  }

  @Deprecated
  public JsonContext useNativeDateAndTime() {
    return this.useTransit();
  }

  public JsonContext useTransit() {
    this.transit = true;
    return this;
  }

  /**
   * Sets a mode that embeds a list of the types referenced in the output. The list will only
   * include types that have positive IDs, unless the flag to include types with negative IDs has
   * been set.
   */
  public JsonContext embedSchema() {
    this.embedSchema = true;
    return this;
  }

  /**
   * By default, time values are rounded to the nearest hundredths digit. This removes that
   * restriction.
   */
  public JsonContext noTimeRounding() {
    this.roundTimeToHundredths = false;
    return this;
  }

  /**
   * By default, "native" JSON objects are deserialized into the Dictionary datatype. This option
   * changes the default mapping from Dictionary to Map.
   */
  public JsonContext useMapAsDefaultMapping() {
    this.useMapAsDefaultMapping = true;
    return this;
  }

  /**
   * By default, datatypes with IDs that are not positive are not included in embedded schemas.
   * This option includes them.
   */
  public JsonContext includeTypesWithNegativeIdsInSchema() {
    this.includeTypesWithNegativeIdsInSchema = true;
    return this;
  }

  public JsonContext excludeSystemTypesFromSchema() {
    this.includeSystemTypesInSchema = false;
    return this;
  }

  public JsonContext setEmbeddedSchemaCallback(EmbeddedSchemaCallback embeddedSchemaCallback) {
    this.embeddedSchemaCallback = embeddedSchemaCallback;
    return this;
  }

  public JsonContext setFieldValueOverwriter(CdtFieldValueOverwriter cdtFieldValueOverwriter) {
    this.cdtFieldValueOverwriter = cdtFieldValueOverwriter;
    return this;
  }

  public JsonContext serializeDocumentsToTokens() {
    this.serializeDocumentsToTokens = true;
    return this;
  }

  public CdtFieldValueOverwriter getCdtFieldValueOverwriter() {
    return this.cdtFieldValueOverwriter;
  }

  public JsonContext withDecryptedTextHandler(DecryptedTextHandler handler) {
    decryptedTextHandler = handler;
    return this;
  }

  DecryptedTextHandler getDecryptedTextHandler() {
    return decryptedTextHandler;
  }

  public JsonContext withPasswordHandler(PasswordHandler handler) {
    passwordHandler = handler;
    return this;
  }

  PasswordHandler getPasswordHandler() {
    return passwordHandler;
  }

  public JsonContext alwaysAddRecordTypeInformation() {
    alwaysAddRecordTypeInformation = true;
    return this;
  }

  public boolean shouldAlwaysAddRecordTypeInformation() {
    return alwaysAddRecordTypeInformation;
  }

  @Deprecated
  public JsonContext nativeOutput() {
    return this.useNativeOutput();
  }

  boolean isNativeOutput() {
    return this.nativeOutput;
  }

  @Deprecated
  boolean isNativeDateAndTime() {
    return this.isTransit();
  }

  boolean isTransit() {
    return this.transit;
  }

  boolean isRoundTimeToHundredths() {
    return this.roundTimeToHundredths;
  }

  public boolean shouldSerializeDocumentsToTokens() {
    return serializeDocumentsToTokens;
  }

  public String getDocumentMarkerToken() {
    return documentMarkerToken;
  }

  void incrementSerializedDocumentsCounter() {
    serializedDocumentsCounter++;
  }

  public int getNumberOfSerializedDocuments() {
    return serializedDocumentsCounter;
  }

  private String generateDocumentMarker() {
    final int TOKEN_SIZE = 18;
    final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    StringBuilder sb = new StringBuilder();
    Random random = new Random();
    // Builds 18 characters from a 36-character alphabet. nextFloat is below 1, so the index is
    // always between 0 and 35. Each context generates its own token.
    while (sb.length() < TOKEN_SIZE) {
      int index = (int) (random.nextFloat() * CHARACTERS.length());
      sb.append(CHARACTERS.charAt(index));
    }
    return sb.toString();
  }

  void onDeserializationComplete() {
    // A nested deserialization that is still in progress does not trigger the provider event. Only
    // the outermost one does.
    if (this.stack.isEmpty()) {
      // We don't fire the event until the stack is empty, so we avoid processing deserialized
      // types as they are being deserialized and prematurely caching those types.
      this.jsonDatatypeProvider.onDeserializationComplete();
    }
  }

  TypedValue getSchemaToEmbed() {
    return getSchemaToEmbed(this.referencedTypeIds);
  }

  public TypedValue getSchemaToEmbed(Set<Long> typeIds) {
    DatatypeReferences datatypeReferences = new DatatypeReferences(this.jsonDatatypeProvider);
    List<Datatype> referencedTypes = datatypeReferences.getReferencedTypes(typeIds);
    List<Datatype> typesToEmbed = new ArrayList<>();
    for (Datatype type : referencedTypes) {
      if (type == null) {
        continue;
      }
      Long id = type.getId();
      // Record references bypass every filter below, including the negative-id check and the
      // callback.
      if (TalsatraTypeLong.RECORD_REFERENCE.equals(type.getTypeof())) {
        // record references are always embedded
      } else {
        if (id <= 0 && !this.includeTypesWithNegativeIdsInSchema) {
          continue;
        }
        if (isPrimitive(id)) {
          continue;
        }
        // The filters run in this order: non-positive ids, then primitives, then FLAG_SYSTEM types when
        // system types are excluded, then types without FLAG_ANONYMOUS when embedSchema is not set, and
        // last the callback's veto.
        if (type.hasFlag(DatatypeProperties.FLAG_SYSTEM) && !this.includeSystemTypesInSchema) {
          continue;
        }
        if (!this.embedSchema && !type.hasFlag(DatatypeProperties.FLAG_ANONYMOUS)) {
          continue;
        }
        EmbeddedSchemaCallback callback = this.embeddedSchemaCallback;
        if (callback != null && !callback.embedDatatype(type)) {
          continue;
        }
      }
      typesToEmbed.add(type);
    }
    // Returns null, not an empty value, when nothing is left to embed. Null entries from the
    // reference walk are skipped.
    if (typesToEmbed.isEmpty()) {
      return null;
    }
    return JsonDatatypes.toTypedValue(typesToEmbed, this.jsonDatatypeProvider);
  }

  void addReferencedDatatypeId(Long typeId) {
    this.referencedTypeIds.add(typeId);
  }

  void addDeserializedDatatypeId(Long typeId) {
    this.deserializedTypeIds.add(typeId);
  }

  JsonConverter getJsonConverter(Long typeId) {
    return JsonConverterResolver.getJsonConverter(typeId, this.jsonDatatypeProvider);
  }

  Datatype getDatatype(Long typeId) {
    return this.jsonDatatypeProvider.getType(typeId);
  }

  /**
   * Attempts to find the appropriate {@link Datatype} by looking up both primitive and complex
   * types.
   * <p>
   * If the given string refers to a built-in Talsatra type, that type is returned if it exists in
   * Talsatra. Otherwise, it will return the named type if it is found in the schema that was
   * included within the Typed Value serialization.
   *
   * @param qname A potentially namespace prefixed string-name of a Datatype to return from the
   *        datatype provider.
   */
  public Datatype getDatatype(String qname) {
    QName qName = QName.valueOf(qname);
    if (Strings.isNullOrEmpty(qName.getNamespaceURI())) {
      // if qname does not contain namespace try to map against talsatra xml schema
      String localName = qName.getLocalPart();
      Long typeId = XmlSchemaTypeMappings.getTalsatraType(localName);
      if (typeId != null) {
        return getDatatype(typeId);
      } else {
        // if qname does not have an talsatra custom namespace assume it used to have one
        qName = new QName("http://www.talsatra.com/ae/types/2009", localName);
      }
    }
    return this.jsonDatatypeProvider.getTypeByQualifiedName(qName);
  }

  String getJsonTypeName(Datatype datatype) {
    QName datatypeQname = Datatypes.getDatatypeExternalQName(datatype);
    // && binds tighter than ||. Primitives always get the local name. System types get it unless
    // includeTalsatraNamespaceInSystemTypes was called. All other types get the full
    // "{namespace}local" string.
    return isPrimitive(datatype.getId())
        || datatype.isSystemType() && !this.includeTalsatraNamespaceInSystemTypes ? datatypeQname
            .getLocalPart() : datatypeQname.toString();
  }

  boolean isPrimitive(Long typeId) {
    // KEYWORD counts as primitive even though it is not in the XML schema primitive set.
    return PRIMITIVES.contains(typeId) || CoreTypeLong.KEYWORD.equals(typeId);
  }

  /**
   * Returns true if the given {@link Datatype} has the day-to-second interval or the password
   * type as its foundation, or is backed by an XSD simple type but is not the legacy wsunion
   * fault type.
   */
  boolean isSimpleType(Long typeId) {
    Datatype datatype = getDatatype(typeId);
    // && binds tighter than ||, so the wsunion-fault exclusion applies only to the XSD simple type
    // test. An unknown id makes getDatatype throw InvalidTypeException.
    return TalsatraTypeLong.INTERVAL_D_S.equals(datatype.getFoundation())
        || TalsatraTypeLong.PASSWORD.equals(datatype.getFoundation())
        || Datatypes.isXsdSimpleType(datatype, this.jsonDatatypeProvider)
            && !Datatypes.isLegacyWsUnionFault(datatype);
  }

  <T> T[] newArray(Long typeId, int size) {
    return TypeClassResolver.newArrayInstance(typeId, size, this.jsonDatatypeProvider);
  }

  /**
   * @deprecated Use {@link JsonContext#useSchema(Object)}
   */
  @Deprecated
  void setAdditionalDatatypeMappings(Object additionalMappingsJson) {
    useSchema(additionalMappingsJson);
  }

  /**
   * Imports types into {@link #jsonDatatypeProvider} from a JSON value with the Schema format of:
   *
   * <pre>
   * {
   *   "#v": [Datatype, Datatype, ...]
   * }
   * </pre>
   *
   * @param typeSchemaWrapper the Schema wrapper object
   */
  private void importSchemaTypes(Object typeSchemaWrapper) {
    // The schema is expected to hold its types under "#v". Each entry needs a numeric "id", or the
    // cast below fails. Types already in the found-type map are skipped, so importing the same
    // schema twice adds nothing.
    Object datatypes = JsonObject.get(typeSchemaWrapper, "#v");
    for (int i = 0, size = JsonArray.length(datatypes); i < size; i++) {
      Object datatypeJsonObj = JsonArray.get(datatypes, i);
      long datatypeId = ((Number) JsonObject.get(datatypeJsonObj, "id")).longValue();
      // The stack holds the ids whose definitions are being converted right now. Meeting one of
      // them again means a definition refers back to itself through the schema, and converting it
      // would recurse without end.
      if (this.stack.contains(datatypeId)) {
        throw new UnsupportedOperationException("Circular data type definitions inside embedded "
            + "schemas [" + this.schemas.size() + "] are not yet supported. Found in "
            + JsonObject.get(datatypeJsonObj, "uuid"));
      }
      if (!this.jsonDatatypeProvider.hasType(datatypeId)) {
        Object wrappedDatatypeObj = JsonObject.newJsonObject();
        JsonObject.put(wrappedDatatypeObj, "#t", DATATYPE_QNAME_STR);
        JsonObject.put(wrappedDatatypeObj, "#v", datatypeJsonObj);
        // The id is pushed before conversion and popped in the finally block. If conversion
        // throws, the id does not stay on the stack and block later lookups.
        this.stack.add(datatypeId);
        TypedValue typedValue;
        try {
          typedValue = JsonConverter.fromJsonObject(wrappedDatatypeObj, this);
        } finally {
          this.stack.remove(datatypeId);
        }
        Datatype datatype = JsonDatatypes.toDatatype(typedValue, this.jsonDatatypeProvider);
        this.jsonDatatypeProvider.addFoundDatatype(datatype);
      }
    }
  }

  private Datatype findTypeInAdditionalMappings(Long typeId, String uuid) {
    Object match = null;
    for (Object mappings : this.schemas) {
      Object mappingsJsonArray = JsonObject.get(mappings, "#v");
      for (int i = 0, size = JsonArray.length(mappingsJsonArray); i < size; i++) {
        Object candidate = JsonArray.get(mappingsJsonArray, i);
        // A uuid takes precedence over typeId. When matching by uuid, typeId is replaced with the
        // candidate's own id, so the cycle check and the stack below use the real id. Across all
        // schemas, the first match in the order they were added wins.
        if (uuid != null) {
          String candidateUuid = (String) JsonObject.get(candidate, "uuid");
          if (candidateUuid != null && candidateUuid.equals(uuid)) {
            match = candidate;
            typeId = ((Number) JsonObject.get(candidate, "id")).longValue();
            break;
          }
        } else if (typeId != null) {
          Number candidateId = (Number) JsonObject.get(candidate, "id");
          if (candidateId != null && candidateId.longValue() == typeId.longValue()) {
            match = candidate;
            break;
          }
        }
      }
      if (match != null) {
        break;
      }
    }
    // Returns null when no schema holds a matching entry. A found entry is converted like an
    // imported one and cached in both found-type maps.
    if (match != null) {
      if (this.stack.contains(typeId)) {
        throw new UnsupportedOperationException("Circular data type definitions inside embedded "
            + "schemas [" + this.schemas.size() + "] are not yet supported. Found in "
            + JsonObject.get(match, "uuid"));
      }
      Object wrappedDatatypeObj = JsonObject.newJsonObject();
      JsonObject.put(wrappedDatatypeObj, "#t", DATATYPE_QNAME_STR);
      JsonObject.put(wrappedDatatypeObj, "#v", match);
      TypedValue typedValue;
      this.stack.add(typeId);
      try {
        typedValue = JsonConverter.fromJsonObject(wrappedDatatypeObj, this);
      } finally {
        this.stack.remove(typeId);
      }
      Datatype datatype = JsonDatatypes.toDatatype(typedValue, this.jsonDatatypeProvider);
      this.jsonDatatypeProvider.addFoundDatatype(datatype);
      return datatype;
    }
    return null;
  }

  /**
   * Throws an exception if the Datatype being serialized is not appropriately permissioned.
   */
  public void approveDatatype(Datatype datatype) {
    if (this.datatypeRejecter != null) {
      this.datatypeRejecter.approve(datatype);
    }
  }

  ExtendedDataTypeProvider getDatatypeProvider() {
    return this.jsonDatatypeProvider;
  }

  final class JsonContextTypeProvider extends AbstractExtendedDataTypeProvider {
    private final ExtendedDataTypeProvider datatypeProvider;
    private final Map<Long, Datatype> foundDatatypesById = new HashMap<>();
    private final Map<QName, Datatype> foundDatatypesByQName = new HashMap<>();

    public JsonContextTypeProvider(ExtendedDataTypeProvider datatypeProvider) {
      this.datatypeProvider = datatypeProvider;
    }

    /**
     * The type is stored under both its id and its qualified name, so later lookups of either kind
     * come from these maps. A listener on the backing provider is told about every added type.
     */
    private void addFoundDatatype(Datatype datatype) {
      this.foundDatatypesById.put(datatype.getId(), datatype);
      this.foundDatatypesByQName.put(datatype.getQualifiedName(), datatype);
      if (this.datatypeProvider instanceof AddedDatatypeListener) {
        ((AddedDatatypeListener) this.datatypeProvider).onDatatypeAdded(datatype);
      }
    }

    Set<Long> getAllDatatypeIds() {
      return this.foundDatatypesById.keySet();
    }

    private void onDeserializationComplete() {
      // The list returned by getReferencedTypes is discarded, so only the side effects of the
      // lookup matter. Nothing happens unless the backing provider is an AddedDatatypeListener.
      if (this.datatypeProvider instanceof AddedDatatypeListener) {
        List<Long> typeIds = new ArrayList<>();
        typeIds.addAll(JsonContext.this.deserializedTypeIds);
        DatatypeReferences datatypeReferences =
            new DatatypeReferences(JsonContext.this.jsonDatatypeProvider);
        datatypeReferences.getReferencedTypes(typeIds);
      }
    }

    @Override
    public Datatype getType(Long typeId) throws InvalidTypeException {
      Datatype datatype = getTypeSafe(typeId);
      if (datatype == null) {
        throw new InvalidTypeException("Type with id=[" + typeId + "] not found.");
      }
      return datatype;
    }

    @Override
    public Datatype getTypeSafe(Long typeId) {
      // Lookups try the found-type map first, then the backing provider. Embedded schemas are
      // searched only when the provider throws InvalidTypeException, so provider types take
      // precedence over schema types with the same id.
      Datatype datatype = this.foundDatatypesById.get(typeId);
      if (datatype == null) {
        try {
          datatype = this.datatypeProvider.getType(typeId);
        } catch (InvalidTypeException e) {
          if (JsonContext.this.schemas != null && JsonContext.this.schemas.size() > 0) {
            datatype = findTypeInAdditionalMappings(typeId, null);
          }
        }
        // Make sure we don't fill our map with invalid types (e.g. typeId 0)
        if (datatype != null && datatype.getId() > 0) {
          addFoundDatatype(datatype);
        }
      }
      return datatype;
    }

    @Override
    public Datatype[] getTypes(Long[] typeIds) throws InvalidTypeException {
      // Throws on the first id that cannot be found. No partial array is returned.
      int len = typeIds.length;
      Datatype[] datatypes = new Datatype[len];
      for (int i = 0; i < len; i++) {
        datatypes[i] = getType(typeIds[i]);
      }
      return datatypes;
    }

    @Override
    public DatatypeProperties getDatatypeProperties(Long typeId) throws InvalidTypeException {
      return getType(typeId);
    }

    @Override
    public Datatype getTypeByQualifiedName(QName typeQName) {
      // Types returned by the backing provider are not cached here. The qualified name's string
      // form, for example "{ns}Name", is matched against the "uuid" field of schema entries.
      Datatype datatype = this.foundDatatypesByQName.get(typeQName);
      if (datatype == null) {
        datatype = this.datatypeProvider.getTypeByQualifiedName(typeQName);
      }
      if (datatype == null
          && JsonContext.this.schemas != null
          && JsonContext.this.schemas.size() > 0) {
        datatype = findTypeInAdditionalMappings(null, String.valueOf(typeQName));
      }
      return datatype;
    }

    @Override
    public Datatype[] getTypeByQualifiedNames(QName[] typeQNames) {
      int len = typeQNames.length;
      Datatype[] datatypes = new Datatype[len];
      for (int i = 0; i < len; i++) {
        datatypes[i] = getTypeByQualifiedName(typeQNames[i]);
      }
      return datatypes;
    }

    @Override
    public Datatype getTypeByExternalTypeId(String uuid) {
      return this.datatypeProvider.getTypeByExternalTypeId(uuid);
    }

    /**
     * Checks only the types found so far, not the backing provider.
     */
    public boolean hasType(long typeId) {
      return this.foundDatatypesById.containsKey(typeId);
    }
  }

  Datatype getTypeMappingForNativeJsonObject() {
      return getDatatype(
      this.useMapAsDefaultMapping ? TalsatraTypeLong.MAP : TalsatraTypeLong.DICTIONARY);
  }

  /**
   * Returns the {@link RecordMapKeys} for the given Record {@link Datatype}, cached by the
   * datatype's id.
   */
  public RecordMapKeys getRecordMapKeyMapping(Datatype datatype) {
    Long datatypeId = datatype.getId();
    // Keys are cached per datatype id. A formatter must have been given through
    // useNativeOutput(RecordMapKeyFormatter). A null result from the formatter is rejected and not
    // cached.
    RecordMapKeys recordMapKeys = datatypeIdToRecordMapKeyMapping.get(datatypeId);

    if (recordMapKeys == null) {
      if (recordMapKeyFormatter == null) {
        throw new IllegalStateException("Can't JSON-encode a RecordMap because no "
            + "RecordMap key formatter was provided");
      }
      recordMapKeys = recordMapKeyFormatter.getRecordMapKeys(datatypeId);
      if (recordMapKeys == null) {
        throw new IllegalStateException("Null display name map returned by: "
            + recordMapKeyFormatter.getClass().getName());
      }
      datatypeIdToRecordMapKeyMapping.put(datatypeId, recordMapKeys);
    }
    return recordMapKeys;
  }

  public boolean areNullOrEmptyFieldsRemoved() {
    return removeNullOrEmptyFields;
  }

  public void removeNullOrEmptyFields(boolean removeNullOrEmptyFields) {
    this.removeNullOrEmptyFields = removeNullOrEmptyFields;
  }
}
