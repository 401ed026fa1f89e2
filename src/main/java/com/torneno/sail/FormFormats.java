package com.torneno.sail;

/**
 * The layout a client asks its forms in.
 */
public enum FormFormats {
  PHONE,
  TABLET
}
