package com.torneno.type.json;

/**
 * The date converter installed by JsonConverterResolverAndroid; it uses the shared conversion.
 */
public class DateJsonConverterAndroid extends DateJsonConverter {
}
