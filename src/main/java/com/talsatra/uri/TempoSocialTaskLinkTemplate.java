package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.TempoSocialTaskLinkConstants;
import com.torneno.type.cdt.TempoSocialTaskLink;

/**
 * Builds the address of a social task's feed entry from a social task link.
 */
public class TempoSocialTaskLinkTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(TempoSocialTaskLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoSocialTaskLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template. */
  public String getTempoSocialTasksLinkUri(TempoSocialTaskLink link) {
    return template == null ? null : template.expand(TempoSocialTaskLinkConstants.ID, link.getId());
  }
}
