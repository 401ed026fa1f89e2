/*
 * Spring message converter bound to one of two UI media types, chosen by the column format. It
 * handles Boolean targets, answers every read with true and writes nothing to the output.
 */
package com.talsatra.android.service;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class OfflineFormJsonMessageConverter
    extends AbstractHttpMessageConverter<Boolean> {

  public OfflineFormJsonMessageConverter(ColumnFormat format) {
    // TWO_COLUMNS selects the two-column media type; any other value, null included, selects the
    // one-column type.
    super(format == ColumnFormat.TWO_COLUMNS ? MediaTypes.TV_UI_TWO_COLUMNS : MediaTypes.TV_UI_ONE_COLUMN);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    return Boolean.class.isAssignableFrom(clazz);
  }

  @Override
  protected Boolean readInternal(Class<? extends Boolean> clazz, HttpInputMessage inputMessage)
      throws IOException, HttpMessageNotReadableException {
    // The body is not read; the result is true for any response of the supported media type.
    return true;
  }

  @Override
  protected void writeInternal(Boolean obj, HttpOutputMessage outputMessage)
      throws IOException, HttpMessageNotWritableException {
  }

}
