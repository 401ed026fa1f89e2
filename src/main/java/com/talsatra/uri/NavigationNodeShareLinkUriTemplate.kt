package com.talsatra.uri

import com.talsatra.android.service.http.UriTemplateExpander
import com.torneno.core.expr.portable.cdt.NavigationNodeLinkConstants

/**
 * Builds shareable links to a page inside a site group from the navigation node UriTemplate.
 */
class NavigationNodeShareLinkUriTemplate(templateProvider: UriTemplateProvider?) {

    private val navigationNodeTemplate: UriTemplate? = templateProvider?.getUriTemplate(URI_TEMPLATE_KEY)

    /**
     * Null unless the template and the three stubs are present; a null context map is sent empty.
     */
    fun getPageUri(baseUrlStub: String?, groupUrlStub: String?, pageUrlStub: String?, contextParams: Map<String, String>?): String? {
        if (navigationNodeTemplate != null && baseUrlStub != null && groupUrlStub != null && pageUrlStub != null) {
            return UriTemplateExpander(navigationNodeTemplate)
                .expand(BASE_URL_STUB, baseUrlStub, GROUP_URL_STUB, groupUrlStub, PAGE_URL_STUB, pageUrlStub,
                    CONTEXT_PARAMETERS, contextParams ?: HashMap<String, String>())
        }
        return null
    }

    companion object {
        private const val REL_NODE_BOOKMARK_WITH_CONTEXT = "x-web-bookmark-node-with-context"
        private const val BASE_URL_STUB = "baseUrlStub"
        private const val GROUP_URL_STUB = "groupUrlStub"
        private const val PAGE_URL_STUB = "pageUrlStub"
        private const val CONTEXT_PARAMETERS = "contextParameters"

        val URI_TEMPLATE_KEY: UriTemplateKey = UriTemplateKey.builder(NavigationNodeLinkConstants.QNAME)
            .setRel(REL_NODE_BOOKMARK_WITH_CONTEXT)
            .build()
    }
}
