/*
 * Parses the upload answer with the mapper from Json.m(). Status and content type are not checked
 * first, so a body that is not the expected JSON surfaces as Jackson's IOException.
 */
package com.talsatra.android.service.http;

import com.talsatra.android.Json;
import com.talsatra.android.model.InlineFileUploadResponse;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseExtractor;

/**
 * Reads the JSON answer of an inline file upload.
 */
public class InlineFileUploadResponseExtractor implements ResponseExtractor<InlineFileUploadResponse> {

  @Override
  public InlineFileUploadResponse extractData(ClientHttpResponse response) throws IOException {
    return Json.m().readValue(response.getBody(), InlineFileUploadResponse.class);
  }
}
