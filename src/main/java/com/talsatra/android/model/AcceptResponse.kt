/*
 * Jackson model whose result defaults to empty when absent, with unknown fields ignored.
 */
package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AcceptResponse(val result: String = "")
