package com.talsatra.uri;

import android.net.Uri;

import com.torneno.core.expr.portable.cdt.NewsEntryLinkConstants;
import com.torneno.type.cdt.NewsEntryLink;

/**
 * Builds the address of a news entry with its reactions; servers without the template fall back to
 * TempoNewsEntryUriTemplate.
 */
public class NewsEntryUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(NewsEntryLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public NewsEntryUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  public boolean isSupported() {
    return template != null;
  }

  /** The entry's address; a relative one is resolved against baseUri. */
  public String getEntryUri(NewsEntryLink link, Uri baseUri) {
    return TempoNewsEntryUriTemplate.resolve(template.expand(NewsEntryLinkConstants.ENTRY, link.getEntry()), baseUri);
  }
}
