package com.talsatra.android.service.http;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

/**
 * The server asks the user to sign in again in the in-app browser, at the token URL, for the site
 * at the context URL: a 401, which the callers that pass client errors on (the bootstrap fetch)
 * let through.
 */
public class InAppBrowserAuthResponseException extends HttpClientErrorException {
  private final String contextUrl;
  private final String tokenUrl;

  public InAppBrowserAuthResponseException(String contextUrl, String tokenUrl, String message) {
    super(HttpStatus.UNAUTHORIZED, message);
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
