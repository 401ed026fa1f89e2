/*
 * Jackson model of one navigation tab, which can nest further tabs in children, forming a tree of
 * any depth.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property has a default, so a missing key leaves isGroup false and the rest null, while an
 * explicit JSON null still yields null.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AndroidNavigationMenuTab(
        @JsonProperty("isGroup")
        var isGroup: Boolean? = false,
        @JsonProperty("children")
        var children: List<AndroidNavigationMenuTab>? = null,
        @JsonProperty("link")
        var link: AndroidNavigationNodeLink? = null,
        @JsonProperty("fontAwesomeIconId")
        var fontAwesomeIconId: String? = null
)
