package com.talsatra.uri

import com.torneno.core.expr.portable.cdt.TempoActionLinkConstants
import javax.xml.namespace.QName

/**
 * Builds shareable Tempo Action links from the Tempo action link UriTemplate.
 */
class TempoActionShareLinkTemplate(templateProvider: UriTemplateProvider) {

    private val actionLinkTemplate : UriTemplate?

    init {
        // The key is built inline with the bookmark rel, not from a companion constant.
        val uriTemplateKey = UriTemplateKey.builder(TempoActionLinkConstants.QNAME)
                                            .setRel("x-web-bookmark")
                                            .build()
        actionLinkTemplate = templateProvider.getUriTemplate(uriTemplateKey)
    }

    /**
     * Generates a shareable action uri for tempo action
     * @param opaqueId opaque action id
     * @return complete uri string, otherwise null
     */
    fun getTempoActionLinkUri(opaqueId : String?): String? {
        // A missing template or a null opaqueId gives null.
        if(actionLinkTemplate != null && opaqueId != null) {
            val params = HashMap<String, Any>()
            // The variable name has '@' already percent-encoded as %40, and it is matched as
            // written.
            params["%40attributes.%40anyAttribute.opaqueActionId"] = opaqueId
            return actionLinkTemplate.expand(params)
        }
        return null
    }

    companion object {

        val OPAQUE_ACTION_ID: QName = QName.valueOf("opaqueActionId")
    }
}
