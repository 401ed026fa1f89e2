/*
 * Picks a URI template for a share link based on which stubs are blank, where null, empty and
 * whitespace-only all count as blank. When context URLs are not supported, every call uses the
 * site page template. Otherwise a page plus a group gives a navigation node link, a page alone
 * gives a site page link, a group alone gives a site group link, and neither gives a plain site
 * link.
 */
package com.talsatra.android.service

import com.talsatra.uri.NavigationNodeShareLinkUriTemplate
import com.talsatra.uri.SiteGroupShareLinkUriTemplate
import com.talsatra.uri.SitePageLinkUriTemplate
import com.talsatra.uri.SiteShareLinkUriTemplate
import com.talsatra.uri.UriTemplateProvider

/**
 * Returns a shareable link given a site URL stub and, where present, group and page URL stubs.
 */

class ShareableLinkService(
  private val contextUrlSupported: Boolean,
  private val uriTemplateProvider: UriTemplateProvider
) {

  fun getShareableLink(
    siteUrlStub: String,
    groupUrlStub: String?,
    pageUrlStub: String?,
    pageContext: Map<String, String>?
  ): String? {
    // pageContext is passed only to the navigation node, site and site group templates; the site
    // page template never receives it.
    return if (!contextUrlSupported) {
      getShareableLinkUsingSitePageLinkTemplate(siteUrlStub, pageUrlStub)
    } else if (isNavigationNodeLink(groupUrlStub, pageUrlStub)) {
      NavigationNodeShareLinkUriTemplate(uriTemplateProvider)
        .getPageUri(siteUrlStub, groupUrlStub, pageUrlStub, pageContext)
    } else if (isSitePageLink(groupUrlStub, pageUrlStub)) {
      getShareableLinkUsingSitePageLinkTemplate(siteUrlStub, pageUrlStub)
    } else if (isSiteLink(groupUrlStub, pageUrlStub)) {
      SiteShareLinkUriTemplate(uriTemplateProvider).getPageUri(siteUrlStub, pageContext)
    } else if (isSiteGroupLink(groupUrlStub, pageUrlStub)) {
      SiteGroupShareLinkUriTemplate(uriTemplateProvider).getPageUri(siteUrlStub, groupUrlStub, pageContext)
    } else {
      // Default to falling back to the site page link format
      getShareableLinkUsingSitePageLinkTemplate(siteUrlStub, pageUrlStub)
    }
  }

  /**
   * For example, group "news" with page "  " gives true, producing a site group link.
   */
  private fun isSiteGroupLink(
    groupUrlStub: String?,
    pageUrlStub: String?
  ) =
    (groupUrlStub != null && !groupUrlStub.isNullOrBlank()) && (pageUrlStub.isNullOrBlank())

  private fun isNavigationNodeLink(
    groupUrlStub: String?,
    pageUrlStub: String?
  ) =
    (pageUrlStub != null && !pageUrlStub.isNullOrBlank()) && (groupUrlStub != null && !groupUrlStub.isNullOrBlank())

  /*
    if pageUrlStub is not blank and groupUrlStub is a blank then we assume such page is a site page
   */
  private fun isSitePageLink(
    groupUrlStub: String?,
    pageUrlStub: String?
  ) =
    (groupUrlStub.isNullOrBlank()) && (pageUrlStub != null && !pageUrlStub.isNullOrBlank())

  private fun isSiteLink(
    groupUrlStub: String?,
    pageUrlStub: String?
  ) =
    (groupUrlStub.isNullOrBlank()) && (pageUrlStub.isNullOrBlank())

  /**
   * Passes pageUrlStub as given, which may be null or blank on the unsupported-context path.
   */
  private fun getShareableLinkUsingSitePageLinkTemplate(siteUrlStub: String, pageUrlStub: String?): String? {
    return SitePageLinkUriTemplate(uriTemplateProvider).getPageUri(siteUrlStub, pageUrlStub)
  }
}
