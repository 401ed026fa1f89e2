/*
 * Jackson model of a navigation layout, holding an optional user profile layout and an optional
 * list of tabs.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Field visibility ANY lets Jackson use the backing fields directly, and unknown keys are skipped.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidNavigationLayout(
        @JsonProperty("userProfileLayout")
        var userProfileLayout: AndroidUserProfileLayout?,
        @JsonProperty("tabs")
        var tabs: List<AndroidNavigationMenuTab>?
)
