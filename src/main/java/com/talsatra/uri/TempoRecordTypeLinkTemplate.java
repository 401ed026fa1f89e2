package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.TempoRecordTypeLinkConstants;
import com.torneno.type.cdt.TempoRecordTypeLink;

/**
 * Builds the address of a record type's list, or of a search in it when the link has a query.
 */
public class TempoRecordTypeLinkTemplate {
  static final UriTemplateKey LIST_KEY =
      UriTemplateKey.builder(TempoRecordTypeLinkConstants.QNAME).setRel("x-data-request").build();
  static final UriTemplateKey SEARCH_KEY =
      UriTemplateKey.builder(TempoRecordTypeLinkConstants.QNAME).setRel("x-search").build();
  private final UriTemplate template;
  private final boolean search;

  public TempoRecordTypeLinkTemplate(UriTemplateProvider templateProvider, boolean search) {
    this.search = search;
    template = templateProvider.getUriTemplate(search ? SEARCH_KEY : LIST_KEY);
  }

  /** Null without a template. */
  public String getTempoRecordTypeLinkUri(TempoRecordTypeLink link) {
    if (template == null) {
      return null;
    }
    return search
        ? template.expand(TempoRecordTypeLinkConstants.URLSTUB, link.getUrlstub(), "searchQuery", link.getSearchQuery())
        : template.expand(TempoRecordTypeLinkConstants.URLSTUB, link.getUrlstub(), TempoRecordTypeLinkConstants.VIEW, link.getView());
  }
}
