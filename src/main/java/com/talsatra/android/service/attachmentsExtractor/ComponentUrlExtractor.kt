package com.talsatra.android.service.attachmentsExtractor

import com.fasterxml.jackson.databind.JsonNode

/**
 * Gives the address of the attachment one component of a modern UI shows, or null.
 */
interface ComponentUrlExtractor {
    fun extractLink(node: JsonNode, parentComponent: JsonNode?, isInGrid: Boolean): String?
}
