/*
 * Looks up two bookmark templates for related action links, told apart only by the sites type on
 * one key. Either is expanded with the link's record type stub, opaque record id and opaque
 * related action id. The sites form also takes the site and page stubs from the caller. Each
 * template is fetched once at construction, and a missing one makes its method return null.
 */
package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.InternalRelatedActionLinkConstants;
import com.torneno.type.cdt.InternalRelatedActionLink;

/**
 * Builds the shareable web address of a record's related action, in Tempo or on a site page.
 */
public class InternalRelatedActionLinkTemplate {
  static final UriTemplateKey TEMPO_KEY =
      UriTemplateKey.builder(InternalRelatedActionLinkConstants.QNAME).setRel("x-web-bookmark").build();
  /**
   * Same name and rel as TEMPO_KEY; only the type separates the two, so the provider can hold a
   * different template for each.
   */
  static final UriTemplateKey SITES_KEY =
      UriTemplateKey.builder(InternalRelatedActionLinkConstants.QNAME).setRel("x-web-bookmark").setType("sites").build();
  private final UriTemplate tempoTemplate;
  private final UriTemplate sitesTemplate;

  public InternalRelatedActionLinkTemplate(UriTemplateProvider templateProvider) {
    tempoTemplate = templateProvider.getUriTemplate(TEMPO_KEY);
    sitesTemplate = templateProvider.getUriTemplate(SITES_KEY);
  }

  /** Null without a template. */
  public String getShareableLinkForTempo(InternalRelatedActionLink link) {
    return tempoTemplate == null ? null : tempoTemplate.expand(
        InternalRelatedActionLinkConstants.RECORD_TYPE_STUB, link.getRecordTypeStub(),
        InternalRelatedActionLinkConstants.OPAQUE_RECORD_ID, link.getOpaqueRecordId(),
        InternalRelatedActionLinkConstants.OPAQUE_RELATED_ACTION_ID, link.getOpaqueRelatedActionId());
  }

  /** Null without a template. */
  public String getShareableLinkForSites(InternalRelatedActionLink link, String siteUrlStub, String pageUrlStub) {
    return sitesTemplate == null ? null : sitesTemplate.expand(
        "siteUrlStub", siteUrlStub, "pageUrlStub", pageUrlStub,
        InternalRelatedActionLinkConstants.RECORD_TYPE_STUB, link.getRecordTypeStub(),
        InternalRelatedActionLinkConstants.OPAQUE_RECORD_ID, link.getOpaqueRecordId(),
        InternalRelatedActionLinkConstants.OPAQUE_RELATED_ACTION_ID, link.getOpaqueRelatedActionId());
  }
}
