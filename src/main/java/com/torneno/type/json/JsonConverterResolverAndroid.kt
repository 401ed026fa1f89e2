/*
 * Resolves JSON converters by type id, answering five date and time ids from a fixed Android map
 * and sending every other id to the parent resolver. Calling initialize installs this resolver as
 * the shared INSTANCE, so lookups through INSTANCE only reach these mappings after that call.
 */
package com.torneno.type.json

import com.torneno.core.type.CoreTypeLong
import com.torneno.suiteapi.type.exceptions.InvalidTypeException
import com.torneno.type.TalsatraTypeLong
import com.torneno.type.ExtendedDataTypeProvider
import com.google.common.collect.ImmutableMap

class JsonConverterResolverAndroid : JsonConverterResolver() {

    // Android-specific date/time converters take precedence over the shared mappings.
    @Throws(InvalidTypeException::class)
    override fun getSystemTypeMapping(
        typeId: Long,
        dtProvider: ExtendedDataTypeProvider?,
    ): JsonConverter? {
        // Guava's ImmutableMap holds no null values, so a present key always yields a converter;
        // absent ids pass dtProvider unchanged to super.
        return if (JSON_CONVERTERS_MAP_ANDROID.containsKey(typeId)) {
            JSON_CONVERTERS_MAP_ANDROID[typeId]
        } else super.getSystemTypeMapping(typeId, dtProvider)
    }

    companion object {
        /**
         * Each converter is built once and shared by every lookup; a repeated key would make
         * ImmutableMap.of throw when the companion initializes.
         */
        val JSON_CONVERTERS_MAP_ANDROID: ImmutableMap<Long, JsonConverter> = ImmutableMap.of(
            TalsatraTypeLong.DATE,
            DateJsonConverterAndroid(),
            CoreTypeLong.DATE_WITH_TZ,
            DateWithTzJsonConverterAndroid(),
            TalsatraTypeLong.TIME,
            TimeJsonConverterAndroid(),
            TalsatraTypeLong.TIMESTAMP,
            TimestampJsonConverterAndroid(),
            CoreTypeLong.TIMESTAMP_WITH_TZ,
            TimestampWithTzJsonConverterAndroid(),
        )

        @JvmStatic
        fun initialize() {
            // Each call replaces INSTANCE with a new resolver.
            JsonConverterResolver.INSTANCE = JsonConverterResolverAndroid()
        }
    }
}
