/*
 * Jackson envelope that maps the JSON key ui onto an AndroidNavigationLayout, so the layout is
 * read one level down.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidNavigationLayoutWrapper(
        @JsonProperty("ui")
        var navLayout: AndroidNavigationLayout?
)
