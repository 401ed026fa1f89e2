package com.torneno.type.json;

/**
 * The time converter installed by JsonConverterResolverAndroid; it uses the shared conversion.
 */
public class TimeJsonConverterAndroid extends TimeJsonConverter {
}
