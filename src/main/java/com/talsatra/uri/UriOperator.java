package com.talsatra.uri;

/**
 * The expression operators of RFC 6570, by the character that starts an expression.
 */
enum UriOperator {
  SIMPLE('\0', "", ",", false, UriEncoding.U),
  RESERVED('+', "", ",", false, UriEncoding.UR),
  FRAGMENT('#', "#", ",", false, UriEncoding.UF),
  LABEL('.', ".", ".", false, UriEncoding.U),
  PATH('/', "/", "/", false, UriEncoding.U),
  PATH_PARAMETER(';', ";", ";", true, UriEncoding.U),
  QUERY('?', "?", "&", true, UriEncoding.U),
  QUERY_CONTINUATION('&', "&", "&", true, UriEncoding.U);

  final char opCode;
  final String first;
  final String separator;
  final boolean named;
  final UriEncoding encoding;

  UriOperator(char opCode, String first, String separator, boolean named, UriEncoding encoding) {
    this.opCode = opCode;
    this.first = first;
    this.separator = separator;
    this.named = named;
    this.encoding = encoding;
  }

  /** The operator a character stands for; any other character starts a simple expression. */
  static UriOperator fromOpCode(char c) {
    for (UriOperator operator : values()) {
      if (operator != SIMPLE && operator.opCode == c) {
        return operator;
      }
    }
    return SIMPLE;
  }

  UriComponentVariable toComponent(String rawVar) {
    return new UriComponentVariable(rawVar, this);
  }
}
