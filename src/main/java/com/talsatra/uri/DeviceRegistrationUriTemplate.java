/*
 * Looks up the server's device registration template once at construction and expands it with no
 * variables. The static check lets callers test for the template without building an instance.
 */
package com.talsatra.uri;

import javax.xml.namespace.QName;

/**
 * The address where the app registers the device's push token.
 */
public class DeviceRegistrationUriTemplate {
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(new QName(UriTemplateProviderBuilderImpl.TYPES_NAMESPACE, "DeviceRegistration")).setRel("x-data-request").build();
  private final UriTemplate template;

  public DeviceRegistrationUriTemplate(UriTemplateProvider templateProvider) {
    template = templateProvider.getUriTemplate(URI_TEMPLATE_KEY);
  }

  /**
   * Asks the provider directly, so callers need no instance.
   */
  public static boolean hasTemplate(UriTemplateProvider templateProvider) {
    return templateProvider.getUriTemplate(URI_TEMPLATE_KEY) != null;
  }

  /** Null without a template. */
  public String getDeviceRegistrationUrl() {
    return template == null ? null : template.expand();
  }
}
