package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.SiteLinkConstants;

/**
 * Builds the address of a site's navigation (its header and tabs) from the server's site template.
 */
public class SitesNavigationUriTemplate {
  static final String REL_SITE_NAVIGATION = "x-navigation";
  private static final String SITE_URL_STUB = "siteUrlStub";
  static final UriTemplateKey URI_TEMPLATE_KEY = UriTemplateKey.builder(SiteLinkConstants.QNAME)
      .setRel(REL_SITE_NAVIGATION)
      .build();

  private final UriTemplate template;

  public SitesNavigationUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null when the server announced no navigation template or the stub is null. */
  public String getNavigationUri(String siteUrlStub) {
    if (template == null || siteUrlStub == null) {
      return null;
    }
    return template.expand(SITE_URL_STUB, siteUrlStub);
  }
}
