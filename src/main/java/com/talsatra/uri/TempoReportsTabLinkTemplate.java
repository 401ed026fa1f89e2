package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.TempoReportsTabLinkConstants;
import com.torneno.type.cdt.TempoReportsTabLink;

/**
 * Builds the address of a reports search from a reports tab link with a search query.
 */
public class TempoReportsTabLinkTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(TempoReportsTabLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoReportsTabLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template. */
  public String getTempoReportsTabUri(TempoReportsTabLink link) {
    return template == null ? null
        : template.expand(TempoReportsTabLinkConstants.VIEW, link.getView(), "searchQuery", link.getSearchQuery());
  }
}
