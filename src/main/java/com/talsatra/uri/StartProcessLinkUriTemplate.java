package com.talsatra.uri;

import com.torneno.type.cdt.StartProcessLink;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The template of the links that start a process.
 */
public class StartProcessLinkUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "ProcessModel")).setRel("x-start").build();
  private final UriTemplate template;

  public StartProcessLinkUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** The address that starts the link's process: the template's variables are the link's attributes. */
  public String getStartProcessUri(StartProcessLink link) {
    if (template == null) {
      return null;
    }
    Map<String, Object> params = new HashMap<>();
    for (Map.Entry<QName, String> attribute : link.getForeignAttributes().entrySet()) {
      params.put(attribute.getKey().getLocalPart(), attribute.getValue());
    }
    return template.expand(params);
  }
}
