package com.talsatra.android.service.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

/**
 * A response whose body is held in memory, so it can be read by the caller and stored in the
 * response cache.
 */
public class CustomClientHttpResponse implements ClientHttpResponse {
  private final int statusCode;
  private final String statusText;
  private final HttpHeaders headers;
  private final byte[] body;

  public CustomClientHttpResponse(int statusCode, String statusText, HttpHeaders headers, byte[] body) {
    this.statusCode = statusCode;
    this.statusText = statusText;
    this.headers = headers;
    this.body = body == null ? new byte[0] : body;
  }

  /** A fresh stream over the whole body on each call. */
  public InputStream getContentStream() {
    return new ByteArrayInputStream(body);
  }

  @Override
  public HttpStatus getStatusCode() throws IOException {
    return HttpStatus.valueOf(statusCode);
  }

  @Override
  public int getRawStatusCode() {
    return statusCode;
  }

  @Override
  public String getStatusText() {
    return statusText;
  }

  @Override
  public HttpHeaders getHeaders() {
    return headers;
  }

  @Override
  public InputStream getBody() {
    return getContentStream();
  }

  @Override
  public void close() {
  }
}
