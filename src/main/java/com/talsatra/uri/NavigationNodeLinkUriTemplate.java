package com.talsatra.uri;

import android.net.Uri;

import com.talsatra.android.service.http.UriTemplateExpander;
import com.torneno.core.expr.portable.cdt.NavigationNodeLinkConstants;

import java.util.Map;

/**
 * Builds the address of a site page inside a page group, with the page's context parameters.
 */
public class NavigationNodeLinkUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(NavigationNodeLinkConstants.QNAME).setRel("x-sites-app-page-with-context").build();
  private final UriTemplate template;

  public NavigationNodeLinkUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template or a stub. */
  public Uri getPageUri(String siteUrlStub, String groupUrlStub, String pageUrlStub, Map<String, String> contextParameters) {
    if (template == null || siteUrlStub == null || groupUrlStub == null || pageUrlStub == null) {
      return null;
    }
    final String expanded = new UriTemplateExpander(template).expand("siteUrlStub", siteUrlStub,
        "groupUrlStub", groupUrlStub, "pageUrlStub", pageUrlStub, "contextParameters", contextParameters);
    // The '$' qualifier of context parameters stays unescaped, as in SitesPageWithContextUriTemplate.
    return Uri.parse(expanded.replace("%24", "$"));
  }
}
