package com.talsatra.uri;

/**
 * A {...} expression of a URI template, with its operator.
 */
class UriComponentVariable extends UriComponent {
  private final UriOperator operator;

  UriComponentVariable(String rawValue, UriOperator operator) {
    super(rawValue);
    this.operator = operator;
  }

  UriOperator operator() {
    return operator;
  }

  /** The variable names without operator, explode marker or length. */
  String[] names() {
    final String body = operator == UriOperator.SIMPLE ? rawValue() : rawValue().substring(1);
    final String[] names = body.split(",");
    for (int i = 0; i < names.length; i++) {
      names[i] = names[i].replaceAll(":\\d+$", "").replace("*", "").trim();
    }
    return names;
  }
}
