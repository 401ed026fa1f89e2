/*
 * Priority level with an integer id and display name, bound by Jackson from fields with unknown
 * keys ignored; LOW, NORMAL and HIGH are preset instances with ids 0 to 2.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class Priority(var id: Int? = null, var name: String? = null) {

    companion object {
        @JvmField
        val LOW = Priority(0, "Low")
        @JvmField
        val NORMAL = Priority(1, "Normal")
        @JvmField
        val HIGH = Priority(2, "High")
    }
}
