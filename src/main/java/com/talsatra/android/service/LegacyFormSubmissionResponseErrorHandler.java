package com.talsatra.android.service;

import com.talsatra.android.model.FormNotMobileException;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Legacy form submissions: a 406 answering a submission means the next form is not enabled for
 * mobile. File uploads keep the status as an HTTP error.
 */
public class LegacyFormSubmissionResponseErrorHandler extends TalsatraResponseErrorHandler {
  private final boolean fileUpload;

  public LegacyFormSubmissionResponseErrorHandler(boolean fileUpload) {
    this.fileUpload = fileUpload;
  }

  @Override
  public void handleError(ClientHttpResponse response) throws IOException {
    if (!fileUpload && response.getStatusCode() == HttpStatus.NOT_ACCEPTABLE) {
      throw new FormNotMobileException(response.getStatusText());
    }
    super.handleError(response);
  }
}
