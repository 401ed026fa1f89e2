package com.talsatra.android.service.http;

import java.util.List;

import org.springframework.http.HttpHeaders;

/**
 * Spring's HTTP headers seen through the few operations the shared header helpers use.
 */
public class SpringHttpHeaders {
  private final HttpHeaders headers;

  public SpringHttpHeaders(HttpHeaders headers) {
    this.headers = headers;
  }

  public String getFirst(String name) {
    return headers.getFirst(name);
  }

  public List<String> get(String name) {
    return headers.get(name);
  }

  public void set(String name, String value) {
    headers.set(name, value);
  }

  public void add(String name, String value) {
    headers.add(name, value);
  }
}
