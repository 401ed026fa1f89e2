package com.talsatra.uri;

/**
 * A piece of a tokenized URI template: literal text or a {...} expression.
 */
abstract class UriComponent {
  private final String rawValue;

  UriComponent(String rawValue) {
    this.rawValue = rawValue;
  }

  /** The text as written in the template, without braces. */
  String rawValue() {
    return rawValue;
  }
}
