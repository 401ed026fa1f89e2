package com.talsatra.uri;

import android.net.Uri;

import com.talsatra.android.service.http.UriTemplateExpander;
import com.torneno.core.expr.portable.cdt.SitePageLinkConstants;

/**
 * Builds the address of a site page's data from the site page template.
 */
public class SitesPageUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY = UriTemplateKey.builder(SitePageLinkConstants.QNAME)
      .setRel("x-data-request")
      .build();
  private static final String SITE_URL_STUB = "siteUrlStub";
  private static final String PAGE_URL_STUB = "pageUrlStub";
  private final UriTemplate template;

  public SitesPageUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Whether the server announced site pages, i.e. sites of several pages. */
  public static boolean hasTemplate(UriTemplateProvider templateProvider) {
    return templateProvider != null && templateProvider.getUriTemplate(URI_TEMPLATE_KEY) != null;
  }

  /** Null without a template or either stub. */
  public Uri getPageUri(String siteUrlStub, String pageUrlStub) {
    if (template == null || siteUrlStub == null || pageUrlStub == null) {
      return null;
    }
    return Uri.parse(new UriTemplateExpander(template).expand(SITE_URL_STUB, siteUrlStub, PAGE_URL_STUB, pageUrlStub));
  }
}
