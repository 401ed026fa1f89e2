package com.talsatra.uri;

/**
 * Checks a template's syntax and makes it.
 */
class UriTemplateFactoryImpl implements UriTemplateFactory {
  @Override
  public UriTemplate create(String template) {
    UriUtils.tokenize(template);
    return new UriTemplate(template);
  }
}
