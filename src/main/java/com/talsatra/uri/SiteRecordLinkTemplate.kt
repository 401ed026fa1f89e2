package com.talsatra.uri

import com.talsatra.android.service.http.UriTemplateExpander
import com.torneno.core.expr.portable.cdt.RecordLinkConstants

/**
 * Builds site record instance links from the record link UriTemplate.
 */
class SiteRecordLinkTemplate(templateProvider: UriTemplateProvider) {
    private val recordsTemplate: UriTemplate?

    init {
        // Fetched once here. A null template makes getRecordInstanceUri always return null.
        recordsTemplate = templateProvider.getUriTemplate(URI_TEMPLATE_KEY)
    }

    /**
     * Generate a site record instance link
     * @param siteUrlStub site url stub
     * @param pageUrlStub page url Stub
     * @param recordRef opaque record reference
     * @param viewUrlStub view url stub
     * @return complete uri string, otherwise null
     */
    fun getRecordInstanceUri(siteUrlStub: String?, pageUrlStub: String?, recordRef: String?, viewUrlStub: String?): String? {
        // All four values and the template must be present. Any null gives null instead of an
        // expansion with a missing variable.
        if (recordsTemplate != null && siteUrlStub != null && pageUrlStub != null && recordRef != null && viewUrlStub != null) {
            // Variables are passed as alternating name/value pairs, so each name constant must
            // stay directly before its value.
            return UriTemplateExpander(recordsTemplate)
                .expand(SITE_URL_STUB, siteUrlStub, PAGE_URL_STUB, pageUrlStub, OPAQUE_RECORD_REFERENCE, recordRef, VIEW_URL_STUB, viewUrlStub)
        }
        return null
    }

    companion object {
        private const val REL_RECORD = "x-web-bookmark-sites"
        private const val SITE_URL_STUB = "siteUrlStub"
        private const val PAGE_URL_STUB = "pageUrlStub"
        private const val OPAQUE_RECORD_REFERENCE = "opaqueRecordReference"
        private const val VIEW_URL_STUB = "viewUrlStub"
        /**
         * Shares RecordLinkConstants.QNAME with the Tempo record instance link, and only the rel
         * tells the two templates apart.
         */
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(RecordLinkConstants.QNAME)
            .setRel(REL_RECORD)
            .build()
    }
}
