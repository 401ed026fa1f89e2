package com.talsatra.uri

import com.talsatra.android.service.http.UriTemplateExpander
import com.torneno.core.expr.portable.cdt.RecordLinkConstants

/**
 * Builds Tempo Record Instance links from the record link UriTemplate.
 */
class TempoRecordInstanceShareLinkTemplate(templateProvider: UriTemplateProvider) {
    private val recordInstanceTemplate: UriTemplate?

    init {
        recordInstanceTemplate = templateProvider.getUriTemplate(URI_TEMPLATE_KEY)
    }

    /**
     * Generate a record instance link
     * @param recordRef opaque record instance reference
     * @param dashBoard record dashboard
     * @return complete uri string, otherwise null
     */
    fun getRecordInstanceUri(recordRef: String?, dashBoard: String?): String? {
        // Both the record reference and the dashboard are required; no default dashboard is
        // applied.
        return if (recordInstanceTemplate != null && recordRef != null && dashBoard != null) {
            UriTemplateExpander(recordInstanceTemplate)
                .expand(RECORD_REF, recordRef, DASHBOARD, dashBoard)
        } else null
    }

    companion object {
        private const val REL_RECORD = "x-web-bookmark-records"
        /**
         * The leading underscore is part of the variable name.
         */
        private const val RECORD_REF = "_recordRef"
        private const val DASHBOARD = "dashboard"

        /**
         * Same record link QName as SiteRecordLinkTemplate; the records rel picks the Tempo
         * template.
         */
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(RecordLinkConstants.QNAME)
            .setRel(REL_RECORD)
            .build()
    }
}
