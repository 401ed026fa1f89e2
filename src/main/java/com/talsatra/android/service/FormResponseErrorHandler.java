package com.talsatra.android.service;

import com.talsatra.android.model.FormNotMobileException;

import java.io.IOException;

import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Form loads: a 406 means the form is not enabled for mobile; other failures are read as form
 * error messages.
 */
public class FormResponseErrorHandler extends OfflineFormResponseErrorHandler {

  @Override
  public void handleError(ClientHttpResponse response) throws IOException {
    if (response.getStatusCode() == HttpStatus.NOT_ACCEPTABLE) {
      throw new FormNotMobileException(response.getStatusText());
    }
    super.handleError(response);
  }
}
