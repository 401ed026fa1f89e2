/*
 * Parses a mobile JSON form body into a JsonTaskForm with the shared JSON mapper. It registers
 * only the media type that matches the given column format. Writing is not supported.
 */
package com.talsatra.android.service;

import com.talsatra.android.Json;
import com.talsatra.android.model.JsonTaskForm;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Reads a legacy form from the server's mobile JSON, laid out in the device's column format.
 */
public class FormJsonMessageConverter extends AbstractHttpMessageConverter<JsonTaskForm> {

  public FormJsonMessageConverter(ColumnFormat format) {
    // TWO_COLUMNS selects the two-column media type; any other format, including null, selects the
    // one-column type.
    super(format == ColumnFormat.TWO_COLUMNS ? MediaTypes.TALSATRA_MOBILE_TWO_COLUMNS : MediaTypes.TALSATRA_MOBILE_ONE_COLUMN);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    // Exact class match, so subclasses of JsonTaskForm are not handled.
    return JsonTaskForm.class.equals(clazz);
  }

  @Override
  protected JsonTaskForm readInternal(Class<? extends JsonTaskForm> clazz, HttpInputMessage inputMessage)
      throws IOException {
    return Json.m().readValue(inputMessage.getBody(), JsonTaskForm.class);
  }

  @Override
  protected void writeInternal(JsonTaskForm form, HttpOutputMessage outputMessage) {
    throw new UnsupportedOperationException("Forms are only read");
  }
}
