/*
 * Turns a news entry id, taken from either link type, into an address. With the server's template,
 * it expands the id and resolves the result against baseUri. Without the template, it appends the
 * id to baseUri as a path segment.
 */
package com.talsatra.uri;

import android.net.Uri;

import com.torneno.core.expr.portable.cdt.TempoNewsEntryLinkConstants;
import com.torneno.type.cdt.NewsEntryLink;
import com.torneno.type.cdt.TempoNewsEntryLink;

/**
 * Builds the address of a Tempo news entry; without a template the entry is read under the feed
 * at baseUri.
 */
public class TempoNewsEntryUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(TempoNewsEntryLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoNewsEntryUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  public String getEntryUri(TempoNewsEntryLink link, Uri baseUri) {
    return getEntryUri(link.getEntry(), baseUri);
  }

  public String getEntryUri(NewsEntryLink link, Uri baseUri) {
    return getEntryUri(link.getEntry(), baseUri);
  }

  private String getEntryUri(String entryId, Uri baseUri) {
    if (template == null) {
      // baseUri must be non-null on this branch; appendPath encodes the id as a single segment.
      return baseUri.buildUpon().appendPath(entryId).build().toString();
    }
    return resolve(template.expand(TempoNewsEntryLinkConstants.ENTRY, entryId), baseUri);
  }

  static String resolve(String expanded, Uri baseUri) {
    // An absolute expansion is kept as is. A relative one keeps baseUri's scheme and authority but
    // replaces its whole path, e.g. entries/7 over a base with path /feed gives path /entries/7.
    if (Uri.parse(expanded).isAbsolute() || baseUri == null) {
      return expanded;
    }
    return baseUri.buildUpon().encodedPath(expanded.startsWith("/") ? expanded : "/" + expanded).build().toString();
  }
}
