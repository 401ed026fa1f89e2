package com.talsatra.android.model

import com.talsatra.android.service.SessionManager
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A site's data in one response: the site's bootstrap, whether the site shows its task list, and
 * its navigation (siteNavigation, the layout under "ui" with its tabs, a group tab holding its
 * pages as children).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SiteDataResponse : BootstrapResponse() {
    var tasksInSiteVisibility: Boolean = false
    var siteNavigation: AndroidNavigationLayoutWrapper? = null

    override fun toFeed(): Feed {
        val feed = super.toFeed()
        feed.tasksInSiteVisibility = tasksInSiteVisibility
        return feed
    }

    /**
     * The site's header navigation, or null when the response has none.
     */
    fun getSitesHeader(session: SessionManager): AndroidNavigationLayout? {
        return siteNavigation?.navLayout
    }
}
