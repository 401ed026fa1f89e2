/*
 * Holds the mobile bootstrap payload as Jackson deserializes it, binding fields directly and
 * ignoring unknown JSON keys, and turns it into a Feed through toFeed. toFeed builds a new Feed
 * and copies onto it the links, version, URI template builder, file size limit, start page JSON,
 * tempo-user flag, sites and locale maps. Along the way it marks each site whose pages include an
 * offline-enabled page.
 */
package com.talsatra.android.model

import com.talsatra.android.Utils
import com.talsatra.android.service.UriTemplateBuilderAndroid
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Wrapper object for deserialized mobile bootstrap response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
open class BootstrapResponse (
        var links: HashMap<String, Link>? = null,
        var localeMaps: Map<String, Map<String, String>>? = null,
        var sites: ArrayList<DiscoverableSiteInfo>? = null,

        var offlineTasksView: String? = null,

        var tempoUser: String? = null,

        var version: String? = null,
        var uriTemplates: String? = null,
        var uriTemplateBuilder: UriTemplateBuilderAndroid? = null,

        var sitesTaskView: String? = null,
        var userStartPage: String? = null,

        var serverName: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var userName: String? = null,
        var maxFileSize: Int = 0,
        var identityProvider: Any? = null,
        var siteUrlStub: String? = null,
        var signinParameter: String? = null
){
    /**
     * Convert bootstrap response object to feed object
     * @return Feed that has been created from bootstrap
     */
    open fun toFeed(): Feed {
        val feed = Feed()

        links?.let {
            for ((_, link) in it) {
                feed.addLink(link.rel, link.title, link.href.toString())
                // The menu-records link is added as an ordinary link and also registered as the
                // sail record types extension.
                if ("menu-records" == link.rel) {
                    // The records menu link also provides the sail record types extension
                    feed.setSailRecordTypesExtension(link.href.toString())
                }
            }
        }

        version?.let {
            feed.setGeneratorVersion(it)
        }

        feed.setUriTemplateBuilder(uriTemplateBuilder)
        feed.updateDefaultFeed()
        feed.setMaxFileSize(maxFileSize)
        feed.setUserStartPageJson(userStartPage)

        // A null or blank tempoUser defaults to true. Otherwise parseBoolean gives true only for
        // "true" in any case, so "yes" gives false.
        if (!Utils.isStringBlank(tempoUser)) {
            feed.setTempoUser(java.lang.Boolean.parseBoolean(tempoUser))
        } else {
            feed.setTempoUser(true)
        }

        // This changes each DiscoverableSiteInfo in place and keeps the same instances. A site
        // with null pages gets false, and a null sites list passes on as null.
        val discoverableSites = sites?.map {
            it.containsOfflinePage = it.pages?.any { page -> page.isOfflineEnabled } ?: false
            it
        }
        feed.setDiscoverableSites(discoverableSites)
        feed.setSitesTasksView(sitesTaskView)
        feed.setSitesOfflineTaskView(offlineTasksView)

        // A missing localeMaps becomes an empty map, so the Feed always gets a non-null map.
        feed.setLocaleMaps(localeMaps?: HashMap<String, Map<String, String>>())

        return feed
    }
}
