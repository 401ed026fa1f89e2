package com.talsatra.uri;

import com.torneno.type.cdt.RecordLink;

import javax.xml.namespace.QName;

/**
 * Builds the address of a record's dashboard from a record link.
 */
public class RecordUriTemplate {
  /** The link's attribute that holds the record's reference. */
  public static final QName Q_NAME_RECORD_REF = QName.valueOf("recordRef");
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "RecordLink")).setRel("x-web-bookmark").build();
  private final UriTemplate template;

  public RecordUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  public UriTemplate getRecordUriTemplate() {
    return template;
  }

  /** Null without a template. */
  public String getRecordDashboardUrl(RecordLink recordLink) {
    return template == null ? null
        : template.expand("recordRef", recordLink.getRecordRef(), "dashboard", recordLink.getDashboard());
  }
}
