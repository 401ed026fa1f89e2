package com.talsatra.uri;

import android.net.Uri;

import com.torneno.core.expr.portable.cdt.ReportLinkConstants;
import com.torneno.type.cdt.ReportLink;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Builds the address of a report from a report link: the template's variables are the link's
 * attributes (the report's opaque id).
 */
public class ReportLinkTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(ReportLinkConstants.QNAME).setRel("x-data-request").build();
  private final UriTemplate template;

  public ReportLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** Null without a template. */
  public Uri getReportLinkUri(ReportLink link) {
    if (template == null) {
      return null;
    }
    Map<String, Object> params = new HashMap<>();
    for (Map.Entry<QName, String> attribute : link.getForeignAttributes().entrySet()) {
      params.put(attribute.getKey().getLocalPart(), attribute.getValue());
    }
    return Uri.parse(template.expand(params));
  }
}
