package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.SitePageLinkConstants

/**
 * Builds site page links from the site page link UriTemplate.
 */
class SitePageLinkUriTemplate(templateProvider: UriTemplateProvider) {

    private val sitesTemplate : UriTemplate?

    init {
        // Looked up once per instance. If the provider has no template for this key, getPageUri
        // always returns null.
        sitesTemplate = templateProvider.getUriTemplate(URI_TEMPLATE_KEY)
    }

    /**
     * Generate a site page link
     * @param siteUrlStub site url stub
     * @param pageUrlStub page url Stub
     * @return complete uri string, otherwise null
     */
    fun getPageUri(siteUrlStub : String?, pageUrlStub : String?): String? {
        // Both stubs are required, and either one being null gives null.
        if(sitesTemplate != null && siteUrlStub != null && pageUrlStub != null) {
            return sitesTemplate.expand(SITE_URL_STUB, siteUrlStub, PAGE_URL_STUB, pageUrlStub)
        }
        return null
    }

    companion object {

        private const val REL_SITES_PAGE = "x-web-bookmark"
        private const val SITE_URL_STUB = "siteUrlStub"
        private const val PAGE_URL_STUB = "pageUrlStub"

        /**
         * Same QName as the with-context page template; only the rel selects this one.
         */
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(SitePageLinkConstants.QNAME)
            .setRel(REL_SITES_PAGE)
            .build()
    }
}
