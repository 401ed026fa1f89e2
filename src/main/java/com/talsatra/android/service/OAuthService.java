/*
 * Sends an OAuth callback to the server in one blocking POST. issueCallback finds the callback
 * address among the session's URI templates. When the server gives only a path, it makes the
 * address absolute against the session's avatar URL. It then encodes the callback's query
 * parameters as typed JSON with the session's type service, and checks the reply status. A missing
 * address and a refusal both surface as an IOException.
 */
package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.service.http.TalsatraRequestFactory;
import com.talsatra.uri.UriTemplate;
import com.talsatra.uri.UriTemplateKey;
import com.torneno.core.expr.portable.cdt.OAuthCallbackConstants;
import com.torneno.type.cdt.OAuthCallback;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Completes an OAuth authorization the browser returned to the app: the callback's query
 * parameters are posted, as typed JSON, to the server's OAuth callback address.
 */
public class OAuthService {
  /**
   * Selects the template registered under the OAuth callback type with rel x-data-request.
   */
  static final UriTemplateKey URI_TEMPLATE_KEY =
      UriTemplateKey.builder(OAuthCallbackConstants.QNAME).setRel("x-data-request").build();
  private final TalsatraRequestFactory requestFactory;
  private final SessionManager session;

  @Inject
  public OAuthService(TalsatraRequestFactory requestFactory, SessionManager session) {
    this.requestFactory = requestFactory;
    this.session = session;
  }

  public void issueCallback(OAuthCallback callback) throws IOException {
    // A session with no template provider is treated like a provider without this template.
    final UriTemplate template = session.getUriTemplateProvider() == null ? null
        : session.getUriTemplateProvider().getUriTemplate(URI_TEMPLATE_KEY);
    if (template == null) {
      throw new IOException("The server gave no OAuth callback address");
    }
    Uri target = Uri.parse(template.expand());
    // A relative expansion such as /suite/oauth keeps the avatar URL's scheme and host, but its
    // path and query are replaced by those of the expansion.
    if (!target.isAbsolute()) {
      // Server-relative: resolved against the session's own server address.
      target = session.getUserAvatarUrl().buildUpon().encodedPath(target.getEncodedPath())
          .encodedQuery(target.getEncodedQuery()).build();
    }
    // The body is built before the request is created, so a conversion failure sends nothing.
    final byte[] body = JsonConverter.toJson(callback.getQueryParams(), JsonContextCreator.create(session.getTypeService()))
        .getBytes(StandardCharsets.UTF_8);
    final ClientHttpRequest request = requestFactory.createRequest(URI.create(target.toString()), HttpMethod.POST);
    request.getHeaders().setContentType(MediaTypes.TALSATRA_TV);
    try (OutputStream out = request.getBody()) {
      out.write(body);
    }
    final ClientHttpResponse response = request.execute();
    try {
      // Any status of 400 or above is a refusal; every lower status counts as success.
      if (response.getRawStatusCode() >= 400) {
        throw new IOException("OAuth callback refused with HTTP " + response.getRawStatusCode());
      }
    } finally {
      // The response is closed on both the success path and the refusal path.
      response.close();
    }
  }
}
