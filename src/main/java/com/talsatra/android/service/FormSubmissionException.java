package com.talsatra.android.service;

import org.springframework.web.client.RestClientException;

import java.util.Collections;
import java.util.List;

/**
 * The server refused a form or upload, with its error messages for the form.
 */
public class FormSubmissionException extends RestClientException {
  private final List<?> formErrors;

  public FormSubmissionException(String message, List<?> formErrors) {
    super(message);
    this.formErrors = formErrors == null ? Collections.emptyList() : formErrors;
  }

  public List<?> getFormErrors() {
    return formErrors;
  }
}
