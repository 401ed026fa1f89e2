package com.torneno.core.expr.portable.json;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.type.TalsatraTypeLong;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Lookup tables between XML Schema built-in type local names and Talsatra type ids. The two maps are
 * not inverses: many schema names share one Talsatra type, and the reverse map keeps one canonical
 * name per type.
 */
public class XmlSchemaTypeMappings
{

  static final String SCHEMA_FOR_SCHEMA_URI_1999 = "http://www.w3.org/1999/XMLSchema";
  static final String SCHEMA_FOR_SCHEMA_URI_2000_10 = "http://www.w3.org/2000/10/XMLSchema";
  static final String SCHEMA_FOR_SCHEMA_URI_2001 = "http://www.w3.org/2001/XMLSchema";

  private XmlSchemaTypeMappings()
  {
  }

  public static Set<String> getXsdPrimitiveTypes()
  {
    // The view reflects the map keys, which are never changed after class initialization. The set
    // covers every schema name that getTalsatraType resolves.
    return Collections.unmodifiableSet(XS_TO_TALSATRA_TYPE_MAPPINGS.keySet());
  }

  public static Set<Long> getPrimitiveTypes()
  {
    // Includes DATE_WITH_TZ and TIMESTAMP_WITH_TZ. VARIANT and LIST_OF_STRING are not included,
    // because they have no reverse mapping.
    return Collections.unmodifiableSet(TALSATRA_TO_XS_TYPE_MAPPINGS.keySet());
  }

  private static final Map<String, Long> XS_TO_TALSATRA_TYPE_MAPPINGS = generateXsToTalsatraTypeMappings();
  private static final Map<Long, String> TALSATRA_TO_XS_TYPE_MAPPINGS = generateTalsatraToXsTypeMappings();

  @SuppressWarnings("unchecked")
  private static Map generateXsToTalsatraTypeMappings()
  {
    // Keys are case-sensitive local names without a namespace prefix. For example, "ENTITY" and
    // "Name" match, but "entity" does not.
    Map mappings = new HashMap<>();
    mappings.put("anySimpleType", TalsatraTypeLong.VARIANT);
    mappings.put("anyType", TalsatraTypeLong.VARIANT);
    mappings.put("anyURI", TalsatraTypeLong.STRING);
    mappings.put("base64Binary", TalsatraTypeLong.STRING);
    mappings.put("boolean", TalsatraTypeLong.BOOLEAN);
    mappings.put("byte", TalsatraTypeLong.INTEGER);
    mappings.put("date", TalsatraTypeLong.DATE);
    mappings.put("dateTime", TalsatraTypeLong.TIMESTAMP);
    mappings.put("decimal", TalsatraTypeLong.DOUBLE);
    mappings.put("double", TalsatraTypeLong.DOUBLE);
    mappings.put("duration", TalsatraTypeLong.STRING);
    mappings.put("ENTITY", TalsatraTypeLong.STRING);
    // The list-valued schema types (ENTITIES, IDREFS, NMTOKENS) map to a list type rather than to
    // STRING.
    mappings.put("ENTITIES", TalsatraTypeLong.LIST_OF_STRING);
    mappings.put("float", TalsatraTypeLong.DOUBLE);
    mappings.put("gDay", TalsatraTypeLong.STRING);
    mappings.put("gMonth", TalsatraTypeLong.STRING);
    mappings.put("gMonthDay", TalsatraTypeLong.STRING);
    mappings.put("gYear", TalsatraTypeLong.STRING);
    mappings.put("gYearMonth", TalsatraTypeLong.STRING);
    mappings.put("hexBinary", TalsatraTypeLong.STRING);
    mappings.put("ID", TalsatraTypeLong.STRING);
    mappings.put("IDREF", TalsatraTypeLong.STRING);
    mappings.put("IDREFS", TalsatraTypeLong.LIST_OF_STRING);
    mappings.put("int", TalsatraTypeLong.INTEGER);
    mappings.put("integer", TalsatraTypeLong.INTEGER);
    mappings.put("language", TalsatraTypeLong.STRING);
    mappings.put("long", TalsatraTypeLong.INTEGER);
    mappings.put("Name", TalsatraTypeLong.STRING);
    mappings.put("NCName", TalsatraTypeLong.STRING);
    mappings.put("negativeInteger", TalsatraTypeLong.INTEGER);
    mappings.put("NMTOKEN", TalsatraTypeLong.STRING);
    mappings.put("NMTOKENS", TalsatraTypeLong.LIST_OF_STRING);
    mappings.put("NOTATION", TalsatraTypeLong.STRING);
    mappings.put("nonNegativeInteger", TalsatraTypeLong.INTEGER);
    mappings.put("nonPositiveInteger", TalsatraTypeLong.INTEGER);
    mappings.put("normalizedString", TalsatraTypeLong.STRING);
    mappings.put("positiveInteger", TalsatraTypeLong.INTEGER);
    mappings.put("QName", TalsatraTypeLong.STRING);
    mappings.put("short", TalsatraTypeLong.INTEGER);
    mappings.put("string", TalsatraTypeLong.STRING);
    mappings.put("time", TalsatraTypeLong.TIME);
    mappings.put("token", TalsatraTypeLong.STRING);
    mappings.put("unsignedByte", TalsatraTypeLong.INTEGER);
    mappings.put("unsignedInt", TalsatraTypeLong.INTEGER);
    mappings.put("unsignedLong", TalsatraTypeLong.INTEGER);
    mappings.put("unsignedShort", TalsatraTypeLong.INTEGER);
    return mappings;
  }

  @SuppressWarnings("unchecked")
  private static Map generateTalsatraToXsTypeMappings()
  {
    // This is lossy in both directions. For example, "long" maps to INTEGER, and INTEGER maps back
    // to "int". Both DATE and DATE_WITH_TZ map to "date".
    Map mappings = new HashMap<>();
    mappings.put(TalsatraTypeLong.STRING, "string");
    mappings.put(TalsatraTypeLong.INTEGER, "int");
    mappings.put(TalsatraTypeLong.DOUBLE, "double");
    mappings.put(TalsatraTypeLong.BOOLEAN, "boolean");
    mappings.put(TalsatraTypeLong.TIME, "time");
    mappings.put(TalsatraTypeLong.DATE, "date");
    mappings.put(CoreTypeLong.DATE_WITH_TZ, "date");
    mappings.put(TalsatraTypeLong.TIMESTAMP, "dateTime");
    mappings.put(CoreTypeLong.TIMESTAMP_WITH_TZ, "dateTime");
    return mappings;
  }

  /**
   * Returns null for any name not listed, including names from other namespaces that happen to
   * match.
   */
  public static Long getTalsatraType(final String xsdName)
  {
    return XS_TO_TALSATRA_TYPE_MAPPINGS.get(xsdName);
  }

  /**
   * Returns the {@code QName} corresponding to the xml schema type for a corresponding
   * talsatra primitive type. The QName will be in the XML Schema namespace
   * {@code http://www.w3.org/2001/XMLSchema}, with local name corresponding to actual xml type.
   * @param talsatraType primitive Talsatra type {@code ID}.
   * @return {@code QName} representing a primitive schema name, or {@code null} if {@code talsatraType}
   *          does not represent schema primitive.
   */
  public static QName getXsType(final Long talsatraType)
  {
    final String xsdName = TALSATRA_TO_XS_TYPE_MAPPINGS.get(talsatraType);
    if(xsdName == null) return null;
    // Always uses the 2001 namespace, even though isSchemaForSchemaNamespace also accepts the 1999
    // and 2000/10 namespaces as input.
    return new QName(SCHEMA_FOR_SCHEMA_URI_2001, xsdName);
  }

  public static boolean isSchemaForSchemaNamespace(final String namespace)
  {
    // A null namespace returns false.
    return SCHEMA_FOR_SCHEMA_URI_2001.equals(namespace) ||
           SCHEMA_FOR_SCHEMA_URI_2000_10.equals(namespace) ||
           SCHEMA_FOR_SCHEMA_URI_1999.equals(namespace);
  }
}
