package com.talsatra.uri

import com.talsatra.android.service.http.UriTemplateExpander
import com.torneno.core.expr.portable.cdt.NavigationNodeLinkConstants

/**
 * Builds site group shareable links from the navigation node UriTemplate.
 */
class SiteGroupShareLinkUriTemplate(templateProvider: UriTemplateProvider?) {

    /**
     * Resolved once at construction. It is null when the provider is null or has no template for
     * this key, and then every call returns null.
     */
    private val navigationNodeTemplate : UriTemplate?

    init {
        navigationNodeTemplate = templateProvider?.getUriTemplate(URI_TEMPLATE_KEY)
    }

    /**
     * Generate a site group shareable link
     * @param baseUrlStub base url stub
     * @param groupUrlStub group url stub
     * @param contextParams mapping of key, value context parameters
     * @return complete uri string, otherwise null
     */
    fun getPageUri(baseUrlStub : String?, groupUrlStub : String?, contextParams : Map<String, String>?): String? {
        // The template, base stub and group stub are all required. If any is null, the result is
        // null instead of a partly expanded link.
        if (navigationNodeTemplate != null && baseUrlStub != null && groupUrlStub != null) {
            // A null context map is replaced by an empty one, so the expander always gets a map
            // value for contextParameters.
            return UriTemplateExpander(navigationNodeTemplate)
                .expand(BASE_URL_STUB, baseUrlStub, GROUP_URL_STUB, groupUrlStub, CONTEXT_PARAMETERS, contextParams ?: HashMap<String, String>())
        }
        return null
    }

    companion object {

        private const val REL_NODE_BOOKMARK_WITH_CONTEXT = "x-web-bookmark-group-with-context"
        private const val BASE_URL_STUB = "baseUrlStub"
        private const val GROUP_URL_STUB = "groupUrlStub"
        private const val CONTEXT_PARAMETERS = "contextParameters"

        /**
         * The lookup key pairs the navigation node link QName with the group-with-context rel.
         */
        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(NavigationNodeLinkConstants.QNAME)
            .setRel(REL_NODE_BOOKMARK_WITH_CONTEXT)
            .build()
    }
}
