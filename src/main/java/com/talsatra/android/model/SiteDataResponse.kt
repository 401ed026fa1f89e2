package com.talsatra.android.model

import com.talsatra.android.Utils
import com.talsatra.android.service.SessionManager
import com.torneno.type.cdt.SiteHeaderLayout
import com.torneno.type.cdt.UiConfig
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import timber.log.Timber

/**
 * A site's data in one response: the site's bootstrap, plus its navigation as the typed JSON of a
 * UiConfig (siteNavigation).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SiteDataResponse : BootstrapResponse() {
    var siteNavigation: String? = null

    /**
     * The site's header navigation, or null when the response has none or it is not a site
     * header.
     */
    fun getSitesHeader(session: SessionManager): AndroidNavigationLayout? {
        val json = siteNavigation ?: return null
        return try {
            val uiConfig = Utils.createCdt(json, session.typeService) as? UiConfig
            val header = uiConfig?.ui as? SiteHeaderLayout ?: return null
            SiteHeaderLayoutCreator.fromSiteHeaderLayoutCdt(header, session)
        } catch (e: Exception) {
            Timber.e(e, "Unreadable site navigation")
            null
        }
    }
}
