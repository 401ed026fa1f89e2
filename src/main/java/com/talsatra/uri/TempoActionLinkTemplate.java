package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The template of the links to actions.
 */
public class TempoActionLinkTemplate {
  /** The link's attribute that holds the action's opaque id. */
  public static final QName OPAQUE_ACTION_ID = QName.valueOf("opaqueActionId");
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "TempoActionLink")).setRel("x-data-request").build();
  private final UriTemplate template;

  public TempoActionLinkTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /** The address of the action with this opaque id; null without a template or an id. */
  public String getActionUri(String opaqueActionId) {
    return template == null || opaqueActionId == null ? null : template.expand("opaqueActionId", opaqueActionId);
  }
}
