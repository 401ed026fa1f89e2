package com.talsatra.android.service.http;

import org.springframework.web.client.RestClientException;

/**
 * The server asks the user to sign in again in the in-app browser, at the token URL, for the site
 * at the context URL.
 */
public class InAppBrowserAuthResponseException extends RestClientException {
  private final String contextUrl;
  private final String tokenUrl;

  public InAppBrowserAuthResponseException(String contextUrl, String tokenUrl, String message) {
    super(message);
    this.contextUrl = contextUrl;
    this.tokenUrl = tokenUrl;
  }

  public String getContextUrl() {
    return contextUrl;
  }

  public String getTokenUrl() {
    return tokenUrl;
  }
}
