package com.talsatra.uri;

/**
 * Collects URI templates into a provider; a later template replaces an earlier one of the same key.
 */
public interface UriTemplateProviderBuilder {
  UriTemplateProviderBuilder addUriTemplate(UriTemplateKey key, UriTemplate template);

  UriTemplateProviderBuilder addUriTemplates(UriTemplateProvider provider);

  UriTemplateProvider build();
}
