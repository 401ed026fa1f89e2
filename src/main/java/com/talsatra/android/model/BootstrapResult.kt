/*
 * Records where the app should open after bootstrap: the site and tempo stubs, the start page
 * link, and a private StartPageType that the four predicates expose.
 */
package com.talsatra.android.model

import com.torneno.type.cdt.AbstractCdt

data class BootstrapResult(val siteUrlStub: String?, val siteGroupStub: String?, val sitePageStub: String?, val tempoTab: String?, val startPageLink: AbstractCdt?, private val startPageType: StartPageType) {
    /**
     * This is also true for INVALID, so check isInvalidStartPage before using the link.
     */
    fun hasStartPage(): Boolean {
        return startPageType != StartPageType.NONE
    }

    fun isInvalidStartPage(): Boolean {
        return startPageType == StartPageType.INVALID
    }

    fun isSitesStartPage(): Boolean {
        return startPageType == StartPageType.SITES
    }

    fun isTempoStartPage(): Boolean {
        return startPageType == StartPageType.TEMPO
    }
}
