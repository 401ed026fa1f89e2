package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.TempoReportLinkConstants;
import com.torneno.type.cdt.TempoReportLink;

/**
 * Builds the address of a report from a Tempo report link's url stub.
 */
public class TempoReportLinkTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(TempoReportLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoReportLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template. */
  public String getTempoReportLinkUri(TempoReportLink link) {
    return template == null ? null : template.expand(TempoReportLinkConstants.URLSTUB, link.getUrlstub());
  }
}
