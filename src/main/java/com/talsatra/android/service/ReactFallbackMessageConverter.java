package com.talsatra.android.service;

import com.talsatra.android.DeviceAttributes;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

/**
 * Passes a reevaluation the offline evaluator could not do to the server and hands back its UI
 * answer as unparsed text, asking for the device's column layout.
 */
public class ReactFallbackMessageConverter extends AbstractHttpMessageConverter<String> {

  public ReactFallbackMessageConverter(DeviceAttributes deviceAttributes) {
    super(deviceAttributes.getColumnFormat() == ColumnFormat.TWO_COLUMNS
            ? MediaTypes.TV_UI_TWO_COLUMNS : MediaTypes.TV_UI_ONE_COLUMN,
        MediaType.APPLICATION_JSON);
  }

  @Override
  protected boolean supports(Class<?> clazz) {
    return String.class.equals(clazz);
  }

  @Override
  protected String readInternal(Class<? extends String> clazz, HttpInputMessage inputMessage) throws IOException {
    return new String(ByteStreams.toByteArray(inputMessage.getBody()), Charsets.UTF_8);
  }

  @Override
  protected void writeInternal(String body, HttpOutputMessage outputMessage) throws IOException {
    outputMessage.getBody().write(body.getBytes(Charsets.UTF_8));
  }
}
