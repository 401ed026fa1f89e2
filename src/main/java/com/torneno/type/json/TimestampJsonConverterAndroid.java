package com.torneno.type.json;

/**
 * The timestamp converter installed by JsonConverterResolverAndroid; it uses the shared conversion.
 */
public class TimestampJsonConverterAndroid extends TimestampJsonConverter {
}
