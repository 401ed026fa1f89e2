/*
 * Buffers a request body in memory; when Spring executes the request, the headers and bytes go to
 * TalsatraRequestFactory.execute, which decides how to answer and can call send to reach the
 * network. send runs the OkHttp call synchronously and returns a fully buffered
 * CustomClientHttpResponse.
 */
package com.talsatra.android.service.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.AbstractClientHttpRequest;
import org.springframework.http.client.ClientHttpResponse;

/**
 * One request of the app's REST templates, run through the request factory. Callers mark a
 * request with the static helpers below; the marks steer caching and offline handling in
 * TalsatraRequestFactory and are never sent to the server, except the trace mark, which the
 * tracing interceptor reads and strips.
 */
public class TalsatraRequest extends AbstractClientHttpRequest {
  static final String ALWAYS_FETCH_FROM_SERVER = "X-Android-Offline-Always-Fetch";
  static final String OFFLINE_TASK_FORM = "X-Android-Offline-Task-Form";
  static final String OFFLINE_FORM_ATTACHMENT = "X-Android-Offline-Form-Attachment";
  static final String ONLINE_ONLY = "X-Android-Online-Only";
  static final String SITE_DATA = "X-Android-Site-Data";
  static final String SITES_ALL_LIST = "X-Android-Sites-All-List";
  static final String MODERN_STATIC_OFFLINE = "X-Android-Modern-Static-Offline";
  static final String TRACE_NETWORK_REQUEST = "X-Android-Trace-Network-Request";
  /**
   * The marks send strips. TRACE_NETWORK_REQUEST is left out so it still reaches the interceptor;
   * its value is a header name rather than "true", so isMarked never reports it.
   */
  static final String[] MARKS = {ALWAYS_FETCH_FROM_SERVER, OFFLINE_TASK_FORM, OFFLINE_FORM_ATTACHMENT, ONLINE_ONLY,
      SITE_DATA, SITES_ALL_LIST, MODERN_STATIC_OFFLINE};

  private final TalsatraRequestFactory factory;
  private final URI uri;
  private final HttpMethod method;
  /**
   * Filled through getBodyInternal before execution. When nothing was written it stays empty,
   * which send treats as no body for methods other than POST and PUT.
   */
  private final ByteArrayOutputStream body = new ByteArrayOutputStream();

  TalsatraRequest(TalsatraRequestFactory factory, URI uri, HttpMethod method) {
    this.factory = factory;
    this.uri = uri;
    this.method = method;
  }

  public static void markAsOfflineRequestAlwaysFetchFromServer(HttpHeaders headers) {
    headers.set(ALWAYS_FETCH_FROM_SERVER, "true");
  }

  public static void markAsOfflineTaskForm(HttpHeaders headers) {
    headers.set(OFFLINE_TASK_FORM, "true");
  }

  public static void markAsOfflineFormAttachment(HttpHeaders headers) {
    headers.set(OFFLINE_FORM_ATTACHMENT, "true");
  }

  public static void markAsOnlineOnly(HttpHeaders headers) {
    headers.set(ONLINE_ONLY, "true");
  }

  public static void markAsSiteData(HttpHeaders headers) {
    headers.set(SITE_DATA, "true");
  }

  public static void markAsSitesAllList(HttpHeaders headers) {
    headers.set(SITES_ALL_LIST, "true");
  }

  public static void markAsModernStaticOffline(HttpHeaders headers) {
    headers.set(MODERN_STATIC_OFFLINE, "true");
  }

  public static void markToTraceNetworkRequest(HttpHeaders headers, NetworkTraceHeaderType type) {
    headers.set(TRACE_NETWORK_REQUEST, type.getHeaderName());
  }

  /**
   * Only the literal "true" as the first value counts; a missing header or any other value reads
   * as unmarked.
   */
  static boolean isMarked(HttpHeaders headers, String mark) {
    return "true".equals(headers.getFirst(mark));
  }

  @Override
  public HttpMethod getMethod() {
    return method;
  }

  @Override
  public URI getURI() {
    return uri;
  }

  @Override
  protected OutputStream getBodyInternal(HttpHeaders headers) {
    return body;
  }

  @Override
  protected ClientHttpResponse executeInternal(HttpHeaders headers) throws IOException {
    return factory.execute(this, headers, body.toByteArray());
  }

  /** Sends the request over OkHttp, without the marks, and reads the whole response. */
  CustomClientHttpResponse send(okhttp3.OkHttpClient client, HttpHeaders headers, byte[] bytes) throws IOException {
    final Request.Builder builder = new Request.Builder().url(uri.toString());
    // Header names are compared with the marks without regard to case, so a mark set in any case
    // is dropped.
    for (Map.Entry<String, List<String>> header : headers.entrySet()) {
      if (isMark(header.getKey())) {
        continue;
      }
      for (String value : header.getValue()) {
        builder.addHeader(header.getKey(), value);
      }
    }
    final String contentType = headers.getFirst("Content-Type");
    RequestBody requestBody = null;
    // POST and PUT always get a body, even an empty one, because OkHttp requires one for them.
    // Other methods get one only when bytes were written: a DELETE with no bytes sends no body,
    // while a DELETE with 10 bytes sends them.
    if (method == HttpMethod.POST || method == HttpMethod.PUT || bytes.length > 0) {
      requestBody = RequestBody.create(bytes, contentType == null ? null : MediaType.parse(contentType));
    }
    // GET and HEAD never carry a body, because OkHttp rejects one for them, even if bytes were
    // buffered.
    builder.method(method.name(), method == HttpMethod.GET || method == HttpMethod.HEAD ? null : requestBody);
    // try-with-resources closes the OkHttp response once the body has been read into memory, so
    // the returned response holds no connection.
    try (Response response = client.newCall(builder.build()).execute()) {
      final HttpHeaders responseHeaders = new HttpHeaders();
      for (String name : response.headers().names()) {
        // Keeps every value of a repeated header, such as several Set-Cookie lines.
        responseHeaders.put(name, response.headers(name));
      }
      final ResponseBody responseBody = response.body();
      // A missing body becomes an empty array inside CustomClientHttpResponse.
      return new CustomClientHttpResponse(response.code(), response.message(), responseHeaders,
          responseBody == null ? null : responseBody.bytes());
    }
  }

  private static boolean isMark(String name) {
    for (String mark : MARKS) {
      if (mark.equalsIgnoreCase(name)) {
        return true;
      }
    }
    return false;
  }
}
