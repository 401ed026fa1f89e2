package com.talsatra.uri

import android.net.Uri
import com.talsatra.android.service.http.UriTemplateExpander
import com.torneno.core.expr.portable.cdt.SitePageLinkConstants
import kotlin.jvm.JvmStatic

/**
 * Builds site page links with context from the site page link UriTemplate.
 */
class SitesPageWithContextUriTemplate(templateProvider: UriTemplateProvider) {
    private val sitesTemplate: UriTemplate?

    init {
        // Uses the same lookup as getPageWithContextTemplate, so both give the same template for a
        // given provider.
        sitesTemplate = getPageWithContextTemplate(templateProvider)
    }

    /**
     * Generate a site page link with context
     * @param siteUrlStub site url stub
     * @param pageUrlStub page url Stub
     * @param contextParams map of context parameters
     * @return complete uri, otherwise null
     */
    fun getPageUri(siteUrlStub: String?, pageUrlStub: String?, contextParams: Map<String, String>?): Uri? {
        if (sitesTemplate != null && siteUrlStub != null && pageUrlStub != null) {
            // Unlike the other site builders, contextParams is passed through as given, null
            // included. Afterwards every %24 in the whole string, stubs included, becomes '$'. For
            // example ".../%24id" is parsed as ".../$id".
            val uriString = UriTemplateExpander(sitesTemplate)
                .expand(SITE_URL_STUB, siteUrlStub, PAGE_URL_STUB, pageUrlStub, CONTEXT_PARAMETERS, contextParams)
            // Keep the '$' qualifier in context parameters unescaped
            return Uri.parse(uriString!!.replace("%24", "$"))
        }
        return null
    }

    companion object {
        /**
         * Same QName as the plain site page link; this rel selects the with-context template.
         */
        private const val REL_SITES_PAGE = "x-sites-app-page-with-context"
        private const val SITE_URL_STUB = "siteUrlStub"
        private const val PAGE_URL_STUB = "pageUrlStub"
        private const val CONTEXT_PARAMETERS = "contextParameters"

        @JvmStatic
        fun getPageWithContextTemplate(templateProvider: UriTemplateProvider) : UriTemplate? {
            return templateProvider.getUriTemplate(URI_TEMPLATE_KEY)
        }

        @JvmField
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(SitePageLinkConstants.QNAME)
            .setRel(REL_SITES_PAGE)
            .build()
    }
}
