/*
 * Describes one site page, or a group of pages through isGroup and children, mapped to and from
 * JSON under explicit property names. Its one derived value, isOfflineEnabled, is read from the
 * foreignAttributes map rather than from a field of its own.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import javax.xml.namespace.QName

@JsonIgnoreProperties(ignoreUnknown = true)
data class DiscoverableSitePage(@JsonProperty("name") var name: String? = null,
                                @JsonProperty("description") var description: String? = null,
                                @JsonProperty("icon") var icon: String? = null,
                                @JsonProperty("objectType") var objectType: String? = null,
                                @JsonProperty("objectUuid") var objectUuid: String? = null,
                                @JsonProperty("urlStub") var urlStub: String? = null,
                                @JsonProperty("pageWidth") var pageWidth: String? = null,
                                @JsonProperty("foreignAttributes") var foreignAttributes: Map<QName, String>? = null,

                                // group fields
                                @JsonProperty("isGroup") var isGroup: Boolean? = null,
                                @JsonProperty("children") var children: List<DiscoverableSitePage>? = null)
{
    /**
     * QName.valueOf("offline") builds a name with no namespace, so only an unqualified key
     * matches. The value counts only if it equals "true" ignoring case, and a null map or missing
     * entry gives false.
     */
    val isOfflineEnabled : Boolean
        get() = foreignAttributes?.get(QName.valueOf(OFFLINE))?.toBoolean() ?: false

    companion object {
        const val OFFLINE = "offline"
    }
}
