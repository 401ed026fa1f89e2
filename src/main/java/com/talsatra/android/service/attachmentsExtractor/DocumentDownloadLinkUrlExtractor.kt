package com.talsatra.android.service.attachmentsExtractor

import com.talsatra.uri.UriTemplateKey
import com.talsatra.uri.UriTemplateProvider
import com.talsatra.uri.UriTemplateProviderBuilderImpl
import com.fasterxml.jackson.databind.JsonNode
import javax.xml.namespace.QName

/**
 * Builds the download address of a DocumentDownloadLink's document from its opaque id (on the
 * link's document, or on the link itself). Null without a provider, template or id.
 */
class DocumentDownloadLinkUrlExtractor(val uriTemplateProvider: UriTemplateProvider?) : ComponentUrlExtractor {
    override fun extractLink(node: JsonNode, parentComponent: JsonNode?, isInGrid: Boolean): String? {
        val opaqueId = (node[DOCUMENT_PROP]?.get(OPAQUE_ID_PROP) ?: node[OPAQUE_ID_PROP])?.textValue() ?: return null
        return uriTemplateProvider?.getUriTemplate(DOWNLOAD_TEMPLATE_KEY)?.expand(mapOf<String, Any?>(OPAQUE_CONTENT_ID to opaqueId))
    }

    companion object {
        private const val DOCUMENT_PROP = "document"
        private const val OPAQUE_ID_PROP = "_opaqueId"
        private const val OPAQUE_CONTENT_ID = "opaqueContentId"

        private val DOWNLOAD_TEMPLATE_KEY: UriTemplateKey =
            UriTemplateKey.builder(QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "DocumentDownloadLink"))
                .setType("application/vnd.talsatra.tv+json")
                .setRel("x-document-download")
                .build()
    }
}
