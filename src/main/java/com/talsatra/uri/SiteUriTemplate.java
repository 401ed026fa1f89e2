package com.talsatra.uri;

import android.net.Uri;

import com.torneno.core.expr.portable.cdt.SiteLinkConstants;

/**
 * Builds the address of a site's data from the server's site template.
 */
public class SiteUriTemplate {
  static final String REL_SITE_DATA = "x-data-request";
  private static final String SITE_URL_STUB = "siteUrlStub";
  static final UriTemplateKey URI_TEMPLATE_KEY = UriTemplateKey.builder(SiteLinkConstants.QNAME)
      .setRel(REL_SITE_DATA)
      .build();

  private final UriTemplate siteTemplate;

  public SiteUriTemplate(UriTemplateProvider templateProvider) {
    siteTemplate = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /**
   * Null when the server announced no site template or the stub is null.
   */
  public Uri getSiteUrl(String siteUrlStub) {
    if (siteTemplate == null || siteUrlStub == null) {
      return null;
    }
    return Uri.parse(siteTemplate.expand(SITE_URL_STUB, siteUrlStub));
  }
}
