/*
 * Turns a TempoRecordTypeLink into a link string. The constructor looks up one UriTemplate, keyed
 * by the record type link QName and a bookmark rel. getRecordUri fills that template's variables
 * from the link's url stub and view, and returns null when the provider had no template.
 */
package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.TempoRecordTypeLinkConstants
import com.torneno.type.cdt.TempoRecordTypeLink

class TempoRecordTypeLinkUriTemplate(templateProvider: UriTemplateProvider) {
    private val recordsTemplate: UriTemplate?
    init {
        recordsTemplate = templateProvider.getUriTemplate(URI_TEMPLATE_KEY)
    }

    fun getRecordUri(value: TempoRecordTypeLink): String? {
        if(recordsTemplate == null) {
            return null
        }
        // Template variables are keyed by name, so the keys here must match the template's
        // variable names.
        val params = HashMap<String, Any>()
        params["urlstub"] = value.getUrlstub()
        params[VIEW] = value.getView()
        return recordsTemplate.expand(params)

    }

    companion object {
        private const val REL_RECORD = "x-web-bookmark"
        private const val URL_STUB = "urlStub"
        private const val VIEW = "view"

        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(TempoRecordTypeLinkConstants.QNAME)
            .setRel(REL_RECORD)
            .build()
    }
}
