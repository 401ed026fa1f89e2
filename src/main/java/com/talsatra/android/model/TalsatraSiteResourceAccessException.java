package com.talsatra.android.model;

/**
 * The site's sign-in address answered, but not as a site of this server: the address is invalid.
 */
public class TalsatraSiteResourceAccessException extends RuntimeException {
  public TalsatraSiteResourceAccessException(String siteUri) {
    super("No site resource at " + siteUri);
  }
}
