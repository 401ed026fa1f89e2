package com.talsatra.uri;

/**
 * Literal text of a URI template.
 */
class UriComponentLiteral extends UriComponent {
  UriComponentLiteral(String text) {
    super(text);
  }
}
