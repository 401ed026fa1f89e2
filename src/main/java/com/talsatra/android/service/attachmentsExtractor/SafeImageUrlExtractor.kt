package com.talsatra.android.service.attachmentsExtractor

import com.torneno.core.expr.portable.cdt.SafeImageWidgetConstants
import com.fasterxml.jackson.databind.JsonNode

/**
 * A SafeImageWidget already carries its image's address as its source (plain or as {"#v": url}).
 */
class SafeImageUrlExtractor : ComponentUrlExtractor {
    override fun extractLink(node: JsonNode, parentComponent: JsonNode?, isInGrid: Boolean): String? {
        val source = node[SafeImageWidgetConstants.SOURCE] ?: return null
        return if (source.isTextual) source.textValue() else source[VALUE_KEY]?.textValue()
    }

    companion object {
        private const val VALUE_KEY = "#v"
    }
}
