/*
 * Holds a request's method and its URI, converted to an OkHttp HttpUrl, with shortcuts for GET and
 * POST.
 */
package com.talsatra.android.service.http;

import com.google.common.base.Preconditions;

import java.net.URI;

import okhttp3.HttpUrl;

import org.springframework.http.HttpMethod;

/**
 * Minimal representation of an HTTP request: its URI and method.
 */
public class RequestAttributes {
  private final HttpUrl uri;
  public final HttpMethod method;

  public RequestAttributes(URI uri, HttpMethod method) {
    // A null URI or method fails here with a NullPointerException before any conversion.
    Preconditions.checkNotNull(uri);
    Preconditions.checkNotNull(method);
    this.uri = HttpUrl.get(uri);
    this.method = method;
  }

  public static RequestAttributes forGet(URI uri) {
    return new RequestAttributes(uri, HttpMethod.GET);
  }

  public static RequestAttributes forPost(URI uri) {
    return new RequestAttributes(uri, HttpMethod.POST);
  }

  public HttpUrl getUri() {
    return uri;
  }
}
