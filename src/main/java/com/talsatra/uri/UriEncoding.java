package com.talsatra.uri;

/**
 * How expanded values are encoded: U keeps only unreserved characters, UR also the reserved ones,
 * UF the characters allowed in a fragment.
 */
enum UriEncoding {
  U,
  UR,
  UF
}
