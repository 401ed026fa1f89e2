package com.talsatra.uri;

/**
 * Makes URI templates from their text.
 */
interface UriTemplateFactory {
  UriTemplate create(String template);
}
