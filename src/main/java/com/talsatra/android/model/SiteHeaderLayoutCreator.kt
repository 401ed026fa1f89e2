/*
 * Builds an AndroidNavigationLayout from a site header layout: each menu tab becomes a navigation
 * tab, and the profile menu contents are searched for a user record link to form the profile
 * entry. All logic lives in stateless companion functions, so no instance is needed and calls
 * share no state.
 */
package com.talsatra.android.model

import com.talsatra.android.Utils
import com.talsatra.android.service.SessionManager
import com.torneno.type.ExtendedDataTypeProvider
import com.torneno.type.cdt.AbstractCdt
import com.torneno.type.cdt.CdtModelFactory
import com.torneno.type.cdt.FormattedText
import com.torneno.type.cdt.LinkedItem
import com.torneno.type.cdt.RecordLink
import com.torneno.type.cdt.RichTextDisplayField
import com.torneno.type.cdt.SiteHeaderLayout
import com.torneno.type.cdt.SiteMenuTab
import com.torneno.type.cdt.SitePageLink
import javax.xml.namespace.QName

/**
 * Extracts metadata from a SiteHeaderLayoutCdt which can be used to construct global nav
 */
class SiteHeaderLayoutCreator {

    companion object {
        private const val SYSTEM_RECORD_TYPE_USER = "SYSTEM_RECORD_TYPE_USER"
        private val SYSTEM_RECORD_TYPE_USER_UUID =
            QName.valueOf("uuid") // foreignAttributes are stored by the local part

        fun fromSiteHeaderLayoutCdt(siteHeaderLayout: SiteHeaderLayout, session: SessionManager): AndroidNavigationLayout {
            return AndroidNavigationLayout(
                getProfileLinkFromSiteHeaderLayout(siteHeaderLayout.profileMenu.contents, session),
                extractSiteHeaderLayoutTabs(siteHeaderLayout.tabs)
            )
        }

        /**
         * Every tab yields one entry, in the same order, since fromSiteMenuTab never returns null.
         */
        private fun extractSiteHeaderLayoutTabs(tabs: List<SiteMenuTab>): List<AndroidNavigationMenuTab> {
            val androidTabs = mutableListOf<AndroidNavigationMenuTab>()
            for (tab in tabs) {
                fromSiteMenuTab(tab)?.also {
                    androidTabs.add(it)
                }
            }
            return androidTabs
        }

        private fun fromSiteMenuTab(menuTab: SiteMenuTab): AndroidNavigationMenuTab {
            // A tab without a link gets a null node link; the icon comes from the tab's Font
            // Awesome id.
            return AndroidNavigationMenuTab(false, null, menuTab.link?.let(::fromSitePageLink), Utils.buildFontAwesomeHexIcon(menuTab.fontAwesomeIconId))
        }

        private fun fromSitePageLink(tabLink: SitePageLink): AndroidNavigationNodeLink {
            return AndroidNavigationNodeLink(tabLink.label, tabLink.pageUrlStub, null, null)
        }

        /**
         * Searches rich text fields for a formatted-text link whose record link carries the user
         * record marker in its uuid foreign attribute; returns null for empty contents or no
         * match.
         */
        private fun getProfileLinkFromSiteHeaderLayout(contents: List<Any>, session: SessionManager): AndroidUserProfileLayout? {
            var androidUserProfileLayout: AndroidUserProfileLayout? = null
            // The session's type service must be an ExtendedDataTypeProvider, or this cast throws.
            val typeService = session.typeService as ExtendedDataTypeProvider
            for (content in contents) {
                if (content is RichTextDisplayField) {
                    val rawData = content.value

                    // The raw field value becomes a typed value, then a CDT model; content of any
                    // other CDT kind is skipped.
                    val cdt: AbstractCdt = CdtModelFactory.create(Utils.getIsTypedValue(rawData, typeService), typeService)
                    if (cdt is FormattedText) {
                        val innerData = cdt.values
                        for (obj in innerData) {
                            if (obj is LinkedItem) {
                                val innerTypedValue = Utils.getIsTypedValue(obj.link, typeService)
                                val innerCdt: AbstractCdt = CdtModelFactory.create(innerTypedValue, typeService)
                                if (innerCdt is RecordLink) {
                                    // The profile link then points to the matching record link's
                                    // dashboard.
                                    if (SYSTEM_RECORD_TYPE_USER == innerCdt.foreignAttributes[SYSTEM_RECORD_TYPE_USER_UUID]) {
                                        androidUserProfileLayout =
                                            AndroidUserProfileLayout(AndroidRecordLink(innerCdt.dashboard))
                                        // break leaves only the inner loop, so later rich text
                                        // fields are still checked and a match there replaces this
                                        // one.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return androidUserProfileLayout
        }
    }
}
