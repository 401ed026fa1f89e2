/*
 * Fetches the start template for related action links once and expands it with the record type
 * stub and the two opaque ids, passed in separately rather than as a link.
 */
package com.talsatra.uri;

import com.torneno.core.expr.portable.cdt.InternalRelatedActionLinkConstants;

/**
 * Builds the address that starts a record's related action.
 */
public class InternalRelatedActionLinkUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(InternalRelatedActionLinkConstants.QNAME).setRel("x-start").build();
  private final UriTemplate template;

  public InternalRelatedActionLinkUriTemplate(UriTemplateProvider templateProvider) {
    // A null provider is accepted and leaves the template null, so getInternalRelatedActionLinkUri
    // then returns null instead of failing.
    template = templateProvider == null ? null : templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template. */
  public String getInternalRelatedActionLinkUri(String recordTypeStub, String opaqueRecordId, String opaqueRelatedActionId) {
    return template == null ? null : template.expand(
        InternalRelatedActionLinkConstants.RECORD_TYPE_STUB, recordTypeStub,
        InternalRelatedActionLinkConstants.OPAQUE_RECORD_ID, opaqueRecordId,
        InternalRelatedActionLinkConstants.OPAQUE_RELATED_ACTION_ID, opaqueRelatedActionId);
  }
}
