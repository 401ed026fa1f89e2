/*
 * Serves as the RestTemplate callback for a legacy form submission. It sets XML as the content
 * type and an Accept header chosen by column format, then writes the table through the XML
 * converter into the body. SubmissionResponseExtractor.LegacyFormExtractor chooses the same media
 * type from the column format and returns null for any other.
 */
package com.talsatra.android.service.http;

import com.talsatra.android.model.LabelValueTable;
import com.talsatra.android.service.ColumnFormat;
import com.talsatra.android.service.LabelValueTableXmlHttpMessageConverter;
import com.talsatra.android.service.MediaTypes;

import java.io.IOException;
import java.util.Collections;

import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.web.client.RequestCallback;

/**
 * Submits a legacy form's values as the XML label/value table and asks for the next form in the
 * device's column format.
 */
public class LegacyFormSubmissionRequest implements RequestCallback {
  private final LabelValueTable values;
  private final ColumnFormat columnFormat;

  public LegacyFormSubmissionRequest(LabelValueTable values, ColumnFormat columnFormat) {
    this.values = values;
    this.columnFormat = columnFormat;
  }

  @Override
  public void doWithRequest(ClientHttpRequest request) throws IOException {
    request.getHeaders().setContentType(MediaType.APPLICATION_XML);
    // Any format other than TWO_COLUMNS gets the one-column type.
    request.getHeaders().setAccept(Collections.singletonList(columnFormat == ColumnFormat.TWO_COLUMNS
        ? MediaTypes.TALSATRA_MOBILE_TWO_COLUMNS : MediaTypes.TALSATRA_MOBILE_ONE_COLUMN));
    LabelValueTableXmlHttpMessageConverter.write(values, request.getBody());
  }
}
