package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Wrapper for custom typeface configs that contain overriding font definitions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class CustomTypefaceConfigs( var bodyText: TypefaceDefinition? = null){

    /**
     * Every field defaults to null, which provides a no-argument constructor. Absent font data
     * stays null rather than empty.
     */
    data class TypefaceDefinition(var typefaceName: String? = null, var fontList: List<String>? = null)
}
