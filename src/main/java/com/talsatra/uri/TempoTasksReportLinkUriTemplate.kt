package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.ReportLinkConstants

class TempoTasksReportLinkUriTemplate(templateProvider: UriTemplateProvider) {
    private val uriTemplate : UriTemplate?

    init {
        val uriTemplateKey = UriTemplateKey.builder(ReportLinkConstants.QNAME)
            .setRel("x-web-bookmark-tasks")
            .build()
        uriTemplate = templateProvider.getUriTemplate(uriTemplateKey)
    }
    /**
     * Generates the shareable link for a tempo task report
     * @param reportId report url stub
     * @return complete uri string, otherwise null
     */
    fun getShareableLinkForTaskReport(reportId: String): String? {
        // Without a template for the tasks rel no link is built. reportId is non-null, so it needs
        // no check.
        uriTemplate ?: return null

        val params = HashMap<String, Any>()
        // The whole reportId becomes the reportUrlStub variable.
        params["reportUrlStub"] = reportId

        return uriTemplate.expand(params)
    }
}
