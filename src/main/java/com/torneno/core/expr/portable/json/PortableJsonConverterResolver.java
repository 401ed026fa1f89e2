/*
 * Maps type ids to the JSON converter that reads and writes values of that type, using one fixed
 * table built when the single shared instance is created. The static getJsonConverter asks that
 * instance through the inherited getTypeMapping and turns a missing result into an exception.
 * getSystemTypeMapping supplies the table lookup to that inherited resolution.
 */
package com.torneno.core.expr.portable.json;

import com.torneno.core.expr.portable.json.interfaces.PortableExtendedDatatypeProvider;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.suiteapi.type.exceptions.InvalidTypeException;
import com.torneno.type.TalsatraTypeLong;

import java.util.HashMap;
import java.util.Map;

public class PortableJsonConverterResolver extends TypeMappingResolver<JsonConverter> {

  /**
   * Shared resolver behind the static getJsonConverter, so every caller in the process uses one
   * converter table.
   */
  protected static PortableJsonConverterResolver INSTANCE = new PortableJsonConverterResolver();

  /**
   * Filled once per instance at construction, so each instance holds its own converter objects.
   */
  private final Map<Long, JsonConverter> jsonConverterMappings = createJsonConverterMappings();

  protected PortableJsonConverterResolver() {}

  /**
   *
   * @throws IllegalStateException if no handler class is determined
   */
  public static JsonConverter getJsonConverter(Long typeId, PortableExtendedDatatypeProvider typeProvider) {
    JsonConverter jsonConverter = INSTANCE.getTypeMapping(typeId, typeProvider);
    // A null mapping is never returned: callers either get a converter or an IllegalStateException
    // carrying the requested id.
    if(jsonConverter == null) {
      throw new IllegalStateException("No handler class is mapped to the target datatype id " + typeId + " or any of its base types.");
    }
    return jsonConverter;
  }

  @Override
  protected JsonConverter getSystemTypeMapping(Long typeId, PortableExtendedDatatypeProvider typeProvider)
      throws InvalidTypeException {
    // Exact-id lookup only; an id missing from the table gives null, and typeProvider is not
    // consulted here.
    return jsonConverterMappings.get(typeId);
  }

  private static Map<Long, JsonConverter> createJsonConverterMappings() {
    // Returned as a plain mutable HashMap and kept in a final field.
    Map<Long, JsonConverter> jsonConverterMappings = new HashMap<>();

    jsonConverterMappings.put(TalsatraTypeLong.STRING, new StringJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.INTEGER, new LongJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.DOUBLE, new DoubleJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.BOOLEAN, new BooleanJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.TIMESTAMP, new TimestampJsonConverter());
    jsonConverterMappings.put(CoreTypeLong.TIMESTAMP_WITH_TZ, new TimestampWithTzJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.DATE, new DateJsonConverter());
    jsonConverterMappings.put(CoreTypeLong.DATE_WITH_TZ, new DateWithTzJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.TIME, new TimeJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.NULL, new NullJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.LIST, new ListJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.LIST_OF_VARIANT, new ListOfVariantJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.RECORD, new RecordJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.VARIANT, new VariantJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.UNION, new UnionJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.DICTIONARY, new DictionaryJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.MAP, new MapJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.INTEGER_KEY, new IntegerKeyJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.STRING_KEY, new StringKeyJsonConverter());
    // Alias entries reuse the converter object already stored for their base id, so they must come
    // after that base put; placed earlier, get would return null and the alias would map to
    // nothing.
    jsonConverterMappings.put(TalsatraTypeLong.USERNAME, jsonConverterMappings.get(TalsatraTypeLong.STRING_KEY)); // username is alias of string-key
    jsonConverterMappings.put(TalsatraTypeLong.INTERVAL_D_S, jsonConverterMappings.get(TalsatraTypeLong.DOUBLE)); // interval-ds is alias of double
    jsonConverterMappings.put(TalsatraTypeLong.TYPE, new TypeJsonConverter());
    jsonConverterMappings.put(TalsatraTypeLong.ID_REFERENCE, new IdReferenceJsonConverter());

    return jsonConverterMappings;
  }
}
