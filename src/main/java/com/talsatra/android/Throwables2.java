/*
 * Classifies failures from Spring REST client calls and turns raw HTTP error responses into Spring
 * exceptions. The predicates look at status codes, timeouts, connection errors, certificate
 * validation and conflicts. The timeout and connection checks unwrap ResourceAccessException one
 * cause at a time to reach the underlying socket error. getErrorMessage parses the body of a
 * client or server HTTP error as JSON and copies its title and message into a ServerMessage.
 * convertStatusCodeToException reads a response's full body and charset and throws the matching
 * exception, which these predicates can then classify.
 */
package com.talsatra.android;

import com.talsatra.android.service.ConflictException;
import com.google.common.base.Throwables;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.cert.CertPathValidatorException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;

public final class Throwables2 {
  /**
   * These two keys are looked up in the parsed JSON error body by getErrorMessage.
   */
  public static final String ERROR_TITLE = "title";
  public static final String ERROR_MESSAGE = "message";

  /**
   * Both fields stay null when the throwable is not an HTTP client or server error, or when the
   * body lacks the keys.
   */
  public static class ServerMessage {
    private String title;
    private String message;

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getMessage() {
      return message;
    }

    public void setMessage(String message) {
      this.message = message;
    }
  }

  private Throwables2() {}

  /**
   * Any throwable that is not an HttpStatusCodeException, null included, gives false, and so does
   * an empty varargs list; for example, a 401 error checked against UNAUTHORIZED and
   * PROXY_AUTHENTICATION_REQUIRED matches on the first entry.
   */
  public static boolean isStatusCode(Throwable e, final HttpStatus... statusCodes) {
    if (!(e instanceof HttpStatusCodeException)) {
      return false;
    }

    final HttpStatus actualStatusCode = ((HttpStatusCodeException) e).getStatusCode();

    for (int i = 0; i < statusCodes.length; i++) {
      if (statusCodes[i].equals(actualStatusCode)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Only ResourceAccessException wrappers are followed, so a timeout nested under any other
   * exception type is not found; the recursion ends at a null cause because instanceof on null is
   * false.
   */
  public static boolean isTimeoutException(final Throwable throwable) {
    if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
      return true;
    } else {
      if (throwable instanceof ResourceAccessException) {
        return isTimeoutException(throwable.getCause());
      } else {
        return false;
      }
    }
  }

  /**
   * SocketTimeoutException is not a SocketException, so a plain read timeout is reported by
   * isTimeoutException and not here, while ConnectException, being a SocketException, counts as a
   * connection failure.
   */
  public static boolean isConnectionException(final Throwable throwable) {
    if (throwable instanceof UnknownHostException || throwable instanceof SocketException) {
      return true;
    } else {
      if (throwable instanceof ResourceAccessException) {
        return isConnectionException(throwable.getCause());
      } else {
        return false;
      }
    }
  }

  public static boolean isSSLHandshakeException(Throwable e) {
    // getRootCause follows the whole cause chain, so this is true only when the deepest cause is a
    // certificate path validation failure.
    return Throwables.getRootCause(e) instanceof CertPathValidatorException;
  }

  public static boolean isAuthenticationException(Throwable throwable) {
    return isNativeAuthResponseException(throwable);
  }

  /**
   * Matches HTTP 401 and 407 responses only.
   */
  public static boolean isNativeAuthResponseException(Throwable e) {
    return isStatusCode(e, HttpStatus.UNAUTHORIZED, HttpStatus.PROXY_AUTHENTICATION_REQUIRED);
  }

  /**
   * Any other throwable returns an empty ServerMessage at once; HTTP errors have their response
   * body decoded from JSON.
   */
  public static ServerMessage getErrorMessage(Throwable throwable) {
    ServerMessage serverMessage = new ServerMessage();
    String responseBodyJson;
    if (throwable instanceof HttpClientErrorException) {
      responseBodyJson = ((HttpClientErrorException) throwable).getResponseBodyAsString();
    } else if (throwable instanceof HttpServerErrorException) {
      responseBodyJson = ((HttpServerErrorException) throwable).getResponseBodyAsString();
    } else {
      return serverMessage;
    }

    // The empty map is the fallback when parsing throws, so the lookups below then yield null
    // title and message.
    HashMap responseBody = new HashMap<>();
    try {
      responseBody = Json.m().readValue(responseBodyJson, Json.MAP_TYPE_REFERENCE);
    } catch (IOException e) {}

    // A non-string value under either key makes the cast throw ClassCastException.
    serverMessage.setTitle((String) responseBody.get(ERROR_TITLE));
    serverMessage.setMessage((String) responseBody.get(ERROR_MESSAGE));
    return serverMessage;
  }

  public static boolean isConflictException(Throwable throwable) {
    return throwable instanceof ConflictException;
  }

  /**
   * Every branch throws, so the declared return type only lets callers write throw
   * convertStatusCodeToException(response); a 404 becomes HttpClientErrorException, a 503 becomes
   * HttpServerErrorException, and a 3xx becomes RestClientException.
   */
  public static RuntimeException convertStatusCodeToException(ClientHttpResponse response) throws IOException {
    HttpStatus statusCode = response.getStatusCode();
    switch (statusCode.series()) {
      case CLIENT_ERROR:
        throw new HttpClientErrorException(statusCode, response.getStatusText(), getResponseBodyBytes(response), getCharset(response));
      case SERVER_ERROR:
        throw new HttpServerErrorException(statusCode, response.getStatusText(), getResponseBodyBytes(response), getCharset(response));
      default:
        throw new RestClientException("Unknown status code [" + statusCode + "]");
    }
  }

  /**
   * Reads the body stream to its end in 16 KB chunks and returns all the bytes, which are empty
   * for an empty body.
   */
  private static byte[] getResponseBodyBytes(ClientHttpResponse response) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    InputStream in = response.getBody();
    byte[] buffer = new byte[16384];
    for (int bytesRead; (bytesRead = in.read(buffer, 0, buffer.length)) != -1; ) {
      baos.write(buffer, 0, bytesRead);
    }
    baos.flush();
    return baos.toByteArray();
  }

  /**
   * Returns null when there is no Content-Type header or it carries no charset parameter, and that
   * null is passed as-is to the exception constructors.
   */
  private static Charset getCharset(ClientHttpResponse response) {
    HttpHeaders headers = response.getHeaders();
    MediaType contentType = headers.getContentType();
    return (contentType != null ? contentType.getCharSet() : null);
  }

}
