package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.SiteLinkConstants

/**
 * Builds a UriTemplate for sites shareable links.
 */
class SiteShareLinkUriTemplate(templateProvider: UriTemplateProvider?) {
    private val siteShareLinkTemplate: UriTemplate?

    init {
        // A null provider is accepted. The template is then null and no link is ever built.
        siteShareLinkTemplate = templateProvider?.getUriTemplate(URI_TEMPLATE_KEY)
    }

    /**
     * Generate a site shareable link
     * @param baseUrlStub base url stub
     * @param contextParams mapping of key, value context parameters
     * @return complete uri string, otherwise null
     */
    fun getPageUri(baseUrlStub: String?, contextParams: Map<String, String>?): String? {
        // Only the base stub is required; context parameters are optional.
        if (siteShareLinkTemplate != null && baseUrlStub != null) {
            // A null context map is expanded as an empty map.
            return siteShareLinkTemplate.expand(BASE_URL_STUB, baseUrlStub, CONTEXT_PARAMETERS, contextParams ?: HashMap<String, String>())
        }
        return null
    }

    companion object {
        private const val REL_SITE_SHARE_BOOKMARK_WITH_CONTEXT = "x-web-bookmark-site-with-context"
        private const val BASE_URL_STUB = "baseUrlStub"
        private const val CONTEXT_PARAMETERS = "contextParameters"
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(SiteLinkConstants.QNAME)
            .setRel(REL_SITE_SHARE_BOOKMARK_WITH_CONTEXT)
            .build()
    }
}
