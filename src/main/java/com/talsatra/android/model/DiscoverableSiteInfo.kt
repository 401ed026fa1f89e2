/*
 * Holds a site's name, URL stub, pages and task-list visibility, filled either by Jackson from
 * JSON (unknown properties ignored) or from a Site through fromCdt. fromCdt copies each Site page
 * into a DiscoverableSitePage and sets containsOfflinePage from those pages; otherwise the flag
 * stays false unless something sets it.
 */
package com.talsatra.android.model

import com.torneno.type.cdt.Site
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DiscoverableSiteInfo(
        var name: String? = null,
        var urlStub: String? = null,
        var pages: List<DiscoverableSitePage>? = null,
        var tasksInSitesVisibility: String? = null
) {

    var containsOfflinePage = false

    companion object {
        const val SITE_TASK_LIST_HIDDEN = "HIDDEN"

        fun fromCdt(site: Site): DiscoverableSiteInfo {
            val sitePages = extractSitePages(site)
            // Worked out before construction because the constructor has no parameter for it: true
            // if at least one page is offline enabled, false for an empty page list.
            val containsOfflinePage = sitePages.any { it.isOfflineEnabled }
            return DiscoverableSiteInfo(site.name, site.urlStub, sitePages, site.tasksInSitesVisibility).apply {
                this.containsOfflinePage = containsOfflinePage
            }
        }

        private fun extractSitePages(site: Site): List<DiscoverableSitePage> {
            return site.pages.map { page ->
                DiscoverableSitePage(page.name,
                                     page.description,
                                     page.icon,
                                     page.objectType,
                                     page.objectUuid,
                                     page.urlStub,
                                     page.pageWidth,
                                     page.foreignAttributes)
            }
        }
    }

    /**
     * Kotlin's equals on a nullable String is null-safe, so a null visibility counts as shown, and
     * only the exact, case-sensitive "HIDDEN" hides tasks.
     */
    fun showTasksInSites(): Boolean = !this.tasksInSitesVisibility.equals(SITE_TASK_LIST_HIDDEN)
}
