package com.talsatra.android.service;

import com.talsatra.android.model.FormNotMobileException;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Legacy form submissions: a 406 answering a submission means the next form is not enabled for
 * mobile; a 400 carries the server's message, read as a form error. File uploads keep the status
 * as an HTTP error.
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
    if (!fileUpload && response.getStatusCode() == HttpStatus.BAD_REQUEST) {
      new OfflineFormResponseErrorHandler().handleError(response);
    }
    super.handleError(response);
  }
}
