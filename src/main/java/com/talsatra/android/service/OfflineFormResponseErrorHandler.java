/*
 * Turns form-load failures with status 400, 403, 404 or 500 into a TalsatraServerException when
 * the body parses as a ListLoadErrorMessage, so callers get the server's title, message and error
 * code along with the raw body. Blank bodies, unparsable bodies and all other statuses go to the
 * parent handler instead.
 */
package com.talsatra.android.service;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.model.TalsatraServerException;
import com.talsatra.android.model.ListLoadErrorMessage;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

import timber.log.Timber;

/**
 * ResponseErrorHandler that parses form related error messages from failed form loads and
 * attempts to parse and interpret them, ultimately turning any resulting failures into
 * {@link TalsatraServerException} to correctly communicate failure states.
 */
public class OfflineFormResponseErrorHandler extends TalsatraResponseErrorHandler {

  @Override
  public void handleError(ClientHttpResponse response) throws IOException {
    HttpStatus status = response.getStatusCode();
    if (status == HttpStatus.NOT_FOUND || status == HttpStatus.FORBIDDEN || status == HttpStatus.INTERNAL_SERVER_ERROR
        || status == HttpStatus.BAD_REQUEST) {
      // InputStreamReader is given no charset here, so the body is decoded with the platform
      // default.
      String responseBody = CharStreams.toString(new InputStreamReader(response.getBody()));

      ListLoadErrorMessage message = null;
      if (!Utils.isStringBlank(responseBody)) {
        try {
          // A parse failure is logged and leaves message null, which sends the response on to the
          // parent handler.
          message = Json.m().readValue(responseBody, ListLoadErrorMessage.class);
        } catch (Exception e) {
          Timber.e(e, "Could not parse form load error message, delegating to default handler.");
        }
      }
      if (message != null) {
        // The raw body goes with the exception alongside the parsed title, message and error.
        throw new TalsatraServerException(message.getTitle(), message.getMessage(), message.getError(), responseBody);
      }
    }

    // Reached for other statuses and for blank or unparsable bodies.
    super.handleError(response);
  }

}
