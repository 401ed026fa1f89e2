package com.torneno.type.cdt;

/**
 * Implemented by the models that have a http methods.
 */
public interface HasHttpMethods {
  String getHttpMethod();
}
