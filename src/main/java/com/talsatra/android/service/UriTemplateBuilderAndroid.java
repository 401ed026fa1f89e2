/*
 * Parses every Link header value first and then the body's templates text, all into one shared
 * builder, and keeps the resulting provider. Each LINK match yields a template and its attributes.
 * Only entries carrying a dt attribute become keys. The count of templates added decides whether a
 * provider is built at all.
 */
package com.talsatra.android.service;

import com.talsatra.android.service.http.SpringHttpHeaders;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateKey;
import com.talsatra.uri.UriTemplateProvider;
import com.talsatra.uri.UriTemplateProviderBuilder;
import com.talsatra.uri.UriTemplateProviderBuilderImpl;
import com.talsatra.uri.UriParseException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import timber.log.Timber;

/**
 * Reads the URI templates a response announces, from its Link headers and from the templates text
 * of its body, both written as {@code <template>; rel="..."; type="..."; dt="..."} separated by
 * commas (the form UriTemplateUtils.buildUriTemplateString writes).
 */
public class UriTemplateBuilderAndroid {
  /**
   * Namespace given to dt values that are bare local names. A dt value starting with "{" carries
   * its own namespace in QName.valueOf form, e.g. "{urn:x}Task".
   */
  static final String TYPES_NAMESPACE = "http://www.talsatra.com/ae/types/2009";
  /**
   * Group 1 is the text inside the angle brackets; group 2 is the run of ; name="value" attributes
   * after it. For example, <x/{id}>; rel="edit"; dt="Task" gives group 1 x/{id} and group 2 ;
   * rel="edit"; dt="Task".
   */
  private static final Pattern LINK = Pattern.compile("<([^>]*)>((?:\\s*;\\s*[A-Za-z]+\\s*=\\s*\"[^\"]*\")*)");
  private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z]+)\\s*=\\s*\"([^\"]*)\"");

  private final UriTemplateProvider provider;

  public UriTemplateBuilderAndroid(SpringHttpHeaders headers, String uriTemplates) {
    final UriTemplateProviderBuilder builder = new UriTemplateProviderBuilderImpl();
    // Counts the templates added across all sources. It stays zero if nothing was added, which
    // leads to a null provider.
    int found = 0;
    final List<String> linkHeaders = headers == null ? null : headers.get("Link");
    if (linkHeaders != null) {
      for (String header : linkHeaders) {
        found += parse(header, builder);
      }
    }
    if (uriTemplates != null) {
      found += parse(uriTemplates, builder);
    }
    // build() is only called when at least one template was added, so a response without templates
    // gives null rather than an empty provider.
    provider = found == 0 ? null : builder.build();
  }

  private static int parse(String text, UriTemplateProviderBuilder builder) {
    int found = 0;
    final Matcher link = LINK.matcher(text);
    while (link.find()) {
      String rel = null;
      String type = null;
      String datatype = null;
      final Matcher attribute = ATTRIBUTE.matcher(link.group(2));
      while (attribute.find()) {
        // Attributes other than rel, type and dt are ignored. A name that appears twice keeps its
        // last value.
        switch (attribute.group(1)) {
          case "rel":
            rel = attribute.group(2);
            break;
          case "type":
            type = attribute.group(2);
            break;
          case "dt":
            datatype = attribute.group(2);
            break;
          default:
            break;
        }
      }
      // Entries without dt are skipped and not counted, because the template key is built from the
      // datatype name.
      if (datatype == null) {
        continue;
      }
      final QName qName = datatype.startsWith("{") ? QName.valueOf(datatype) : new QName(TYPES_NAMESPACE, datatype);
      // A template that UriTemplate rejects is logged and skipped, and the rest of the text is
      // still parsed. rel and type may still be null and are passed on as null.
      try {
        builder.addUriTemplate(UriTemplateKey.builder(qName).setRel(rel).setType(type).build(), new UriTemplate(link.group(1)));
        found++;
      } catch (UriParseException e) {
        Timber.w(e, "Skipping a malformed URI template");
      }
    }
    return found;
  }

  /** Null when the response announced no templates. */
  public UriTemplateProvider getUriTemplateProvider() {
    return provider;
  }
}
