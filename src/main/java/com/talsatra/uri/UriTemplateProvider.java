package com.talsatra.uri;

import java.util.Map;

/**
 * The URI templates a server announced, by key.
 */
public interface UriTemplateProvider {
  /**
   * The template for the key, or null when the server announced none.
   */
  UriTemplate getUriTemplate(UriTemplateKey key);

  Map<UriTemplateKey, UriTemplate> getUriTemplates();
}
