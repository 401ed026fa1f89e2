package com.talsatra.android.service.http;

import com.talsatra.android.Json;
import com.talsatra.android.model.JsonTaskForm;
import com.talsatra.android.service.ColumnFormat;
import com.talsatra.android.service.MediaTypes;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseExtractor;

/**
 * Reads what the server answers to a form submission.
 */
public final class SubmissionResponseExtractor {

  private SubmissionResponseExtractor() {
  }

  /**
   * The next legacy form, or null when the submission ended the chain (no content, or a body in
   * another media type than the form's).
   */
  public static class LegacyFormExtractor implements ResponseExtractor<JsonTaskForm> {
    private final MediaType formType;

    public LegacyFormExtractor(ColumnFormat columnFormat) {
      this.formType = columnFormat == ColumnFormat.TWO_COLUMNS
          ? MediaTypes.TALSATRA_MOBILE_TWO_COLUMNS : MediaTypes.TALSATRA_MOBILE_ONE_COLUMN;
    }

    @Override
    public JsonTaskForm extractData(ClientHttpResponse response) throws IOException {
      final MediaType contentType = response.getHeaders().getContentType();
      if (response.getStatusCode() == HttpStatus.NO_CONTENT || contentType == null
          || !formType.getSubtype().equals(contentType.getSubtype())) {
        return null;
      }
      final InputStream body = response.getBody();
      return body == null ? null : Json.m().readValue(body, JsonTaskForm.class);
    }
  }
}
