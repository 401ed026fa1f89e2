/*
 * Maps between page stubs and positions in a list of navigation tabs, in both directions, and
 * keeps no state, so each function works only on the list it is given.
 */
package com.talsatra.android.ui.utils

import com.talsatra.android.model.AndroidNavigationMenuTab

class SiteTabHelpers {
    companion object {
        @JvmStatic
        fun getSiteTabIndexFromStub(pageStub: String?, tabs: List<AndroidNavigationMenuTab>): Int {
            // A missing stub selects the first tab rather than signalling that nothing matched.
            if (pageStub == null) {
                return 0
            }

            // indexOfFirst gives -1 when no tab's link has this page stub; if several tabs share
            // the stub, the earliest one wins.
            return tabs.indexOfFirst { it.link?.pageUrlStub == pageStub }
        }

        @JvmStatic
        fun getTabIndexInGroup(pageStub: String?, tabs: List<AndroidNavigationMenuTab>): Int {
            if (pageStub == null) {
                return 0
            }

            // Same rules as above, but it compares against each link's group stub, so it also
            // gives -1 when no group stub matches.
            return tabs.indexOfFirst { it.link?.groupUrlStub == pageStub }
        }

        @JvmStatic
        fun getStubFromTabIndex(index: Int, tabs: List<AndroidNavigationMenuTab>): String? {
            // The index counts every tab, including those without a link
            val tab = tabs[index]

            // Returns null when the tab at index has no link.
            return tab.link?.pageUrlStub
        }

        @JvmStatic
        fun getTab(position: Int, tabs: List<AndroidNavigationMenuTab>): AndroidNavigationMenuTab {
            // Throws when position is outside the list, as getStubFromTabIndex does.
            return tabs[position]
        }
    }
}
