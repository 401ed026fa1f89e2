package com.talsatra.android.service.http;

import com.talsatra.uri.UriTemplate;

/**
 * Expands a URI template from variable names and values given in turn.
 */
public class UriTemplateExpander {
  private final UriTemplate template;

  public UriTemplateExpander(UriTemplate template) {
    this.template = template;
  }

  public String expand(Object... nameValuePairs) {
    return template.expand(nameValuePairs);
  }
}
