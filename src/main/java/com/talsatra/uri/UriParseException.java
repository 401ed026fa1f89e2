package com.talsatra.uri;

/**
 * A URI template, or a URI matched against one, is malformed.
 */
public class UriParseException extends RuntimeException {
  public UriParseException(String message) {
    super(message);
  }
}
