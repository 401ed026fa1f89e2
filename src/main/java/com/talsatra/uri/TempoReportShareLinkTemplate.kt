package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.TempoReportLinkConstants

/**
 * Builds shareable Tempo report links. The template is looked up once at construction.
 */
class TempoReportShareLinkTemplate(templateProvider: UriTemplateProvider) {

    private val reportLinkUriTemplate : UriTemplate?

    init {

        val uriTemplateKey = UriTemplateKey.builder(TempoReportLinkConstants.QNAME)
            .setRel("x-web-bookmark")
            .build()

        reportLinkUriTemplate = templateProvider.getUriTemplate(uriTemplateKey)
    }

    /**
     * Generates a shareable report uri for tempo report
     * @param urlStub report url stub
     * @return complete uri string, otherwise null
     */
    fun getTempoReportLinkUri(urlStub : String?): String? {
        // A missing template or a null stub gives null.
        if(reportLinkUriTemplate != null && urlStub != null) {
            val params = HashMap<String, Any>()
            // The report stub is bound to the template variable "urlstub".
            params["urlstub"] = urlStub
            return reportLinkUriTemplate.expand(params)
        }
        return null
    }
}
